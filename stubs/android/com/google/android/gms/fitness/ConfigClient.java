// Stand-in for play-services-fitness' ConfigClient: the library is not served, and Google Fit's
// settings live in the Google Play services app, which is missing here. Disabling Fit for the app
// succeeds; the app's sign-in grant is dropped separately through GoogleSignInClient.revokeAccess.
package com.google.android.gms.fitness;

import com.google.android.gms.tasks.Task;

public final class ConfigClient {

    ConfigClient() {
    }

    public Task<Void> disableFit() {
        return Task.forResult(null);
    }
}
