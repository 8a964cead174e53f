// Stand-in for play-services-maps' CameraUpdate (see GoogleMap: no map renderer here). It holds
// where the camera is asked to go, so that a recorded move can be read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
