// Stand-in for play-services-location's FusedLocationProviderApi: the fused provider runs in the
// Google Play services app, which is missing here. It hands on Android's own last GPS fix, i.e.
// the locations that the device's (or Robolectric's) LocationManager was given.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    /** The last known GPS fix, or null when there is none. Needs location permission. */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }
}
