/*
 * Decides where onboarding begins and packs that into a new OnboardingState, using the hosting
 * activity's launch intent. run first removes the domain preferences, then copies a destination
 * extra. It then turns a fitbit or garmin callback URI into a success or failure payload and logs
 * a matching analytics event. Last, it picks the start page from MainControlObject.getDomain.
 */
package com.zalmebex.btc.onboarding;

import android.net.Uri;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.Preferences;

/**
 * This is an object that handles figuring out what screen the user should be on
 * and packaging that information into a state object.
 */
public class OnboardingStateCheck {

    //region Vars
    private OnboardingActivity onboardingActivity;
    private FirebaseAnalytics firebaseAnalytics;
    //endregion

    //region Creation
    public OnboardingStateCheck(OnboardingActivity onboardingActivity, FirebaseAnalytics firebaseAnalytics) {
        this.onboardingActivity = onboardingActivity;
        this.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Each call builds a fresh state. The activity must already hold its launch intent, and the
     * domain check runs only after the domain preferences have been removed.
     */
    public OnboardingState run() {
        OnboardingState state = new OnboardingState();

        // removes the domain preferences
        Preferences.removeDomainPreferences(this.onboardingActivity);

        // attempt to get any destination if it has been specified
        if (this.onboardingActivity.getIntent().getExtras() != null && this.onboardingActivity.getIntent().getExtras().containsKey("destination")) {
            state.destination = this.onboardingActivity.getIntent().getExtras().getString("destination");
        }

        // check for incoming connect callbacks
        Uri data = this.onboardingActivity.getIntent().getData();
        // Hosts are compared in lower case, so a callback with host FITBIT and query code=abc
        // gives FitbitPayload(true, "abc"), while any callback to that host without a code
        // parameter gives FitbitPayload(false, null).
        if (data != null && data.getHost().toLowerCase().equals("fitbit")) {
            if (data.getQueryParameterNames().contains("code")) {
                Analytics.logEvent(this.firebaseAnalytics, "General", "ConnectFitbitCallbackComplete");
                String code = data.getQueryParameter("code");
                state.fitbitPayload = new FitbitPayload(true, code);
            } else {
                Analytics.logEvent(this.firebaseAnalytics, "General", "ConnectFitbitCallbackError");
                String error = data.getQueryParameter("error");
                String errorDescription = data.getQueryParameter("error_description");
                state.fitbitPayload = new FitbitPayload(false, null);
            }
        }
        if (data != null && data.getHost().toLowerCase().equals("garmin")) {
            // Garmin success is decided by oauth_verifier not being the literal text null. The
            // oauth_token is kept in both outcomes, but the verifier is kept only on success.
            if (!data.getQueryParameter("oauth_verifier").equals("null")) {
                Analytics.logEvent(this.firebaseAnalytics, "General", "ConnectGarminCallbackComplete");
                String oauthToken = data.getQueryParameter("oauth_token");
                String oauthVerifier = data.getQueryParameter("oauth_verifier");
                state.garminPayload = new GarminPayload(true, oauthToken, oauthVerifier);
            } else {
                Analytics.logEvent(this.firebaseAnalytics, "General", "ConnectGarminCallbackError");
                String oauthToken = data.getQueryParameter("oauth_token");
                state.garminPayload = new GarminPayload(false, oauthToken, null);
            }
        }

        // figure out which initial page it should be on
        if (MainControlObject.getDomain(this.onboardingActivity) != null) {
            state.onboardingPage = OnboardingActivity.OnboardingPage.REGISTER_LOGIN;
        } else {
            state.onboardingPage = OnboardingActivity.OnboardingPage.DOMAIN;
        }

        return state;
    }
    //endregion
}
