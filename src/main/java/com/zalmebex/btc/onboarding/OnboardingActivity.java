/*
 * Drives the onboarding screen. It picks which page to show, swaps page fragments between two
 * alternating containers with slide animations, and routes a signed-in user onward. On a fresh
 * start it computes an OnboardingState, shows the blank splash and checks the latest app version.
 * When a session key is stored, it then runs a chain of API calls (session, current challenge,
 * site config, favourites, distance types, attributes) that fill MainControlObject and end in
 * MainActivity, a consent screen or a specific page. Every page change goes through
 * setOnboardingPage into loadFragment, and State holds what must survive recreation through the
 * saved-instance Bundle.
 */
package com.zalmebex.btc.onboarding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.BTCFragmentActivity;
import com.zalmebex.btc.R;
import com.zalmebex.btc.api.base.ApiErrorType;
import com.zalmebex.btc.api.base.VolleySingleton;
import com.zalmebex.btc.api.resources.AuthenticationResource;
import com.zalmebex.btc.api.resources.ChallengesResource;
import com.zalmebex.btc.api.resources.DistancesResource;
import com.zalmebex.btc.api.resources.GeneralResource;
import com.zalmebex.btc.api.resources.SitesResource;
import com.zalmebex.btc.api.resources.TeamsResource;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.databinding.ActivityOnboardingBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.main.NoChallengeActivity;
import com.zalmebex.btc.support.DrawHelper;
import com.zalmebex.btc.support.Logger;
import com.zalmebex.btc.support.Preferences;

import java.util.ArrayList;

public class OnboardingActivity extends BTCFragmentActivity {
    private ActivityOnboardingBinding binding;

    /**
     * Duration in milliseconds of each page slide and of the animated splash move; static, so it
     * is shared by all instances.
     */
    private static int ANIMATION_LENGTH = 400;

    public State state;
    /**
     * Page and fragment bookkeeping that is written by save and read back by the Bundle
     * constructor; fields outside State are reset when the activity is recreated.
     */
    public class State {
        private OnboardingState onboardingState;
        private OnboardingPage currentOnboardingPage;
        private BTCFragment currentFragment;
        /**
         * Id of the container (fragmentContainer1 or fragmentContainer2) holding the shown
         * fragment; after a restore it decides which container loadFragment treats as incoming.
         */
        private int currentFragmentContainerId;
        private String destination;

        /**
         * Empty state with no page yet; onCreate fills onboardingState and sets the NONE page
         * right after.
         */
        private State() {}

        /**
         * Rebuilds state from a Bundle written by save; the fragment is looked up through the
         * fragment manager's own saved reference, so it is the restored instance rather than a new
         * one.
         */
        private State(Bundle savedInstanceState) {
            onboardingState = savedInstanceState.getParcelable("onboardingState");
            currentOnboardingPage = OnboardingPage.valueOf(savedInstanceState.getString("currentOnboardingPage"));
            currentFragment =  (BTCFragment)getSupportFragmentManager().getFragment(savedInstanceState, "currentFragment");
            currentFragmentContainerId = savedInstanceState.getInt("currentFragmentContainerId");
            destination = savedInstanceState.getString("destination");
        }

        /**
         * The page is stored by its enum name and the fragment only as a fragment-manager
         * reference; with no fragment that key is skipped, which makes onCreate start onboarding
         * over.
         */
        private void save(Bundle outState) {
            outState.putParcelable("onboardingState", onboardingState);
            outState.putString("currentOnboardingPage", currentOnboardingPage.toString());
            if (currentFragment != null) getSupportFragmentManager().putFragment(outState, "currentFragment", currentFragment);
            outState.putInt("currentFragmentContainerId", currentFragmentContainerId);
            outState.putString("destination", destination);
        }
    }

    /**
     * Page shown before the current one; it sets slide direction and whether the splash moves
     * animatedly. Set to NONE on restore so the restored page rises in from below.
     */
    private OnboardingPage lastOnboardingPage;
    /**
     * Replaced fragments kept until the incoming slide finishes, so the outgoing page stays
     * visible while it slides away.
     */
    private ArrayList<BTCFragment> fragmentsToRemove = new ArrayList<>();

    /**
     * True from onCreate or onResume until onPause; the logo loader callback uses it to skip
     * updating a paused screen.
     */
    private boolean active = false;
    /**
     * Set while a swap animation runs; setOnboardingPage drops page requests during that window.
     */
    private boolean animating = false;
    private CountDownTimer splashTimer;

