/*
 * A settings screen that shows which fitness tracker sync is connected and lets the user connect
 * or disconnect Fitbit, Garmin or Google Fit, allowing one connection at a time. onActivityCreated
 * first handles any authorisation result passed in through the two factory methods. It then loads
 * connection flags from the server into apps, which updateUI draws as rows in two containers.
 * Every connect or disconnect goes through handleNecessaryDeletesPriorToNewAppConnection first.
 * Each state change updates apps, refreshes the MainActivity sidebar and redraws. Garmin keeps a
 * temporary secret in Preferences between opening the browser and the callback, while Fitbit
 * trades its code for tokens and then posts them to the server.
 */
package com.zalmebex.btc.sectionSettings;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.api.base.VolleySingleton;
import com.zalmebex.btc.api.resources.AppsResource;
import com.zalmebex.btc.api.thirdParty.GarminResource;
import com.zalmebex.btc.data.Apps;
import com.zalmebex.btc.data.DatabaseHelper;
import com.zalmebex.btc.data.GoogleFitDataDay;
import com.zalmebex.btc.databinding.FragmentSyncDevicesBinding;
import com.zalmebex.btc.databinding.SegmentSyncDeviceBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.Codes;
import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.Logger;
import com.zalmebex.btc.support.Preferences;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncDevicesFragment extends BTCFragment {
    /**
     * Set in onCreateView; toggleLoading, updateUI and createSyncDeviceView all dereference it, so
     * they must only run once the view exists.
     */
    private FragmentSyncDevicesBinding binding;

    /**
     * Connection flags shown by the screen. Until getApps answers, this default instance is what
     * the handlers read. The getApps result then replaces it, and connect and disconnect callbacks
     * change single flags on it.
     */
    private Apps apps = new Apps();

    /**
     * Builds the screen for a finished Fitbit authorisation. The presence of the "fitbit" key, not
     * its value, makes onActivityCreated take the Fitbit branch, and code is later passed to
     * getFitbitParameters.
     */
    public static SyncDevicesFragment newInstanceFitbitCallback(boolean success, String code) {
        SyncDevicesFragment fragment = new SyncDevicesFragment();

        Bundle args = new Bundle();
        args.putBoolean("fitbit", true);
        args.putBoolean("success", success);
        args.putString("code", code);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds the screen for a finished Garmin authorisation. onActivityCreated combines the token
     * and verifier with the secret that connectGarmin saved in Preferences.
     */
    public static SyncDevicesFragment newInstanceGarminCallback(boolean success, String oauthToken, String oauthVerifier) {
        SyncDevicesFragment fragment = new SyncDevicesFragment();

        Bundle args = new Bundle();
        args.putBoolean("garmin", true);
        args.putBoolean("success", success);
        args.putString("oauthToken", oauthToken);
        args.putString("oauthVerifier", oauthVerifier);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.logScreen(getActivity(), firebaseAnalytics, "SyncDevicesHome");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSyncDevicesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The shared app state must be complete before anything here runs, so otherwise the
        // activity reboots and this method returns before touching the binding or the network.
        if (MainControlObject.notComplete()) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).reboot();
            }
            return;
        }

        // Loading stays visible until a callback below hides it, normally the getApps response.
        toggleLoading(true);

        // Check for Fitbit callback.
        if (getArguments() != null && getArguments().containsKey("fitbit")) {
            if (getArguments().getBoolean("success")) {
                // The token exchange shows its own progress dialog, which is why the loading state
                // can be cleared straight after.
                getFitbitParameters(getArguments().getString("code"));
            } else {
                Helpers.showOneButtonDialog(getActivity(), "Error", "Fitbit connect failed. Please ensure you click the Allow button when connecting.");
            }
            toggleLoading(false);

            // Check for Garmin callback.
        } else if (getArguments() != null && getArguments().containsKey("garmin")) {
            if (getArguments().getBoolean("success")) {
                String token = getArguments().getString("oauthToken");
                String verifier = getArguments().getString("oauthVerifier");

                showProgressDialog("Connecting...");

                // Two chained requests: first trade the temporary token, verifier and saved secret
                // for a user token, then post that token to the app server. Only when both succeed
                // does garminConnect become true, and a failure in either step goes to
                // handleFailure.
                GarminResource.postGetUserAccessTokenGarmin(getActivity(), token, verifier, Preferences.getGarminSecret(getActivity()), (retrieveTokenResponse -> {
                    AppsResource.postGarmin(getActivity(), retrieveTokenResponse.oauthToken, retrieveTokenResponse.oauthTokenSecret, (message -> {
                        hideProgressDialog();
                        apps.garminConnect = true;
                        ((MainActivity) getActivity()).setAppsAndUpdateSyncDevicesSidebarText(apps);
                        updateUI();
                        toggleLoading(false);
                        Helpers.showOneButtonDialog(getActivity(), message);
                    }), (error -> {
                        hideProgressDialog();
                        handleFailure(error);
                    }));
                }), (error -> {
                    hideProgressDialog();
                    handleFailure(error);
                }));

                // This runs as soon as the request is queued, not when it finishes. The secret was
                // already read as an argument, so the request keeps it, but a repeat of this
                // callback would find no secret.
                Preferences.removeGarminSecret(getActivity());
            } else {
                Helpers.showOneButtonDialog(getActivity(), "Error", "Garmin connect failed. Please try again or contact support.");
            }
            toggleLoading(false);
        }

        // This runs on every creation, including after a callback, and replaces apps, so server
        // state wins over any flag set above. The null checks drop responses that arrive after the
        // fragment has left its activity.
        AppsResource.getApps(getActivity(), apps -> {
            if (getActivity() == null) return;

            this.apps = apps;
            ((MainActivity) getActivity()).setAppsAndUpdateSyncDevicesSidebarText(apps);
            updateUI();
            toggleLoading(false);
        }, error -> {
            if (getActivity() == null) return;
            toggleLoading(false);
            handleFailure(error);
        });

        // Opens the tracker screen through MainActivity, passing false.
        binding.buttonGPS.setOnClickListener(view -> {
            ((MainActivity) getActivity()).attemptLoadTrackerFragment(false);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Google Fit flag is local to this device, so it is read again on every resume, for
        // example after returning from GoogleFitActivity.
        apps.googlefit = Preferences.getGoogleFitOn(getActivity());
        ((MainActivity) getActivity()).setAppsAndUpdateSyncDevicesSidebarText(apps);
        updateUI();
    }

    private void toggleLoading(boolean loading) {
        // INVISIBLE rather than GONE keeps the content's space in the layout while it is hidden.
        binding.contentContainer.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateUI() {
        binding.iconStatusConnected.setVisibility(apps != null && apps.isSyncing(getActivity()) ? View.VISIBLE : View.GONE);
        binding.activeConnectionOuterContainer.setVisibility(apps != null && apps.isSyncing(getActivity()) ? View.VISIBLE : View.GONE);

        binding.textStatusTitle.setText(apps != null && apps.isSyncing(getActivity()) ? "Connected" : "No Connection");
        // getCurrentType is only called when isSyncing is true, so its name is only read for a
        // connected state.
        binding.textStatusDescription.setText(apps != null && apps.isSyncing(getActivity()) ? String.format("You are connected to %s.", apps.getCurrentType().getName()) : "You are not currently connected to a device.");

        // updateUI runs many times, so both containers are emptied before the rows are added
        // again; otherwise every call would add duplicate rows.
        binding.activeConnectionContainer.removeAllViews();
        binding.devicesContainer.removeAllViews();

        createSyncDeviceView(Apps.Type.FITBIT, apps != null && apps.fitbit);
        createSyncDeviceView(Apps.Type.GARMIN, apps != null && apps.garminConnect);
        // Google Fit counts as active only when the server flag and this device's preference are
        // both on. A connection made on another phone therefore appears here as a Connect row,
        // which leads to the other-device prompt.
        createSyncDeviceView(Apps.Type.GOOGLE_FIT, apps != null && apps.googlefit && Preferences.getGoogleFitOn(getActivity()));
    }

    private void createSyncDeviceView(Apps.Type type, boolean isActive) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against the chosen parent gives the row correct layout params, but it is not
        // attached until the addView call at the end.
        SegmentSyncDeviceBinding segmentBinding = SegmentSyncDeviceBinding.inflate(inflater, isActive ? binding.activeConnectionContainer : binding.devicesContainer, false);

        segmentBinding.viewActiveStripe.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);
        segmentBinding.imageLogo.setImageResource(type.getLogoResourceId());

        segmentBinding.buttonConnect.setVisibility(isActive ? View.INVISIBLE : View.VISIBLE);
        segmentBinding.buttonDisconnect.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);

        // Both buttons call the same connect methods, and each method decides whether to connect
        // or disconnect from the current state. A disconnect tap on an active Fitbit row therefore
        // reaches connectFitbit with apps.fitbit true and opens the disconnect dialog.
        if (isActive) {
            segmentBinding.buttonDisconnect.setOnClickListener(v -> {
                if (type == Apps.Type.FITBIT) {
                    connectFitbit();
                } else if (type == Apps.Type.GARMIN) {
                    connectGarmin();
                }

                // This is a separate if, but the types exclude each other, so each tap calls at
                // most one method.
                if (type == Apps.Type.GOOGLE_FIT) {
                    connectGoogleFit();
                }
            });
        } else {
            segmentBinding.buttonConnect.setText(String.format("Connect to %s", type.getName()));
            segmentBinding.buttonConnect.setOnClickListener(v -> {
                if (type == Apps.Type.FITBIT) {
                    connectFitbit();
                } else if (type == Apps.Type.GARMIN) {
                    connectGarmin();
                }

                if (type == Apps.Type.GOOGLE_FIT) {
                    connectGoogleFit();
                }
            });
        }

        // Add the View to the correct layout.
        (isActive ? binding.activeConnectionContainer : binding.devicesContainer).addView(segmentBinding.getRoot());
    }

    private void connectFitbit() {
        // If the guard showed a prompt, nothing else happens on this tap. Connecting is then
        // blocked while the primary domain is the demo domain.
        if (handleNecessaryDeletesPriorToNewAppConnection(Apps.Type.FITBIT)) return;
        if (MainControlObject.domain.domainsPrimary.equalsIgnoreCase("https://demo.sample-host.example")) {
            Helpers.showOneButtonDialog(getActivity(), "You can't connect to Fitbit in demo mode.");
            return;
        }

        // The server flag picks the branch: true asks for confirmation to disconnect, false opens
        // the authorisation page and does not wait for any result.
        if (this.apps.fitbit) {
            new AlertDialog.Builder(getActivity())
                    .setMessage("Are you sure you wish to disconnect your " + Apps.Type.FITBIT.getName() + " account?")
                    .setNegativeButton("Cancel", (dialog, which) -> {

                    })
                    .setPositiveButton("Disconnect", (dialog, which) -> {
                        // The empty Cancel handler only closes the dialog. The local flag is
                        // cleared only after the server confirms the delete.
                        Analytics.logEvent(firebaseAnalytics, "Settings", "DisconnectFitbit");
                        showProgressDialog("Disconnecting...");
                        AppsResource.deleteFitbit(getActivity(), message -> {
                            hideProgressDialog();
                            this.apps.fitbit = false;
                            ((MainActivity) getActivity()).setAppsAndUpdateSyncDevicesSidebarText(this.apps);
                            updateUI();
                            Helpers.showOneButtonDialog(getActivity(), message);
                        }, error -> {
                            hideProgressDialog();
                            handleFailure(error);
                        });
                    })
                    .show();
        } else {
            Analytics.logEvent(firebaseAnalytics, "Settings", "ConnectFitbit");
            // Launch Fitbit authorise URL in a Chrome Custom Tab
            CustomTabsIntent tabsIntent = new CustomTabsIntent.Builder().build();
            tabsIntent.launchUrl(getActivity(), Uri.parse(Codes.FITBIT_AUTH_URL));
        }
    }

    private void connectGarmin() {
        if (handleNecessaryDeletesPriorToNewAppConnection(Apps.Type.GARMIN)) return;
        if (MainControlObject.domain.domainsPrimary.equalsIgnoreCase("https://demo.sample-host.example")) {
            Helpers.showOneButtonDialog(getActivity(), "You can't connect to Garmin in demo mode.");
            return;
        }

        // Mirrors connectFitbit, with the garminConnect flag deciding between the disconnect
        // dialog and starting authorisation.
        if (this.apps.garminConnect) {
            new AlertDialog.Builder(getActivity())
                    .setMessage("Are you sure you wish to disconnect your " + Apps.Type.GARMIN.getName() + " account?")
                    .setNegativeButton("Cancel", (dialog, which) -> {

                    })
                    .setPositiveButton("Disconnect", (dialog, which) -> {
                        Analytics.logEvent(firebaseAnalytics, "Settings", "DisconnectGarmin");
                        showProgressDialog("Disconnecting...");
                        AppsResource.deleteGarmin(getActivity(), (message -> {
                            hideProgressDialog();
                            this.apps.garminConnect = false;
                            ((MainActivity) getActivity()).setAppsAndUpdateSyncDevicesSidebarText(this.apps);
                            updateUI();
                            Helpers.showOneButtonDialog(getActivity(), message);
                        }), (error -> {
                            hideProgressDialog();
                            handleFailure(error);
                        }));
                    })
                    .show();
        } else {
            // Launch Garmin authorise URL in a Chrome Custom Tab
            Analytics.logEvent(firebaseAnalytics, "Settings", "ConnectGarmin");

            // Step one of the Garmin handshake gets a temporary token. Its secret is saved because
            // the callback arrives in a new fragment instance, which reads it back in
            // onActivityCreated.
            showProgressDialog("Connecting...");
            GarminResource.postGetTemporaryTokenGarmin(getActivity(), (retrieveTemporaryTokenResponse -> {
                Preferences.setGarminSecret(getActivity(), retrieveTemporaryTokenResponse.oauthTokenSecret);
                hideProgressDialog();

                CustomTabsIntent tabsIntent = new CustomTabsIntent.Builder().build();
                tabsIntent.launchUrl(getActivity(), Uri.parse(Codes.GARMIN_AUTH_URL(retrieveTemporaryTokenResponse.oauthToken)));
            }), (error -> {
                hideProgressDialog();
                handleFailure(error);
            }));
        }
    }

    private void connectGoogleFit() {
        if (handleNecessaryDeletesPriorToNewAppConnection(Apps.Type.GOOGLE_FIT)) return;

        // This checks the device preference, not apps.googlefit, because the Fit link lives on
        // this device.
        if (Preferences.getGoogleFitOn(getActivity())) {
            new AlertDialog.Builder(getActivity())
                    .setMessage("Are you sure you wish to disconnect your " + Apps.Type.GOOGLE_FIT.getName() + " account?")
                    .setNegativeButton("Cancel", (dialog, which) -> {

                    })
                    .setPositiveButton("Disconnect", (dialog, which) -> {
                        // No hide call is paired here; deleteGoogleFit hides the dialog in both of
                        // its callbacks.
                        showProgressDialog();

                        // When this device is still authorised, Fit is disabled and sign-in access
                        // is revoked. The server delete waits for revokeAccess to complete,
                        // whether it succeeded or not, but the disableFit result is not awaited.
                        // Without authorisation it goes straight to the server delete.
                        if (GoogleFitHelper.googleFitAuthorised(getActivity())) {
                            // Disable fit, revoke access, then delete from database once revoking completes.
                            Fitness.getConfigClient(getActivity(), GoogleSignIn.getLastSignedInAccount(getActivity())).disableFit();

                            GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder()
                                    .addExtension(GoogleFitHelper.getFitnessOptions())
                                    .build();

                            GoogleSignIn.getClient(getActivity(), signInOptions)
                                    .revokeAccess()
                                    .addOnCompleteListener(task -> {
                                        deleteGoogleFit();
                                    });
                        } else {
                            deleteGoogleFit();
                        }
                    })
                    .show();
        } else {
            // Not yet on here, so connecting is handed to GoogleFitActivity; onResume picks up the
            // new preference when the user returns.
            GoogleFitActivity.start(getActivity());
        }
    }

    /**
     * Prompts the user to remove other app connections before connecting to the newly selected app.
     *
     * @return True if another connection was found and connecting must not continue.
     */
    private boolean handleNecessaryDeletesPriorToNewAppConnection(Apps.Type newType) {
        // Cases are:

        // They have a Google Fit active that was created on a separate device.
        if (apps.googlefit && !Preferences.getGoogleFitOn(getActivity())) {
            // The first matching case wins, so a Google Fit link from another device is handled
            // here even when newType is GOOGLE_FIT.
            new AlertDialog.Builder(getActivity())
                    .setMessage("You’re already connected to Google Fit on another device. Disconnect from it?")
                    .setNegativeButton("Cancel", (dialog, which) -> {

                    })
                    .setPositiveButton("Disconnect", (dialog, which) -> {
                        showProgressDialog("Disconnecting...");

                        // deleteGoogleFit also wipes local Fit data and the preference, even
                        // though the link was made on another device.
                        deleteGoogleFit();
                    })
                    .show();

            // Returns before the user answers, so the connect attempt stops here and the user must
            // tap again after disconnecting.
            return true;

            // They have Apple Health synced on another device.
        } else if (apps.appleHealth) {
            new AlertDialog.Builder(getActivity())
                    .setMessage("You’re already connected to Apple Health on another device. Disconnect from it?")
                    .setNegativeButton("Cancel", (dialog, which) -> {

                    })
                    .setPositiveButton("Disconnect", (dialog, which) -> {
                        showProgressDialog("Disconnecting...");
                        // On success only the Apple Health flag is cleared; the requested new
                        // connection is not resumed.
                        AppsResource.deleteHealthKit(getActivity(), message -> {
                            apps.appleHealth = false;
                            ((MainActivity) getActivity()).setAppsAndUpdateSyncDevicesSidebarText(apps);
                            updateUI();
                            hideProgressDialog();
                            Helpers.showOneButtonDialog(getActivity(), message);
                        }, error -> {
                            hideProgressDialog();
                            handleFailure(error);
                        });
                    })
                    .show();

            return true;

            // They're already connected to some app that isn't this one.
        } else if ((apps.fitbit && newType != Apps.Type.FITBIT) ||
                (apps.garminConnect && newType != Apps.Type.GARMIN) ||
                (apps.googlefit && newType != Apps.Type.GOOGLE_FIT)) {
            Helpers.showOneButtonDialog(getActivity(), "You're already connected to another tracker. Please disconnect first.");

            return true;
        }

        return false;
    }

    /**
     * Trades the Fitbit authorisation code for tokens at the token endpoint, then stores them on
     * the app server through postFitbit; each path ends by hiding the progress dialog.
     */
    private void getFitbitParameters(String code) {
        showProgressDialog("Connecting...");

        StringRequest request = new StringRequest(Request.Method.POST, Codes.FITBIT_TOKEN_URL, response -> {
            try {
                JSONObject json = new JSONObject(response);
                // getString and getInt throw JSONException when a field is missing or of the wrong
                // type, which is caught below and shown as a generic failure.
                AppsResource.postFitbit(getActivity(), json.getString("access_token"), json.getString("refresh_token"), json.getInt("expires_in"), message -> {
                    hideProgressDialog();
                    this.apps.fitbit = true;
                    ((MainActivity) getActivity()).setAppsAndUpdateSyncDevicesSidebarText(this.apps);
                    updateUI();
                    Helpers.showOneButtonDialog(getActivity(), message);
                }, error -> {
                    hideProgressDialog();
                    handleFailure(error);
                });
            } catch (JSONException e) {
                hideProgressDialog();
                Helpers.showOneButtonDialog(getActivity(), "Error", "Fitbit connect failed, please try again.");
            }
        }, error -> {
            Logger.error(error);
            hideProgressDialog();
            Helpers.showOneButtonDialog(getActivity(), "Error", "Fitbit connect failed, please try again.");
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headerParams = new HashMap<>();

                try {
                    // The Basic credential is Base64 of "clientId:clientSecret". NO_WRAP stops the
                    // encoder adding a line break, which would break the header. UTF-8 is a
                    // charset every Java platform supports.
                    headerParams.put("Authorization", "Basic " + Base64.encodeToString((Codes.FITBIT_CLIENT_ID + ":" + Codes.FITBIT_CLIENT_SECRET).getBytes("UTF-8"), Base64.NO_WRAP));
                } catch (UnsupportedEncodingException e) {
                    Logger.error(e);
                }

                return headerParams;
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes these as the body. Under OAuth 2.0 the redirect_uri must be
                // the same one used when the code was issued.
                Map<String, String> params = new HashMap<>();
                params.put("code", code);
                params.put("grant_type", "authorization_code");
                params.put("client_id", Codes.FITBIT_CLIENT_ID);
                params.put("redirect_uri", "btc://fitbit");

                return params;
            }

            @Override
            public String getBodyContentType() {
                // This matches the form encoding Volley applies to getParams, so the token
                // endpoint can parse the body.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        // Ten-second timeout with zero retries, so the request is sent once; an OAuth 2.0
        // authorisation code can only be redeemed once anyway.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(getActivity(), request);
    }

    /**
     * Both outcomes run the same local cleanup: delete GoogleFitDataDay rows, turn the preference
     * off, clear the flag and redraw. The device ends up disconnected even when the server call
     * fails, and no error dialog is shown.
     */
    private void deleteGoogleFit() {
        AppsResource.deleteGoogleFit(getActivity(), message -> {
            hideProgressDialog();

            // Now delete any synced data.
            DatabaseHelper.getInstance(getActivity()).deleteChildlessDatabaseObjects(GoogleFitDataDay.class);

            // Toggle connection.
            Preferences.setGoogleFitOn(getActivity(), false);
            this.apps.googlefit = false;
            ((MainActivity) getActivity()).setAppsAndUpdateSyncDevicesSidebarText(this.apps);
            updateUI();
        }, error -> {
            hideProgressDialog();

            // We still need to delete the data.
            DatabaseHelper.getInstance(getActivity()).deleteChildlessDatabaseObjects(GoogleFitDataDay.class);

            // Toggle connection.
            Preferences.setGoogleFitOn(getActivity(), false);
            this.apps.googlefit = false;
            ((MainActivity) getActivity()).setAppsAndUpdateSyncDevicesSidebarText(this.apps);
            updateUI();
        });
    }
}
