/*
 * Hosts the signed-in app shell: a left sliding menu, a header bar, a main fragment container and
 * a popup container stacked above it. onCreate builds the menu, then chooses the first screen from
 * the launch intent's extras, then starts background fetches for sync apps, config and links.
 * Every later screen change goes through loadFragment, which also resets the header's title,
 * avatar, edit button and search button. Many steps read shared state on MainControlObject: the
 * domain settings, the user, and userTeam, whose null value blocks the team-only screens. Image
 * and network callbacks can arrive after the activity closes, so the finished flag guards view
 * updates.
 */
package com.zalmebex.btc.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.zalmebex.btc.BTCFragmentActivity;
import com.zalmebex.btc.R;
import com.zalmebex.btc.api.base.VolleySingleton;
import com.zalmebex.btc.api.resources.AppsResource;
import com.zalmebex.btc.api.resources.ContentResource;
import com.zalmebex.btc.api.resources.DevicesResource;
import com.zalmebex.btc.api.resources.GeneralResource;
import com.zalmebex.btc.api.resources.TeamsResource;
import com.zalmebex.btc.data.Apps;
import com.zalmebex.btc.data.Link;
import com.zalmebex.btc.data.Team;
import com.zalmebex.btc.databinding.ActivityMainBinding;
import com.zalmebex.btc.databinding.SlidingMenuBinding;
import com.zalmebex.btc.onboarding.OnboardingActivity;
import com.zalmebex.btc.sectionAllTeams.AllTeamsFragment;
import com.zalmebex.btc.sectionDashboard.DashboardFragment;
import com.zalmebex.btc.sectionDashboard.DomainDescriptionActivity;
import com.zalmebex.btc.sectionMilestones.MilestonesFragment;
import com.zalmebex.btc.sectionMyTeam.EditTeamActivity;
import com.zalmebex.btc.sectionMyTeam.MyTeamFragment;
import com.zalmebex.btc.sectionProfile.ProfileFragment;
import com.zalmebex.btc.sectionSettings.SettingsFragment;
import com.zalmebex.btc.sectionSettings.SyncDevicesFragment;
import com.zalmebex.btc.sectionTracker.TrackerFragment;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.DrawHelper;
import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.ImageHelper;
import com.zalmebex.btc.support.Logger;
import com.zalmebex.btc.support.PermissionsHelper;
import com.zalmebex.btc.support.Preferences;

/**
 * Screens are swapped inside this one activity rather than by starting new activities. Other
 * components reach it through the public methods that load screens, show popups or refresh the
 * header.
 */
public class MainActivity extends BTCFragmentActivity {

    // ***************************************************************************
    // ***************************************************************************
    // Constants
    // ***************************************************************************
    // ***************************************************************************

    public static int CREATE_TEAM_REQUEST = 1;

    /**
     * Names each screen that loadFragment can show. toPage turns a stored name back into one of
     * these values.
     */
    public enum Page {
        DASHBOARD,
        PROFILE,
        MY_TEAM,
        ALL_TEAMS,
        MILESTONES,
        TRACKER,
        SYNC_DEVICES,
        SETTINGS;

        /**
         * Maps a constant name to its Page through valueOf, which matches the exact,
         * case-sensitive constant name. For example, "TRACKER" gives TRACKER. "tracker" makes
         * valueOf throw IllegalArgumentException, and null makes it throw NullPointerException.
         * The catch turns both of those into DASHBOARD, so a caller always gets a usable page.
         */
        public static Page toPage(String pageString) {
            try {
                return Page.valueOf(pageString);
            } catch (Exception e) {
                return Page.DASHBOARD;
            }
        }
    }

    // ***************************************************************************
    // ***************************************************************************
    // Variables
    // ***************************************************************************
    // ***************************************************************************

    private ActivityMainBinding binding;
    /**
     * Holds the menu's own view tree, which is inflated separately from the activity layout. The
     * menu buttons, brand image and featured link all live here.
     */
    private SlidingMenuBinding slidingMenuBinding;

    /**
     * The drawer is public so other classes can toggle it. Every menu button handler toggles it
     * closed after loading a page.
     */
    public SlidingMenu slidingMenu;
    /**
     * The fragment last placed in the main container. The leave-team, search and invite handlers
     * use instanceof checks on it to decide whether to forward events to it.
     */
    private Fragment currentFragment;
    /**
     * Non-null only while a team or invite popup is showing. onBackPressed uses it to close the
     * popup before leaving the activity.
     */
    private Fragment currentPopup;

    /**
     * Makes reboot run only once, so repeated calls start a single onboarding screen.
     */
    private boolean rebooting = false;
    /**
     * Set in finish(). Image callbacks that arrive afterwards check it and skip touching views of
     * a closing activity.
     */
    private boolean finished = false;