    /**
     * Plain launch that keeps the caller on the back stack.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, OnboardingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * With disableBack, NEW_TASK plus CLEAR_TASK replaces the existing task, so Back cannot return
     * to earlier screens.
     */
    public static void start(Activity activity, boolean disableBack) {
        Intent intent = new Intent(activity, OnboardingActivity.class);
        if (disableBack) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOnboardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        active = true;

        // On recreation the saved page is reloaded in refresh mode: the fragment is already
        // reattached, so only containers and animations are set up again.
        if( savedInstanceState != null) {
            state = new State(savedInstanceState);
            lastOnboardingPage = OnboardingPage.NONE;
            if (state.currentFragment != null) loadFragment(state.currentOnboardingPage, true);
        }
        // Runs on a first start, and also after a restore where no fragment was saved, in which
        // case onboarding starts over.
        if (state == null || state.currentFragment == null) {
            state = new State();
            state.onboardingState = new OnboardingStateCheck(this, firebaseAnalytics).run();
            // NONE has no fragment, so this hides both containers and leaves only the splash.
            setOnboardingPage(OnboardingPage.NONE);
            // Without a session key, the first page comes from the state check after a 700 ms
            // splash (cancelled if the screen goes first). With a key, the session check chain
            // picks the page instead.
            if (!Preferences.hasSessionKey(this)) {
                splashTimer = new CountDownTimer(700, 700) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        loadOnboarding();
                    }
                }.start();
            }

