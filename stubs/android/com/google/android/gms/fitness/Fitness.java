// Stand-in for play-services-fitness' Fitness: the library is not served at any version, and
// Google Fit's data store is a host (the Google Play services app) that is missing here. The
// stand-in store keeps step counts in the app's own preferences; insertSteps() is how the host
// (or a test) records the steps the device counted.
package com.google.android.gms.fitness;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Map;

public final class Fitness {

    private static final String PREFERENCES = "stand_in_google_fit_steps";

    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(context.getApplicationContext(), account);
    }

    public static ConfigClient getConfigClient(Context context, GoogleSignInAccount account) {
        return new ConfigClient();
    }

    /** Records steps counted at a time; steps at the same time add up. */
    public static void insertSteps(Context context, long timeMillis, int steps) {
        SharedPreferences preferences = preferences(context);
        String key = String.valueOf(timeMillis);
        preferences.edit().putInt(key, preferences.getInt(key, 0) + steps).apply();
    }

    /** Time in millis (as text) to steps. */
    static Map<String, ?> storedSteps(Context context) {
        return preferences(context).getAll();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
