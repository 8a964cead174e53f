// Stand-in for play-services-auth's GoogleSignInClient: Google Sign-In runs in the Google Play
// services app, which is missing here (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public final class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    /** Drops every scope granted to the app and signs the account out. */
    public Task<Void> revokeAccess() {
        GoogleSignIn.revokeAll(context);
        return Task.forResult(null);
    }
}
