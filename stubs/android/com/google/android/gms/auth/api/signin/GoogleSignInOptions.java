// Stand-in for play-services-auth's GoogleSignInOptions: Google Sign-In runs in the Google Play
// services app, which is missing here (see GoogleSignIn). revokeAccess() drops every grant of the
// app, so the options need to hold nothing.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {

    private GoogleSignInOptions() {
    }

    public static final class Builder {

        public Builder addExtension(GoogleSignInOptionsExtension extension) {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
