// Stand-in for play-services-maps' OnMapReadyCallback (see SupportMapFragment: no map renderer here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