    /**
     * Filled from the Firebase task before the device API call, so the success lambdas can store
     * the same token value.
     */
    private String fcmToken;

    /**
     * Stays null until the apps fetch succeeds. While it is null, the tracker conflict check lets
     * the tracker open.
     */
    private Apps apps;

    // ***************************************************************************
    // ***************************************************************************
    // Activity functions
    // ***************************************************************************
    // ***************************************************************************

    public static void start(Activity context) {
        // Opens the shell with no extras, so onCreate falls through to the dashboard.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null destination adds no extra, which gives the same result as the one-argument start.
     */
    public static void start(Activity context, String destination) {
        Intent intent = new Intent(context, MainActivity.class);
        if (destination != null) {
            intent.putExtra("destination", destination);
        }
        context.startActivity(intent);
    }

    /**
     * Carries the outcome of an external authorisation back into the shell. onCreate sees the
     * "fitbit" key and opens the sync-devices screen with the success flag and code. Only whether
     * the key exists is tested, not its value.
     */
    public static void startFitbitCallback(Activity context, boolean success, String code) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("fitbit", true);
        intent.putExtra("success", success);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    /**
     * Same pattern as the "fitbit" callback. The "garmin" key routes onCreate to the sync-devices
     * screen, passing on the success flag and both oauth values.
     */
    public static void startGarminCallback(Activity context, boolean success, String oauthToken, String oauthVerifier) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("garmin", true);
        intent.putExtra("success", success);
        intent.putExtra("oauthToken", oauthToken);
        intent.putExtra("oauthVerifier", oauthVerifier);
        context.startActivity(intent);
    }

    /**
     * Sends the user back to onboarding and closes this activity. Because finish() is overridden,
     * this also sets finished, which stops pending image callbacks from updating views.
     */
    public void reboot() {
        if (!rebooting) {
            rebooting = true;
            OnboardingActivity.start(this, false);
            finish();
        }
    }

    // ***************************************************************************
    // ***************************************************************************
    // onCreate
    // ***************************************************************************
    // ***************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters here. The layout and menu must exist before the first screen
        // loads, because loadFragment and the destination branches write to header views and menu
        // views.
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        // Setup sliding menu
        slidingMenu = new SlidingMenu(this);
        // The menu is inflated with no parent and then handed to SlidingMenu, which attaches it to
        // the activity's content.
        slidingMenuBinding = SlidingMenuBinding.inflate(LayoutInflater.from(this), null, false);
        slidingMenu.setMenu(slidingMenuBinding.getRoot());
        slidingMenu.setShadowWidthRes(R.dimen.slidingMenuShadowWidth);
        slidingMenu.setShadowDrawable(R.drawable.sliding_menu_shadow);
        slidingMenu.setBehindWidthRes(R.dimen.slidingMenuWidth);
        slidingMenu.setFadeDegree(0.35f);
        // With TOUCHMODE_NONE, swiping over the content does not open the drawer. It opens only
        // through toggle(), for example from the header menu button.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        // Handle 'team' setting for relevant labels
        boolean hasTeams = MainControlObject.getDomain(this).settingsTeams;
        // In domains without teams, the team page is hidden and the all-teams entry is relabelled.
        // loadFragment applies the same choice to the header title when ALL_TEAMS loads.
        if (!hasTeams) {
            slidingMenuBinding.buttonMyTeamContainer.setVisibility(View.GONE);
            slidingMenuBinding.buttonAllTeams.setText("All Users");
        }

        // If small size then skip showing brand image to maintain space
        if (getResources().getDisplayMetrics().density <= 1f) {
            // Screen density is the pixels-per-dp ratio. At 1.0 or below the brand image is
            // hidden; at 1.5 or above it stays visible.
            slidingMenuBinding.imageBrandSidebarContainer.setVisibility(View.GONE);
        }

        // If the domain has no descriptive copy then hide the button
        if (MainControlObject.getDomain(this).challengeDescription == null || MainControlObject.getDomain(this).challengeDescription.trim().length() == 0) {
            // Treats null, empty and whitespace-only descriptions the same way: all of them hide
            // the button, so it never opens an empty page.
            slidingMenuBinding.buttonDomainDescription.setVisibility(View.GONE);
        } else {
            slidingMenuBinding.buttonDomainDescription.setVisibility(View.VISIBLE);
            slidingMenuBinding.buttonDomainDescription.setOnClickListener(view -> DomainDescriptionActivity.start(MainActivity.this));
        }

        // Setup sliding menu navigation
        slidingMenuBinding.buttonDashboard.setOnClickListener(new View.OnClickListener() {
            // Most menu handlers follow the same two steps: load the page, then toggle the drawer
            // closed. Handlers that are refused show a dialog instead and leave the drawer open.
            @Override
            public void onClick(View v) {
                loadFragment(Page.DASHBOARD);
                slidingMenu.toggle();
            }
        });

