// Stand-in for play-services-auth's GoogleSignIn: sign-in and consent run in the Google Play
// services app, which is missing here. The stand-in host keeps the scopes granted to the app in
// the app's own preferences; requestPermissions() is consented to at once, as by a user who
// agrees, and answers the activity's onActivityResult with RESULT_OK, as the host's screen would.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {

    private static final String PREFERENCES = "stand_in_google_sign_in";
    private static final String KEY_SCOPES = "granted_scopes";

    private GoogleSignIn() {
    }

    /** The signed-in account, or null until the app has been granted a scope. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        Set<String> scopes = preferences(context).getStringSet(KEY_SCOPES, null);
        return scopes == null ? null : new GoogleSignInAccount(new HashSet<>(scopes));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return account != null && account.getGrantedScopes().containsAll(extension.getImpliedScopes());
    }

    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Set<String> scopes = new HashSet<>(preferences(activity).getStringSet(KEY_SCOPES, Collections.emptySet()));
            scopes.addAll(extension.getImpliedScopes());
            preferences(activity).edit().putStringSet(KEY_SCOPES, scopes).apply();
            if (!activity.isDestroyed()) {
                deliverResult(activity, requestCode, Activity.RESULT_OK, new Intent());
            }
        });
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context.getApplicationContext());
    }

    static void revokeAll(Context context) {
        preferences(context).edit().remove(KEY_SCOPES).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** onActivityResult is protected in Activity; the host reaches it through the framework. */
    private static void deliverResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
