// Stand-in for play-services-maps' BitmapDescriptor (see GoogleMap: no map renderer here). It names
// the drawable resource that a marker would show.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
