// Stand-in for play-services-maps' SupportMapFragment: the map renderer and its tiles come from the
// Google Play services app, which is missing here. The fragment shows a plain coloured View and
// hands out a GoogleMap that records what is drawn on it.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap(this);

    /** Also used by FragmentManager for a {@code <fragment>} tag in a layout. */
    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(GoogleMap.BACKGROUND_COLOR);
        return view;
    }

    /** Calls back on the main looper, after the caller has returned, as the real map does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
