/*
 * Runs the settings screen, wiring each button to a server call or another screen and keeping
 * shared state in the static MainControlObject and in Preferences. Server calls take success and
 * error callbacks, and each path hides the progress dialog that the click opened. Logout is a
 * chain: when Google Fit is on, startLogout disconnects it, clears local Fit data and sets the
 * flag off, then calls startLogout again. That second pass deletes the registered device, if any,
 * then logs out. The notifications toggle first registers the device through fcmSetup when no
 * token is stored, and otherwise flips the enabled flag through updateDevice.
 */
package com.zalmebex.btc.sectionSettings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.api.resources.AppsResource;
import com.zalmebex.btc.api.resources.DevicesResource;
import com.zalmebex.btc.api.resources.TeamsResource;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.data.Apps;
import com.zalmebex.btc.data.DatabaseHelper;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.data.GoogleFitDataDay;
import com.zalmebex.btc.databinding.FragmentSettingsBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.onboarding.GDPRDeleteActivity;
import com.zalmebex.btc.onboarding.OnboardingActivity;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.Logger;
import com.zalmebex.btc.support.Preferences;

import io.intercom.android.sdk.Intercom;

public class SettingsFragment extends BTCFragment {
    /**
     * Request code for the avatar screen; onActivityResult reacts only to this code.
     */
    public static int CHANGE_PICTURE_REQUEST = 1;