        slidingMenuBinding.buttonProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Profile needs a team. Without one the user gets the join-a-team dialog, and the
                // current screen and drawer stay as they are.
                if (MainControlObject.userTeam != null) {
                    loadFragment(Page.PROFILE);
                    slidingMenu.toggle();
                } else {
                    Helpers.showOneButtonDialog(MainActivity.this, "Join A Team", "You need to join a team before you can access this content.");
                }
            }
        });

        slidingMenuBinding.buttonMyTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(Page.MY_TEAM);
                slidingMenu.toggle();
            }
        });

        slidingMenuBinding.buttonAllTeams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(Page.ALL_TEAMS);
                slidingMenu.toggle();
            }
        });

        slidingMenuBinding.buttonMilestones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Milestones checks two things in order: first team membership, then Play
                // Services. A missing team reports that first, even when Play Services is also
                // missing.
                if (MainControlObject.userTeam == null) {
                    Helpers.showOneButtonDialog(MainActivity.this, "Join A Team", "You need to join a team before you can access this content.");
                } else if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(MainActivity.this) != ConnectionResult.SUCCESS) {
                    showPlayServicesDialog();
                } else {
                    loadFragment(Page.MILESTONES);
                    slidingMenu.toggle();
                }
            }
        });

        slidingMenuBinding.buttonTracker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true so that, once the permission is granted, the tracker flow closes the
                // drawer itself. Callers outside the menu pass false.
                attemptLoadTrackerFragment(true);
            }
        });

        slidingMenuBinding.buttonSyncDevices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(Page.SYNC_DEVICES);
                slidingMenu.toggle();
            }
        });

        slidingMenuBinding.buttonSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(Page.SETTINGS);
                slidingMenu.toggle();
            }
        });

        binding.headerMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.toggle();
            }
        });

        // Determine what to load (may come from an intent)
        boolean destinationLink = getIntent().getExtras() != null && getIntent().getExtras().containsKey("destination");
        // Each flag is true only when the launch intent has extras containing that key. When more
        // than one is present, the if-chain below gives priority to destination, then "fitbit",
        // then "garmin".
        boolean fitbitLink = getIntent().getExtras() != null && getIntent().getExtras().containsKey("fitbit");
        boolean garminLink = getIntent().getExtras() != null && getIntent().getExtras().containsKey("garmin");

        // These branches skip loadFragment because they need a fragment set up with arguments.
        // Each one repeats loadFragment's header work by hand: edit and search off, avatar hidden,
        // a fixed title, then a replace commit.
        if (destinationLink) {
            // Only the exact value "ProfileFragment/NewsFragment" is matched here. The profile
            // opens on its news tab when the user has a team; without a team the dashboard loads
            // instead.
            if (getIntent().getExtras().getString("destination").equals("ProfileFragment/NewsFragment")) {
                if (MainControlObject.userTeam != null) {
                    toggleTeamEdit(false);
                    toggleSearch(false);
                    currentFragment = new ProfileFragment();
                    ((ProfileFragment) currentFragment).setStartPage(ProfileFragment.Page.NEWS);
                    binding.headerTextView.setText("Your Profile");
                    binding.headerAvatarContainer.setVisibility(View.GONE);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, currentFragment).commit();
                } else {
                    loadFragment(Page.DASHBOARD);
                }
            }
        } else if (fitbitLink) {
            // getBoolean returns false when "success" is missing. getString returns null when
            // "code" is missing.
            boolean success = getIntent().getExtras().getBoolean("success");
            String code = getIntent().getExtras().getString("code");
            toggleTeamEdit(false);
            toggleSearch(false);
            currentFragment = SyncDevicesFragment.newInstanceFitbitCallback(success, code);
            binding.headerTextView.setText("Settings");
            binding.headerAvatarContainer.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, currentFragment).commit();
        } else if (garminLink) {
            boolean success = getIntent().getExtras().getBoolean("success");
            String oauthToken = getIntent().getExtras().getString("oauthToken");
            String oauthVerifier = getIntent().getExtras().getString("oauthVerifier");
            toggleTeamEdit(false);
            toggleSearch(false);
            currentFragment = SyncDevicesFragment.newInstanceGarminCallback(success, oauthToken, oauthVerifier);
            binding.headerTextView.setText("Settings");
            binding.headerAvatarContainer.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, currentFragment).commit();
        } else {
            loadFragment(Page.DASHBOARD);
        }

        // The avatar and brand requests start only after the menu and header views exist, because
        // their callbacks write into those views.
        refreshAvatar();
        refreshBrand();

        // Analytics care
        logAppOpenAndAttemptInAppReview();

        // Load in Apps and set the Sync Devices text based on what we find
        AppsResource.getApps(this, this::setAppsAndUpdateSyncDevicesSidebarText, apiError -> {
            // Do nothing
        });

        // Retrive Config
        GeneralResource.getConfig(this, config -> MainControlObject.saveConfig(this, config), apiError -> {
            // Do nothing
        });

        // Load all Links and then update the sidebar Link
        ContentResource.getAllLinks(this, links -> {
            // Links are stored before the sidebar reads them back through getLink. On error the
            // sidebar is still refreshed from whatever links are already stored, or hidden if no
            // featured link is found.
            MainControlObject.saveLinks(this, links);
            updateSidebarLink();
        }, apiError -> {
            updateSidebarLink();
        });
    }

    // ***************************************************************************
    // ***************************************************************************
    // onResume
    // ***************************************************************************
    // ***************************************************************************

    @Override
    protected void onResume() {
        // Runs on every resume, including the first. Setup repeats until a stored FCM token
        // exists, and the token is stored only after the device API call succeeds.
        super.onResume();

        // FCM Care
        if (Preferences.getFCMToken(this).length() == 0) {
            fcmSetup();
        }
    }

    // ***************************************************************************
    // ***************************************************************************
    // onBackPressed
    // ***************************************************************************
    // ***************************************************************************

    @Override
    public void onBackPressed() {
        // While a popup is showing, back closes only the popup. The next back press goes to the
        // default handling.
        if (currentPopup != null) {
            hidePopup();
        } else {
            super.onBackPressed();
        }
    }

    // ***************************************************************************
    // ***************************************************************************
    // finish
    // ***************************************************************************
    // ***************************************************************************

    @Override
    public void finish() {
        // The flag is set after super.finish(). Callbacks that run later on the main thread will
        // see it as true.
        super.finish();
        finished = true;
    }

    // ***************************************************************************
    // ***************************************************************************
    // attemptLoadTrackerFragment
    // ***************************************************************************
    // ***************************************************************************

    public void attemptLoadTrackerFragment(boolean fromSlidingMenu) {
        // Gates are checked in this order: team membership, a conflicting sync connection, Play
        // Services, then the fine location permission. The tracker loads only when every gate
        // passes, and each failing gate shows its own dialog.
        if (MainControlObject.userTeam == null) {
            Helpers.showOneButtonDialog(MainActivity.this, "Join A Team", "You need to join a team before you can access this content.");
        } else {
            if (!showTrackerDisabledDialogIfSyncActivated()) {
                if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(MainActivity.this) != ConnectionResult.SUCCESS) {
                    showPlayServicesDialog();
                } else {
                    // permissionAccepted also fires when the permission was granted earlier, so
                    // the tracker loads the same way in both cases. A denial only shows the
                    // location-group denied dialog.
                    permissionsHelper.handlePermissionActivity(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionsHelper.PermissionsHandlerListener() {

                        @Override
                        public void permissionAccepted(boolean alreadyAccepted) {
                            loadFragment(MainActivity.Page.TRACKER);
                            if (fromSlidingMenu) {
                                slidingMenu.toggle();
                            }
                        }

                        @Override
                        public void permissionDenied() {
                            permissionsHelper.showPermissionDeniedDialog(android.Manifest.permission_group.LOCATION);
                        }
                    });
                }
            }
        }
    }

    // ***************************************************************************
    // ***************************************************************************
    // setAppsAndUpdateSyncDevicesSidebarText
    // ***************************************************************************
    // ***************************************************************************

    public void setAppsAndUpdateSyncDevicesSidebarText(Apps apps) {
        // The apps object is stored even when null, which clears any earlier value. The label
        // changes only for a non-null result, so a null leaves the previous text showing.
        this.apps = apps;

        if (apps != null) {
            slidingMenuBinding.buttonSyncDevices.setText("Sync Devices" + (apps.isSyncing(this) ? " (on)" : " (off)"));
        }
    }

    /**
     * Returns true when a dialog was shown and the tracker must not open. Only the first matching
     * connection produces a message. Google Fit blocks only when the API reports it and the local
     * Google Fit preference is also on.
     */
    private boolean showTrackerDisabledDialogIfSyncActivated() {
        // Check whether another connected sync app would conflict with the GPS tracker
        if (apps == null) {
            return false;
        } else if (apps.appleHealth) {
            Helpers.showOneButtonDialog(this, "Sorry, you can’t use the GPS tracker while you’re connected to Apple Health.");
            return true;
        } else if (apps.fitbit) {
            Helpers.showOneButtonDialog(this, "Sorry, you can’t use the GPS tracker while you’re connected to Fitbit.");
            return true;
        } else if (apps.garminConnect) {
            Helpers.showOneButtonDialog(this, "Sorry, you can’t use the GPS tracker while you’re connected to Garmin.");
            return true;
        } else if (apps.googlefit && Preferences.getGoogleFitOn(this)) {
            Helpers.showOneButtonDialog(this, "Sorry, you can’t use the GPS tracker while you’re connected to Google Fit.");
            return true;
        } else {
            return false;
        }
    }

    // ***************************************************************************
    // ***************************************************************************
    // fcmSetup
    // ***************************************************************************
    // ***************************************************************************

    private void fcmSetup() {

        // A failed token task returns quietly. The stored token is still empty, so the next
        // onResume tries again.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                return;
            }

            // Get the FCM token
            fcmToken = task.getResult();

            // If we don't have an FCM device set up on the API, then create one
            int apiDeviceId = Preferences.getApiDeviceId(this);
            // -1 means no device has been registered with the API yet, so a new one is created and
            // its id is stored. Any other id is updated in place with the current token and
            // enabled flag.
            if (apiDeviceId == -1) {
                DevicesResource.createDevice(this, fcmToken, Preferences.getFCMEnabled(this), (device) -> {
                    Preferences.setFCMToken(this, fcmToken);
                    Preferences.setApiDeviceId(this, device.id);
                }, (error) -> {
                    // Do nothing
                });
            } else {
                DevicesResource.updateDevice(this, fcmToken, Preferences.getFCMEnabled(this), apiDeviceId, (device) -> {
                    Preferences.setFCMToken(this, fcmToken);
                }, (error) -> {
                    // A "Not Found" reply means the stored device id no longer matches a device on
                    // the API. The FCM preferences are cleared in that case. Other errors leave
                    // the stored values as they are.
                    if (error.message != null && error.message.equals("Not Found")) {
                        Preferences.removeFCMPreferences(this);
                    }
                });
            }
        });

    }

    // ***************************************************************************
    // ***************************************************************************
    // onActivityResult
    // ***************************************************************************
    // ***************************************************************************

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Allow parent to handle
        super.onActivityResult(requestCode, resultCode, data);

        // Handle the result of Google Play Services updating
        if (requestCode == 101) {
            // 101 is the request code given to getErrorDialog in showPlayServicesDialog. A
            // cancelled or failed resolution shows that dialog again; success goes straight to
            // milestones.
            if (resultCode != Activity.RESULT_OK) {
                showPlayServicesDialog();
            } else {
                loadFragment(Page.MILESTONES);
            }
        }
        // The team editor is started with this code from startCreateTeamFlow. Only RESULT_OK
        // reloads the team page, which then shows the newly created team.
        if (requestCode == CREATE_TEAM_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                loadMyTeamFragment();
            }
        }

    }

    // ***************************************************************************
    // ***************************************************************************
    // showPlayServicesDialog
    // ***************************************************************************
    // ***************************************************************************

    public void showPlayServicesDialog() {

        // Checks availability again on each call, so this method also completes the retry loop. If
        // the status is now SUCCESS, it reports success and loads milestones instead of showing an
        // error.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (status != ConnectionResult.SUCCESS) {
            // Let Google Play Services offer a fix for the problem
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this, 101, new DialogInterface.OnCancelListener() {
                // Cancelling Google's resolution dialog opens this retry prompt. "OK" calls
                // showPlayServicesDialog again, and "No" just closes the prompt and leaves the
                // current screen.
                @Override
                public void onCancel(DialogInterface dialog) {
                    // The user cancelled the fix dialog, so offer to try again
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(MainActivity.this);
                    alertBuilder.setTitle("Error");
                    alertBuilder.setMessage("Google Play Services wasn't updated successfully - try again?");
                    alertBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            showPlayServicesDialog();
                        }
                    });
                    alertBuilder.show();
                }
            });
            dialog.show();
        } else {
            Helpers.showOneButtonDialog(this, "Success", "Google Play Services was updated successfully.");
            loadFragment(Page.MILESTONES);
        }
    }

    // ***************************************************************************
    // ***************************************************************************
    // loadFragment
    // ***************************************************************************
    // ***************************************************************************

    private void loadFragment(Page page) {

        // Load the appropriate fragment
        switch (page) {
            // Each case makes a new fragment and sets the header title. After the switch, the
            // avatar, edit button and search button are set for the page, and the fragment
            // replaces whatever is in the container. toggleSearch runs last because it decides
            // whether the title just set is visible.
            case DASHBOARD:
                // The dashboard takes the domain's title as its header. It is also the only page
                // that shows the avatar button.
                currentFragment = new DashboardFragment();
                binding.headerTextView.setText(MainControlObject.getDomain(this).title);
                break;
            case PROFILE:
                currentFragment = new ProfileFragment();
                binding.headerTextView.setText("Your Profile");
                break;
            case MY_TEAM:
                currentFragment = MyTeamFragment.newInstance();
                binding.headerTextView.setText("Your Team");
                break;
            case ALL_TEAMS:
                currentFragment = new AllTeamsFragment();
                binding.headerTextView.setText(MainControlObject.getDomain(this).settingsTeams ? "All Teams" : "All Users");
                break;
            case MILESTONES:
                currentFragment = new MilestonesFragment();
                binding.headerTextView.setText("Milestones");
                break;
            case TRACKER:
                currentFragment = new TrackerFragment();
                binding.headerTextView.setText("GPS Tracker");
                break;
            case SYNC_DEVICES:
                currentFragment = new SyncDevicesFragment();
                binding.headerTextView.setText("Sync Devices");
                break;
            case SETTINGS:
                currentFragment = new SettingsFragment();
                binding.headerTextView.setText("Settings");
                break;
        }

        // Handle hiding / showing avatar button
        binding.headerAvatarContainer.setVisibility(page == Page.DASHBOARD ? View.VISIBLE : View.GONE);

        // Whether to show the edit button
        toggleTeamEdit(page == Page.MY_TEAM);

        // Whether to show the search button
        toggleSearch(page == Page.ALL_TEAMS);

        // Load the new fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, currentFragment).commit();
    }

    // ***************************************************************************
    // ***************************************************************************
    // avatarClicked
    // ***************************************************************************
    // ***************************************************************************

    public void avatarClicked(View view) {

        // Takes a View so it matches the signature of a view click handler. Like the profile menu
        // entry, it refuses users without a team.
        if (MainControlObject.userTeam != null) {
            loadFragment(Page.PROFILE);
        } else {
            Helpers.showOneButtonDialog(this, "Join A Team", "You need to join a team before you can access this content.");
        }

    }

    // ***************************************************************************
    // ***************************************************************************
    // logAppOpenAndAttemptInAppReview
    // ***************************************************************************
    // ***************************************************************************

    private void logAppOpenAndAttemptInAppReview() {
        // The counter is incremented before the check, so the prompt is first tried on the tenth
        // open. For example, on the ninth open the count is 9 and nothing happens; on the tenth
        // the count is 10 and, if no review has launched yet, the request starts.
        Preferences.incrementTimesAppOpened(this);
        if (Preferences.getTimesAppOpened(this) >= 10 && Preferences.getTimesInAppReviewLaunched(this) == 0) {
            ReviewManager reviewManager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> requestReviewFlow = reviewManager.requestReviewFlow();
            requestReviewFlow.addOnCompleteListener(task -> {
                // If the review-info request fails, the launch counter stays at zero, so the
                // request is tried again on every later open.
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
                    // Counts the launch once the flow completes, whatever its outcome. From then
                    // on the launch count is non-zero and no further review requests are made.
                    flow.addOnCompleteListener(launchTask -> Preferences.incrementTimesInAppReviewLaunched(this));
                }
            });
        }

    }

    // ***************************************************************************
    // ***************************************************************************
    // Team functions
    // ***************************************************************************
    // ***************************************************************************

    public void startCreateTeamFlow() {
        // Only the exact string "enabled" allows team creation. Any other value stops the flow
        // with a dialog.
        if (!MainControlObject.getDomain(this).settingsTeamCreating.equals("enabled")) {
            Helpers.showOneButtonDialog(this, "Team Creation is Disabled", "Your organiser has disabled participants from creating teams.");
            return;
        }

        // Start the team create flow
        Intent intent = new Intent(this, EditTeamActivity.class);
        // Starting the editor for a result sends the outcome back to onActivityResult under
        // CREATE_TEAM_REQUEST.
        startActivityForResult(intent, CREATE_TEAM_REQUEST);
    }

    /**
     * Public entry point for other screens to switch to the all-teams page through loadFragment.
     */
    public void loadAllTeamsFragment() {
        loadFragment(Page.ALL_TEAMS);
    }

    /**
     * Also used by onActivityResult after a team is created successfully.
     */
    public void loadMyTeamFragment() {
        loadFragment(Page.MY_TEAM);
    }

    public void toggleTeamEdit(boolean enabled) {
        // Without a team the button always stays hidden, whatever the caller asks for. This also
        // keeps the click handler below from reading the member of a null team.
        if (MainControlObject.userTeam == null) enabled = false;
        // INVISIBLE keeps the button's space in the header, so the layout does not shift between
        // pages.
        binding.textEdit.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        if (enabled) {
            binding.textEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A member type of "admin" sees only "Edit Team". Every other member sees only
                    // "Leave Team". Each list has a single item, so which is 0 whenever an item is
                    // chosen.
                    if (MainControlObject.userTeam.member.type.equals("admin")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle("Team Options")
                                .setItems(new CharSequence[]{"Edit Team"}, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 0) EditTeamActivity.startForEdit(MainActivity.this, MainControlObject.userTeam);
                                    }
                                });
                        builder.create().show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle("Team Options")
                                .setItems(new CharSequence[]{"Leave Team"}, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 0) confirmLeaveTeam();
                                    }
                                });
                        builder.create().show();
                    }
                }
            });
        }
    }

    private void confirmLeaveTeam() {
        // Asks for confirmation before the leave request. Cancel only closes the dialog and
        // changes no state.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm")
                .setMessage("Are you sure you want to leave this team?")
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // The progress dialog stays up until the request finishes. Both the
                        // success and error callbacks hide it.
                        showProgressDialog("Leaving group...");

                        TeamsResource.leaveATeam(MainActivity.this, MainControlObject.userTeam, (message) -> {
                            Analytics.logEvent(firebaseAnalytics, "MyTeam", "LeaveTeam");

                            // On success the local team is cleared after the server confirms. From
                            // then on, every screen check that needs a team refuses the user.
                            hideProgressDialog();
                            Helpers.showOneButtonDialog(MainActivity.this, message);

                            // Set userTeam to null again in MainControlObject
                            MainControlObject.userTeam = null;

                            // If we are currently in MyTeamFragment, let it know we left the team
                            if (currentFragment instanceof MyTeamFragment) {
                                // The edit button is hidden before the fragment is told, because
                                // the edit handler reads the member of the team that was just
                                // cleared.
                                toggleTeamEdit(false);
                                ((MyTeamFragment) currentFragment).leftTeam();
                            }
                        }, (error) -> {
                            hideProgressDialog();
                            handleFailure(error);
                        });

                    }
                });
        builder.create().show();
    }

    /**
     * Switches the header between title mode and search mode. Search mode hides the title and
     * shows the search button. Either way the text field starts hidden until the button is tapped.
     */
    public void toggleSearch(boolean enabled) {
        binding.headerTextView.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
        binding.headerSearchButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        binding.headerEditTextSearch.setVisibility(View.INVISIBLE);
        if (enabled) {
            // Tapping the button swaps it for the text field and opens the keyboard. The search
            // listener is attached to the field at this point.
            binding.headerSearchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hide the search button
                    binding.headerSearchButton.setVisibility(View.INVISIBLE);

                    // Show the edit text and force the keyboard up
                    binding.headerEditTextSearch.setVisibility(View.VISIBLE);
                    binding.headerEditTextSearch.requestFocus();
                    // Display the keyboard
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

                    binding.headerEditTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // Only the keyboard's search action is handled. Returning true
                            // consumes it even when no search runs; any other action returns false
                            // for default handling.
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                // Only perform the search if AllTeamsFragment is the current one
                                if (currentFragment instanceof AllTeamsFragment) {
                                    String searchTerm = v.getText().toString();
                                    // Whitespace-only input does nothing, and the keyboard stays
                                    // open. For example, "  run " is trimmed to a non-empty
                                    // string, and the untrimmed text is passed on to
                                    // performSearch.
                                    if (searchTerm.trim().length() > 0) {
                                        ((AllTeamsFragment) currentFragment).performSearch(searchTerm);

                                        // Hide the keyboard
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                    }
                                }
                                return true;
                            }
                            return false;
                        }
                    });
                }
            });
        }
    }

    // ***************************************************************************
    // ***************************************************************************
    // showTeamPopup
    // ***************************************************************************
    // ***************************************************************************

    public void showTeamPopup(Team team) {
        // Replacing the fragment means a new popup takes the place of any existing one.
        // currentPopup always points to the one showing.
        currentPopup = PopupTeamFragment.newInstance(team);
        getSupportFragmentManager().beginTransaction().replace(R.id.popupFragmentContainer, currentPopup).commit();
    }

    // ***************************************************************************
    // ***************************************************************************
    // showInvitePopup
    // ***************************************************************************
    // ***************************************************************************

    public void showInvitePopup(Team team) {
        // Uses the same popup container and field as the team popup, so hidePopup and back press
        // handle both the same way.
        currentPopup = PopupInviteFragment.newInstance(team);
        getSupportFragmentManager().beginTransaction().replace(R.id.popupFragmentContainer, currentPopup).commit();
    }

    // ***************************************************************************
    // ***************************************************************************
    // hidePopup
    // ***************************************************************************
    // ***************************************************************************

    public void hidePopup() {
        // Removes the fragment, then clears the field. After that, onBackPressed falls through to
        // the default behaviour.
        getSupportFragmentManager().beginTransaction().remove(currentPopup).commit();
        currentPopup = null;
    }

    // ***************************************************************************
    // ***************************************************************************
    // handleAdminInviteCreated
    // ***************************************************************************
    // ***************************************************************************

    public void handleAdminInviteCreated() {
        // Forwards the event only when the team page is showing. Otherwise it is dropped, and the
        // page fetches fresh data when it is next created.
        if (currentFragment instanceof MyTeamFragment) {
            ((MyTeamFragment) currentFragment).handleAdminInvitesChanged();
        }
    }

    // ***************************************************************************
    // ***************************************************************************
    // refreshAvatar
    // ***************************************************************************
    // ***************************************************************************

    public void refreshAvatar() {

        // Figure out an appropriate size for the custom view wrapping the ImageView
        int desiredSize = (int) (DrawHelper.dpToPixels(this, 74f));

        // The avatar is drawn in a 74 dp circle. At density 2.0, for example, that is 148 px,
        // which is used both as the maximum size for the image request and as the circle diameter.
        try {
            VolleySingleton.getInstance(this).getImageLoader().get(MainControlObject.user.avatarMain, new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Images can arrive after the activity has finished, and a null bitmap can
                    // come back on an immediate response. Both cases are skipped. onErrorResponse
                    // does nothing, so the existing image stays in place.
                    if (!finished && response.getBitmap() != null) {
                        binding.imageAvatar.setImageBitmap(ImageHelper.sliceBitmapCircular(response.getBitmap(), desiredSize));
                    }
                }
            }, desiredSize, desiredSize);
        } catch (Exception e) {
            // Any exception thrown while reading the avatar URL or starting the request is logged,
            // so the activity still finishes creating.
            Logger.error(e);
        }

    }

    // ***************************************************************************
    // ***************************************************************************
    // refreshBrand
    // ***************************************************************************
    // ***************************************************************************

    public void refreshBrand() {

        // Hide the brand element if the domain doesn't have one set
        if (MainControlObject.getDomain(this).logoNormal != null) {

            // The request is capped at 285 × 125 dp so the loader does not decode a larger bitmap
            // than the sidebar needs.
            int brandWidth = (int) DrawHelper.dpToPixels(this, 285f);
            int brandHeight = (int) DrawHelper.dpToPixels(this, 125f);

            VolleySingleton.getInstance(this).getImageLoader().get(MainControlObject.getDomain(this).logoNormal, new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    slidingMenuBinding.imageBrandSidebarContainer.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Taller-than-wide images get a fixed height of 171 dp with their width
                    // wrapping. Square and wide images get a fixed width of 239 dp with their
                    // height wrapping. For example, a 300 × 600 bitmap counts as tall, and 400 ×
                    // 400 counts as wide.
                    if (!finished && response.getBitmap() != null) {

                        // Decide based on whether portrait or landspace what size the image should be
                        if (response.getBitmap().getHeight() > response.getBitmap().getWidth()) {
                            slidingMenuBinding.imageBrandSidebar.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            slidingMenuBinding.imageBrandSidebar.getLayoutParams().height = (int) DrawHelper.dpToPixels(MainActivity.this, 171f);
                        } else {
                            slidingMenuBinding.imageBrandSidebar.getLayoutParams().width = (int) DrawHelper.dpToPixels(MainActivity.this, 239f);
                            slidingMenuBinding.imageBrandSidebar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }

                        slidingMenuBinding.imageBrandSidebar.setImageBitmap(response.getBitmap());
                    }
                }
            }, brandWidth, brandHeight);
        } else {
            // A domain with no logo URL makes no request and hides the brand container, just as a
            // failed download does.
            slidingMenuBinding.imageBrandSidebarContainer.setVisibility(View.GONE);
        }

    }

    // ***************************************************************************
    // ***************************************************************************
    // updateSidebarLink
    // ***************************************************************************
    // ***************************************************************************

    private void updateSidebarLink() {
        // Get the "featured" link
        Link featuredLink = MainControlObject.getLink(this, "featured");

        // Display the container if we have a featured link
        slidingMenuBinding.linkContainer.setVisibility(featuredLink != null ? View.VISIBLE : View.GONE);
        // Visibility and the click listener are set together from the same null check. Passing
        // null removes any listener left from an earlier call, so a hidden container never keeps a
        // stale link.
        slidingMenuBinding.linkContainer.setOnClickListener(featuredLink != null ? linkContainer -> {
            // The link opens through an ACTION_VIEW intent, so Android picks whichever app handles
            // that URL.
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(featuredLink.url));
            startActivity(intent);
        } : null);

        // If we have a featured link then update the labels
        if (featuredLink != null) {
            // A body that is blank after trimming hides its text view. The title is set every
            // time.
            slidingMenuBinding.textLinkBody.setVisibility(featuredLink.body.trim().length() > 0 ? View.VISIBLE : View.GONE);
            slidingMenuBinding.textLinkBody.setText(featuredLink.body);

            slidingMenuBinding.textLinkTitle.setText(featuredLink.title);
        }
    }

}
