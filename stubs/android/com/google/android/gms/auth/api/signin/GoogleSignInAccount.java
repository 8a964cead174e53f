// Stand-in for play-services-auth's GoogleSignInAccount: Google Sign-In runs in the Google Play
// services app, which is missing here (see GoogleSignIn). The stand-in account holds the scopes
// granted to the app.
package com.google.android.gms.auth.api.signin;

import java.util.Collections;
import java.util.Set;

public final class GoogleSignInAccount {

    private final Set<String> grantedScopes;

    GoogleSignInAccount(Set<String> grantedScopes) {
        this.grantedScopes = Collections.unmodifiableSet(grantedScopes);
    }

    Set<String> getGrantedScopes() {
        return grantedScopes;
    }
}
