// Stand-in for firebase-analytics' FirebaseAnalytics: Google's analytics servers and the project's
// Firebase settings are missing here. Logged events are kept in memory, one list per application,
// in the order they were logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * getInstance() picks the instance and logEvent() appends to its list, copying the parameters.
 */
public final class FirebaseAnalytics {

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";

        private Event() {
        }
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";

        private Param() {
        }
    }

    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private static FirebaseAnalytics instance;

    public final List<LoggedEvent> loggedEvents = new ArrayList<>();
    private final Context applicationContext;

    private FirebaseAnalytics(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        // A new application context replaces the instance and its events; the library keeps one
        // per process.
        if (instance == null || instance.applicationContext != context.getApplicationContext()) {
            instance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        loggedEvents.add(new LoggedEvent(name, params == null ? new Bundle() : new Bundle(params)));
    }
}
