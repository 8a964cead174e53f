// Stand-in for play-services-location's LocationServices: the fused location provider runs in the
// Google Play services app, which is missing here. See FusedLocationProviderApi.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