            // The version check runs alongside the splash timer. A dialog appears when the
            // installed build is older and the update is either forced or has a number not
            // dismissed before. Otherwise, and also when the version is not a number or the
            // request fails, a stored session goes on to sessionCheck. Example: latest 42, last
            // notified 42, not forced, installed 40 gives no dialog.
            GeneralResource.getLatestVersions(this, latest -> {
                try {
                    int version = Integer.parseInt(latest.version);
                    int lastSeen = Preferences.getLastVersionNotified(this);
                    boolean showNotice = latest.forced || version > lastSeen;
                    if (outOfDate(version) && showNotice) {
                        showNewVersionDialog(latest.forced, version, latest.summary);
                    } else {
                        if (Preferences.hasSessionKey(this)) {
                            sessionCheck();
                        }
                    }
                } catch (Exception ex) {
                    if (Preferences.hasSessionKey(this)) {
                        sessionCheck();
                    }
                }
            }, error -> {
                if (Preferences.hasSessionKey(this)) {
                    sessionCheck();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashTimer != null) splashTimer.cancel();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Persists State next to the framework's own fragment state.
        state.save(savedInstanceState);
    }

    /**
     * Shows the page chosen by the state check. If the fragment area has not been measured yet, it
     * waits for the first layout pass, because getScrollable compares content height with that
     * height and a height of 0 would make every measured page scrollable.
     */
    private void loadOnboarding() {
        if(binding.fragmentContainerContainer.getHeight() > 0) {
            setOnboardingPage(state.onboardingState.onboardingPage);
        } else {
            binding.fragmentContainerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the listener fires only once.
                    binding.fragmentContainerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    setOnboardingPage(state.onboardingState.onboardingPage);
                }

            });
        }
    }

    /**
     * Single entry point for page changes. Requests made while animating are dropped rather than
     * queued, and asking for the current page does nothing.
     */
    public void setOnboardingPage(OnboardingPage page)
    {
        if (animating) return;
        if (page != state.currentOnboardingPage) {
            lastOnboardingPage = state.currentOnboardingPage;
            state.currentOnboardingPage = page;
            loadFragment(state.currentOnboardingPage, false);
        }
    }

    /**
     * Builds and shows the fragment for the page. refresh is true only when re-showing a restored
     * fragment: no new fragment is tracked or added, and the saved container id picks the
     * container.
     */
    private void loadFragment(OnboardingPage page, boolean refresh)
    {
        // NONE and DOMAIN keep the splash visible, but only NONE hides the main area.
        boolean isSplash = page == OnboardingPage.NONE || page == OnboardingPage.DOMAIN;
        binding.mainContainer.setVisibility(page == OnboardingPage.NONE ? View.INVISIBLE : View.VISIBLE);
        binding.splashContainer.setVisibility(isSplash ? View.VISIBLE : View.INVISIBLE);
        // The brand logo shows only once a domain is stored and the page is past the splash.
        if (MainControlObject.getDomain(this) != null && !isSplash) {
            binding.imageBrandContainer.setVisibility(View.VISIBLE);
            refreshBrand();
        } else {
            binding.imageBrandContainer.setVisibility(View.INVISIBLE);
        }

        // Need to know whether the page is scrollable, which is contingent on the screen height for some of the pages.
        boolean scrollable  = OnboardingPageHelper.getScrollable(this, binding.fragmentContainerContainer, page);

        BTCFragment fragment = null;
        // NONE has no case, so it leaves fragment null and takes the else branch below.
        switch (page) {
            case DOMAIN:
                fragment = DomainFragment.newInstance();
                break;
            case DESCRIPTION:
                fragment = DescriptionFragment.newInstance();
                break;
            case REGISTER_LOGIN:
                fragment = RegisterLoginFragment.newInstance(scrollable);
                break;
            case VERIFY_EMAIL:
                fragment = VerifyEmailFragment.newInstance(scrollable);
                break;
            case ATTRIBUTES:
                fragment = AttributesFragment.newInstance(scrollable);
                break;
            case PROFILE_PICTURE:
                fragment = ProfilePictureFragment.newInstance(scrollable);
                break;
        }

        if (fragment != null) {
            if (!refresh) {
                // The old fragment is queued rather than removed, so it can slide out first.
                if (state.currentFragment != null) fragmentsToRemove.add(state.currentFragment);
                state.currentFragment = fragment;
            }

            View outgoingContainer;
            View incomingContainer;
            int incomingContainerId;
            // The containers alternate, and the incoming one's id is what gets
            // saved. On refresh the saved id selects the same container the restored fragment
            // lives in.
            if ((refresh && state.currentFragmentContainerId == R.id.fragmentContainer2)
                    || (!refresh && binding.fragmentContainer1.getVisibility() == View.VISIBLE)) {
                // Example: not refresh and container 1 showing, so container 1 slides out and
                // container 2 comes in; the next swap reverses the roles.
                outgoingContainer = binding.fragmentContainer1;
                incomingContainer = binding.fragmentContainer2;
                incomingContainerId = R.id.fragmentContainer2;
            } else {
                outgoingContainer = binding.fragmentContainer2;
                incomingContainer = binding.fragmentContainer1;
                incomingContainerId = R.id.fragmentContainer1;
            }
            // Both slides start inside this call; the returned incoming animation gets the
            // listener below.
            Animation animation = getFragmentSwapAnimation(outgoingContainer, incomingContainer, lastOnboardingPage, state.currentOnboardingPage);

            // Hide the outgoing container and show the incoming one on top
            outgoingContainer.setVisibility(View.INVISIBLE);
            incomingContainer.setVisibility(View.VISIBLE);
            // Puts the incoming container above the outgoing one in drawing order, so it slides
            // over it.
            bringChildToFront(incomingContainer);

            // Recorded before the add, so a save that follows knows which container holds the
            // fragment.
            state.currentFragmentContainerId = incomingContainerId;
            if (!refresh) {
                // A refreshed fragment is already attached by the fragment manager, so adding it
                // again is skipped. A page set by an answer that lands after the state was saved
                // (in the background) is still added, though that saved state lacks it.
                getSupportFragmentManager().beginTransaction().add(incomingContainerId, fragment).commitAllowingStateLoss();
            }

            // Remove the old fragments once the swap animation has finished
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Drains the whole queue in order, then reopens setOnboardingPage to new
                    // requests.
                    while (fragmentsToRemove.size() > 0) {
                        getSupportFragmentManager().beginTransaction().remove(fragmentsToRemove.get(0)).commit();
                        fragmentsToRemove.remove(0);
                    }
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });

            // The splash is pushed up through its bottom margin: 0 for NONE, and the DOMAIN
            // content height for DOMAIN, leaving that space for the domain form.
            if (page == OnboardingPage.NONE || page == OnboardingPage.DOMAIN) {
                int height = page == OnboardingPage.NONE ? 0 : (int)OnboardingPageHelper.getContentHeight(this, OnboardingPage.DOMAIN);

                // Only a move from NONE to DOMAIN is animated. Example: returning from DESCRIPTION
                // to DOMAIN sets the margin with duration 0.
                boolean animated = lastOnboardingPage == OnboardingPage.NONE && state.currentOnboardingPage == OnboardingPage.DOMAIN;
                Animation translateRootAnimation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)binding.splashContainer.getLayoutParams();
                        // interpolatedTime runs from 0 to 1, so the margin grows from 0 to height.
                        layoutParams.bottomMargin = (int)(height * interpolatedTime);
                        binding.splashContainer.setLayoutParams(layoutParams);
                    }
                };
                translateRootAnimation.setDuration(animated ? ANIMATION_LENGTH : 0);
                translateRootAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                binding.splashContainer.startAnimation(translateRootAnimation);
            }
        } else {
            // With no fragment (the NONE page), the current fragment is removed at once without
            // animation and both containers are hidden.
            if (state.currentFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(state.currentFragment).commit();
                state.currentFragment = null;
            }

            binding.fragmentContainer1.setVisibility(View.INVISIBLE);
            binding.fragmentContainer2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the domain logo at 125 dp square through Volley's image loader and shows it when the
     * bitmap arrives. Precondition: a domain is stored, which loadFragment checks before calling.
     */
    public void refreshBrand() {
        if (MainControlObject.getDomain(this).logoNormal != null) {
            int sizeInPixels = (int) DrawHelper.dpToPixels(this, 125);
            ImageLoader imageLoader = VolleySingleton.getInstance(this).getImageLoader();
            imageLoader.get(MainControlObject.getDomain(this).logoNormal, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    if (!active) return;
                    // The loader may call back at once with no bitmap while the request is in
                    // flight, so a null bitmap is ignored.
                    if (response.getBitmap() != null) {
                        binding.imageBrand.setImageBitmap(response.getBitmap());
                    }
                }
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a load error the logo area is hidden; unlike onResponse, this runs even
                    // when paused.
                    binding.imageBrandContainer.setVisibility(View.INVISIBLE);
                }
            }, sizeInPixels, sizeInPixels);
        } else {
            binding.imageBrandContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts and returns the slide pair for a page swap. Moving to a later page in enum order, the
     * incoming page enters from the right and the outgoing one leaves to the left; moving back
     * reverses both. From NONE the incoming page rises by its content height in pixels, and toward
     * NONE the outgoing page drops by its own. Example: DESCRIPTION to REGISTER_LOGIN is ordinal 2
     * to 3, so incoming starts at +100% width and outgoing ends at -100%.
     */
    private Animation getFragmentSwapAnimation(View outgoingContainer, View incomingContainer, OnboardingPage referenceFrom, OnboardingPage referenceTo) {
        boolean horizontal = referenceTo.ordinal() > referenceFrom.ordinal();

        TranslateAnimation translationAnimate;
        if (referenceFrom == OnboardingPage.NONE) {
            translationAnimate = new TranslateAnimation(0,0, OnboardingPageHelper.getContentHeight(this, referenceTo),0);
        } else {
            translationAnimate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, horizontal ? 1.0f : -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        }
        translationAnimate.setDuration(ANIMATION_LENGTH);
        translationAnimate.setInterpolator(new AccelerateDecelerateInterpolator());

        TranslateAnimation translationDeanimate;
        if (referenceTo == OnboardingPage.NONE) {
            translationDeanimate = new TranslateAnimation(0,0,0, OnboardingPageHelper.getContentHeight(this, referenceFrom));
        } else {
            translationDeanimate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, horizontal ? -1.0f : 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        }
        translationDeanimate.setDuration(ANIMATION_LENGTH);
        translationDeanimate.setInterpolator(new AccelerateDecelerateInterpolator());

        incomingContainer.startAnimation(translationAnimate);
        outgoingContainer.startAnimation(translationDeanimate);
        return translationAnimate;
    }

    private void bringChildToFront(View child) {
        child.bringToFront();
    }

    /**
     * Ordinals decide slide direction in getFragmentSwapAnimation, so reordering these constants
     * changes which way pages slide.
     */
    public enum OnboardingPage {
        NONE,
        DOMAIN,
        DESCRIPTION,
        REGISTER_LOGIN,
        VERIFY_EMAIL,
        ATTRIBUTES,
        PROFILE_PICTURE
    }

    /**
     * Leaves onboarding once data is loaded. With a current challenge, a stored fitbitPayload
     * (checked first) or garminPayload goes to its MainActivity callback entry; otherwise
     * MainActivity opens at the stored destination. Without a challenge a waiting screen opens
     * instead, and this activity finishes in every case.
     */
    public void startMainActivity() {
        if (MainControlObject.challenge != null) {
            if (state.onboardingState.fitbitPayload != null) {
                MainActivity.startFitbitCallback(this, state.onboardingState.fitbitPayload.result, state.onboardingState.fitbitPayload.code);
            } else if (state.onboardingState.garminPayload != null) {
                MainActivity.startGarminCallback(this, state.onboardingState.garminPayload.result, state.onboardingState.garminPayload.oauthToken, state.onboardingState.garminPayload.oauthVerifier);
            } else {
                MainActivity.start(this, state.onboardingState.destination);
            }
        } else {
            NoChallengeActivity.start(this, "Hold tight, we're busy creating our challenge.");
        }
        finish();
    }

    /**
     * Compares the installed versionCode with the server's number; if the package lookup fails,
     * the error is logged and the app counts as up to date, so no dialog appears.
     */
    private boolean outOfDate(int latestVersion) {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int installedVersion = packageInfo.versionCode;
            return installedVersion < latestVersion;
        } catch(PackageManager.NameNotFoundException e) {
            Logger.error(e);
        }

        return false;
    }

    /**
     * Opens the store app through the market: scheme, and falls back to the store's web page when
     * no app handles that scheme.
     */
    private void showPlayStore() {
        String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Not cancelable, so a button must be chosen. Download opens the store and closes onboarding.
     * Update Later closes onboarding for a forced update. Otherwise it records this version, so
     * the dialog stays away until a higher number arrives, and only then goes on to sessionCheck,
     * which was held back while the dialog was open.
     */
    private void showNewVersionDialog(final boolean forced, final int version, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Update Available");
        builder.setMessage(message);
        builder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showPlayStore();
                finish();
            }
        });
        builder.setNegativeButton("Update Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (forced) {
                    finish();
                } else {
                    Preferences.setLastVersionNotified(OnboardingActivity.this, version);
                    if (Preferences.hasSessionKey(OnboardingActivity.this)) {
                        sessionCheck();
                    }
                }
            }
        });
        builder.setCancelable(false);
        builder.create().show();

    }

    /**
     * Validates the stored session. On success it logs the user in with the stored key and loads
     * the current challenge. A FAILURE error there means no challenge rather than a bad session,
     * so setup continues with a null challenge. Other errors log out and show REGISTER_LOGIN,
     * unless handleFailure returns true.
     */
    private void sessionCheck() {
        AuthenticationResource.sessionCheck(this, response -> {
            MainControlObject.login(this, response.user, response.user.team, Preferences.getSessionKey(OnboardingActivity.this));
            ChallengesResource.getCurrentChallenge(this, challenge -> {
                MainControlObject.challenge = challenge;
                getSiteConfig();
            }, error -> {
                if (error.errorType == ApiErrorType.FAILURE) {
                    MainControlObject.challenge = null;
                    getSiteConfig();
                } else {
                    if (handleFailure(error)) return;
                    MainControlObject.logout(this);
                    setOnboardingPage(OnboardingPage.REGISTER_LOGIN);
                }
            });
        },error -> {
            if (handleFailure(error)) return;
            MainControlObject.logout(this);
            setOnboardingPage(OnboardingPage.REGISTER_LOGIN);
        });
    }

    /**
     * Loads site config, favourite teams, distance types and user attributes one after another,
     * each from the previous success callback, and stores each in MainControlObject. An error at
     * any step logs out and falls back to REGISTER_LOGIN, unless handleFailure returns true.
     */
    private void getSiteConfig() {
        SitesResource.getSiteConfig(this, response -> {
            MainControlObject.saveDomain(this, response);
            TeamsResource.getFavouriteTeams(this, favourites -> {
                MainControlObject.favourites = favourites;
                DistancesResource.getDistanceTypes(this, activityTypes -> {
                    MainControlObject.activityTypes = activityTypes;
                    UsersResource.getUserAttributes(this, attributes -> {
                        MainControlObject.attributes = attributes;
                        // A confirmed, consented and active user goes to the main screen;
                        // otherwise the first unmet check picks the target. Example: confirmed and
                        // consented but inactive leads to ATTRIBUTES, while unconsented opens the
                        // consent activity and finishes this one.
                        if (MainControlObject.user.emailConfirmed && MainControlObject.user.consented && MainControlObject.user.active) {
                            startMainActivity();
                        } else if (!MainControlObject.user.emailConfirmed) {
                            setOnboardingPage(OnboardingPage.VERIFY_EMAIL);
                        } else if(!MainControlObject.user.consented) {
                            GDPRConsentActivity.start(this);
                            finish();
                        } else {
                            setOnboardingPage(OnboardingPage.ATTRIBUTES);
                        }
                    }, error -> {
                        if (handleFailure(error)) return;
                        MainControlObject.logout(this);
                        setOnboardingPage(OnboardingPage.REGISTER_LOGIN);
                    });
                }, error -> {
                    if (handleFailure(error)) return;
                    MainControlObject.logout(this);
                    setOnboardingPage(OnboardingPage.REGISTER_LOGIN);
                });
            }, error -> {
                if (handleFailure(error)) return;
                MainControlObject.logout(this);
                setOnboardingPage(OnboardingPage.REGISTER_LOGIN);
            });
        }, error -> {
            if (handleFailure(error)) return;
            MainControlObject.logout(this);
            setOnboardingPage(OnboardingPage.REGISTER_LOGIN);
        });
    }
}
