// Stand-in for play-services-auth's GoogleSignInOptionsExtension: Google Sign-In runs in the Google
// Play services app, which is missing here (see GoogleSignIn). An extension names the scopes it needs.
package com.google.android.gms.auth.api.signin;

import java.util.List;

public interface GoogleSignInOptionsExtension {
    List<String> getImpliedScopes();
}
