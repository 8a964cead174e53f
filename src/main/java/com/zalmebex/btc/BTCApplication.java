/*
 * Runs once when the process starts, before any activity: initializes Firebase, then Intercom with
 * the key and app id from string resources.
 */
package com.zalmebex.btc;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import io.intercom.android.sdk.Intercom;

public class BTCApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseApp.initializeApp(this);

        Intercom.initialize(this, getString(R.string.intercomApiKey), getString(R.string.intercomAppId));
    }
}
