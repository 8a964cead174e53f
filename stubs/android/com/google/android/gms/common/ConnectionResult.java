// Stand-in for play-services-basement's ConnectionResult: the Google Play services app is missing
// here; the stand-in host is always present, so connections succeed.
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
