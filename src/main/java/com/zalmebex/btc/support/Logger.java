package com.zalmebex.btc.support;

import android.util.Log;

/**
 * Writes to the Android log under one tag.
 */
public class Logger {

    private static final String TAG = "BTC";

    public static void error(Throwable throwable) {
        // The stack trace is appended to the message by Log.e.
        Log.e(TAG, throwable.toString(), throwable);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
