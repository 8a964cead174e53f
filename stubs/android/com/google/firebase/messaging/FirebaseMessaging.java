// Stand-in for firebase-messaging's FirebaseMessaging: FCM's token servers are missing here. The
// stand-in hands out a generated token, kept in the app's preferences, that stays the same for the
// app's installation.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseMessaging {

    private static final String PREFERENCES = "stand_in_fcm";
    private static final String KEY_TOKEN = "token";

    private final SharedPreferences preferences;

    private FirebaseMessaging(FirebaseApp app) {
        preferences = app.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging(FirebaseApp.getInstance());
    }

    public Task<String> getToken() {
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = "stand-in-fcm-" + UUID.randomUUID();
            preferences.edit().putString(KEY_TOKEN, token).apply();
        }
        return Task.forResult(token);
    }
}
