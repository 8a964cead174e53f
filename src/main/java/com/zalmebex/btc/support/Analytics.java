package com.zalmebex.btc.support;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Events and screen views, both sent through FirebaseAnalytics.logEvent. An event is named by its
 * category, with the action and the optional label as parameters.
 */
public class Analytics {

    public static void logEvent(FirebaseAnalytics firebaseAnalytics, String category, String action) {
        logEvent(firebaseAnalytics, category, action, null);
    }

    /**
     * A null label is left out of the parameters.
     */
    public static void logEvent(FirebaseAnalytics firebaseAnalytics, String category, String action, String label) {
        Bundle params = new Bundle();
        params.putString("action", action);
        if (label != null) {
            params.putString("label", label);
        }
        firebaseAnalytics.logEvent(category, params);
    }

    public static void logScreen(Activity activity, FirebaseAnalytics firebaseAnalytics, String screenName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.getClass().getSimpleName());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }
}