    /**
     * Token fetched in fcmSetup and read by the createDevice callback; updateDevice has a
     * parameter of the same name that hides this field inside it.
     */
    private String fcmToken;
    /**
     * Set in onCreateView; every listener and helper below reaches the views through it, so they
     * must not run before inflation.
     */
    private FragmentSettingsBinding binding;
    private boolean notificationsState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.logScreen(getActivity(), firebaseAnalytics, "SettingsHome");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When global state is incomplete, the host is cast to MainActivity and rebooted, and no
        // listeners are set.
        if (MainControlObject.notComplete()) {
            if (getActivity() != null) ((MainActivity) getActivity()).reboot();

        } else {

            binding.buttonAvatar.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), AvatarActivity.class), CHANGE_PICTURE_REQUEST));

            binding.buttonLogout.setOnClickListener(v -> {
                // With Google Fit on, the user must confirm before logout, because logout
                // disconnects Fit; Cancel does nothing.
                if (Preferences.getGoogleFitOn(getActivity())) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Disconnect from Google Fit?")
                            .setMessage("Logging out will disconnect from Google Fit. You will lose any distance you haven't already logged with Google Fit.")
                            .setNegativeButton("Cancel", (dialog, which) -> {

                            })
                            .setPositiveButton("OK", (dialog, which) -> startLogout())
                            .show();

                } else {
                    startLogout();
                }

            });

            binding.buttonDeleteAccount.setOnClickListener(v -> GDPRDeleteActivity.start(getActivity(), false));

            // Cached copy of the enabled flag; updateDevice changes it only after the server
            // accepts the change.
            notificationsState = Preferences.getFCMEnabled(getActivity());
            updateNotificationsButtonText(notificationsState);
            binding.buttonNotifications.setOnClickListener(v -> {
                showProgressDialog("Updating settings...");
                // An empty stored token means the device was never registered. fcmSetup registers
                // it with the current enabled flag, so this tap does not flip the setting.
                if (Preferences.getFCMToken(getActivity()).length() == 0) {
                    fcmSetup();

                } else {
                    if (Preferences.getFCMEnabled(getActivity()))
                        Analytics.logEvent(firebaseAnalytics, "Settings", "NotificationsOff");
                    else Analytics.logEvent(firebaseAnalytics, "Settings", "NotificationsOn");
                    // Requests the opposite of the stored flag; the stored flag changes only in
                    // updateDevice's success callback.
                    updateDevice(Preferences.getFCMToken(getActivity()), !Preferences.getFCMEnabled(getActivity()), Preferences.getApiDeviceId(getActivity()));
                }

            });


            updateDistanceToggleButton(binding.buttonDistanceTypeStatus);
            binding.buttonDistanceType.setOnClickListener(v -> {

                // Asks for the opposite of the current unit: MILES gives "kilometers", anything
                // else gives "miles".
                String newType = (Preferences.getDisplayDistanceType(getActivity()) == Distance.Type.MILES) ?
                        "kilometers" :
                        "miles";

                // The other fields are passed as null. The unit stored locally comes from the
                // server's answer, not from newType: only "miles" gives MILES, and any other
                // value, null included, gives KILOMETRES.
                UsersResource.updateUser(getActivity(), null, null, null, null, newType, null, result -> {
                    hideProgressDialog();
                    MainControlObject.user = result;
                    if (result.settingsDisplayUnit != null && result.settingsDisplayUnit.equals("miles")) {
                        Preferences.setDisplayDistanceType(getActivity(), Distance.Type.MILES);
                    } else {
                        Preferences.setDisplayDistanceType(getActivity(), Distance.Type.KILOMETRES);
                    }
                    updateDistanceToggleButton(binding.buttonDistanceTypeStatus);

                }, error -> {
                    hideProgressDialog();
                    handleFailure(error);
                });
                // The dialog opens after the request is queued; either callback hides it.
                showProgressDialog("Updating...");

            });

            binding.buttonHelp.setOnClickListener(v -> {
                Analytics.logEvent(firebaseAnalytics, "Settings", "OpenHelp");
                // Compares the primary domain without regard to case against one fixed address: on
                // a match the help center opens, and otherwise the messenger opens.
                if (MainControlObject.domain.domainsPrimary.equalsIgnoreCase("https://demo.bigteamchallenge.com")) {
                    Intercom.client().displayHelpCenter();
                } else {
                    Intercom.client().displayMessenger();
                }

            });

            // Unread counts can arrive later through this listener; updateUnreadMessages skips the
            // update once the view is gone.
            Intercom.client().addUnreadConversationCountListener(this::updateUnreadMessages);
            updateUnreadMessages(Intercom.client().getUnreadConversationCount());

            // The leave-team row appears only when the challenge is still scheduled, the user has
            // a team, and the domain enables team settings.
            if (MainControlObject.challenge.status.equals("scheduled") && MainControlObject.userTeam != null && MainControlObject.getDomain(getActivity()).settingsTeams) {
                binding.buttonLeaveGroupContainer.setVisibility(View.VISIBLE);
                binding.buttonLeaveGroupName.setText("(" + MainControlObject.userTeam.title + ")");

                binding.buttonLeaveGroup.setOnClickListener(v -> {
                    showProgressDialog("Leaving group...");
                    TeamsResource.leaveATeam(getActivity(), MainControlObject.userTeam, response -> {
                        Analytics.logEvent(firebaseAnalytics, "Settings", "LeaveTeam");
                        hideProgressDialog();
                        Helpers.showOneButtonDialog(getActivity(), response);
                        // Clears the cached team and hides the row, so a second tap can't send the
                        // same team again.
                        MainControlObject.userTeam = null;
                        binding.buttonLeaveGroupContainer.setVisibility(View.GONE);

                    }, error -> {
                        hideProgressDialog();
                        handleFailure(error);
                    });

                });
            }

            prepareFooterText();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled avatar change leaves the sidebar avatar as it was.
        if (requestCode == CHANGE_PICTURE_REQUEST && resultCode == Activity.RESULT_OK) {
            ((MainActivity) getActivity()).refreshAvatar();
        }
    }

    private void prepareFooterText() {
        PackageInfo pInfo;
        try {
            // If the package lookup fails, the version text is left unchanged, but the support PIN
            // below is still shown.
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            int verCode = pInfo.versionCode;
            binding.textVersion.setText("Version " + version + " (" + verCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        binding.textPin.setText("Support PIN: " + MainControlObject.user.pin);
    }

    ///////////////////
    // Notifications //
    ///////////////////
    private void fcmSetup() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // A failed token fetch closes the dialog without a message, and nothing is
                    // stored.
                    if (!task.isSuccessful()) {
                        hideProgressDialog();
                        return;
                    }
                    fcmToken = task.getResult();
                    int deviceId = Preferences.getApiDeviceId(getActivity());
                    // -1 means no device ID is stored. In that case a device is created; otherwise
                    // the existing device gets the new token.
                    if (deviceId == -1) {

                        DevicesResource.createDevice(getActivity(), fcmToken, Preferences.getFCMEnabled(getActivity()), result -> {
                            hideProgressDialog();
                            // Token and device ID are stored only after the server creates the
                            // device, so on an error the token stays as before and the next tap
                            // tries fcmSetup again.
                            Preferences.setFCMToken(getActivity(), fcmToken);
                            Preferences.setApiDeviceId(getActivity(), result.id);

                        }, error -> {
                            hideProgressDialog();
                            handleFailure(error);
                        });
                    } else {
                        updateDevice(fcmToken, Preferences.getFCMEnabled(getActivity()), deviceId);
                    }
                });
    }


    ////////////
    // Helper //
    ////////////
    private void updateUnreadMessages(int unreadCount) {
        if (getView() != null) {
            String unreadMessageString;
            // A count of 3 gives "(3) Help & Support"; zero or a negative count gives "Help &
            // Support".
            if (unreadCount > 0) unreadMessageString = "(" + unreadCount + ") ";
            else unreadMessageString = "";

            binding.buttonHelp.setText(unreadMessageString + "Help & Support");

        }
    }

    private void updateNotificationsButtonText(boolean notificationsState) {
        binding.buttonNotificationsStatus.setText(notificationsState ? "(on)" : "(off)");
    }

    private void updateDistanceToggleButton(TextView toggleButton) {
        Distance.Type type = Preferences.getDisplayDistanceType(getActivity());
        toggleButton.setText("(" + type.getDisplayText() + ")");
    }


    /////////////
    // On/Off  //
    /////////////

    // API
    private void deleteGoogleFit(){
        // Both outcomes run the same completion, so a server error here does not stop logout.
        AppsResource.deleteGoogleFit(getActivity(), result -> {
            hideProgressDialog();
            handleGoogleFitDisconnectComplete();
        }, error -> {
            hideProgressDialog();
            handleGoogleFitDisconnectComplete();
        });
    }

    // Actions
    private void handleGoogleFitDisconnect() {
        // This dialog is closed in deleteGoogleFit's callbacks.
        showProgressDialog();
        // When Fit is authorised, Fit is disabled and account access revoked before the server
        // record is deleted. The revoke completion runs deleteGoogleFit whether or not it
        // succeeded.
        if (GoogleFitHelper.googleFitAuthorised(getActivity())){
            Fitness.getConfigClient(getActivity(), GoogleSignIn.getLastSignedInAccount(getActivity())).disableFit();
            GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder().addExtension(GoogleFitHelper.getFitnessOptions()).build();
            GoogleSignInClient client = GoogleSignIn.getClient(getActivity(), signInOptions);
            client.revokeAccess().addOnCompleteListener(task -> deleteGoogleFit());
        } else {
            deleteGoogleFit();
        }
    }

    private void handleGoogleFitDisconnectComplete() {
        // Local Google Fit day records are removed.
        DatabaseHelper.getInstance(getActivity()).deleteChildlessDatabaseObjects(GoogleFitDataDay.class);
        Preferences.setGoogleFitOn(getActivity(), false);
        ((MainActivity) this.getActivity()).setAppsAndUpdateSyncDevicesSidebarText(new Apps());
        // The flag was set off just above, so this call takes the device-deletion branch and does
        // not come back here.
        startLogout();
    }

    /**
     * Shared by the toggle and by fcmSetup for an already registered device; it needs a deviceId
     * the server knows.
     */
    private void updateDevice(String fcmToken, boolean enabled, int deviceId) {
        DevicesResource.updateDevice(getActivity(),
                fcmToken,
                enabled,
                deviceId,
                result -> {
                    hideProgressDialog();
                    Logger.log("Device updated, fcmToken = " + fcmToken);
                    Logger.log("Device updated, deviceId = " + Preferences.getApiDeviceId(getActivity()));
                    Preferences.setFCMToken(getActivity(), fcmToken);
                    // On success the flag and label take the state the server accepted; an error
                    // leaves both as they were.
                    notificationsState = enabled;
                    // Flag, field and label change together, and only with what the server
                    // accepted.
                    Preferences.setFCMEnabled(getActivity(), notificationsState);
                    updateNotificationsButtonText(notificationsState);
                }, error -> {
                    hideProgressDialog();
                    // The device no longer exists on the server
                    if (error.message != null && error.message.equals("Not Found")) {
                        // Clears the stored FCM preferences instead of reporting an error.
                        Preferences.removeFCMPreferences(getActivity());
                    } else {
                        handleFailure(error);
                    }
                }
        );


    }

    //////////////
    // Logout //
    //////////////

    private void startLogout() {
        if (Preferences.getGoogleFitOn(getActivity())) {
            handleGoogleFitDisconnect();

        } else {
            int deviceId = Preferences.getApiDeviceId(getActivity());
            // No registered device: logs out straight away, with no server call.
            if (deviceId == -1) {
                logout();

            } else {
                showProgressDialog("Logging out...");
                // Logout goes on whether or not the server deletes the device.
                DevicesResource.deleteDevice(getActivity(), deviceId, response -> {
                    hideProgressDialog();
                    logout();
                }, error -> {
                    hideProgressDialog();
                    logout();

                });
            }
        }
    }

    private void logout() {
        Analytics.logEvent(firebaseAnalytics, "Settings", "LogOut");
        // The activity is used to clear state and start onboarding before it is finished; finish
        // comes last because the calls before it need the activity.
        MainControlObject.logout(getActivity());
        OnboardingActivity.start(getActivity(), false);
        getActivity().finish();
    }
}
