// Stand-in for play-services-maps' UiSettings (see GoogleMap: no map renderer here, so no controls
// are drawn).
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
