// Stand-in for play-services-maps' GoogleMap: the map renderer lives in the Google Play services
// app, which is missing here. Nothing is rendered: the lines, markers and camera moves are recorded
// in the public lists below, the camera-idle and map-loaded callbacks follow each camera move on
// the main looper, and snapshot() gives a plain bitmap of the map view's size.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_TERRAIN = 3;

    /** The plain colour of the map view and its snapshots. */
    static final int BACKGROUND_COLOR = 0xFFE8E4DA;
    /** Snapshot size while the map view is not laid out. */
    private static final int SNAPSHOT_FALLBACK_SIZE = 256;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    /** What is on the map now; clear() empties these. */
    public final List<PolylineOptions> polylines = new ArrayList<>();
    public final List<MarkerOptions> markers = new ArrayList<>();
    /** Every camera move and animation, in order. */
    public final List<CameraUpdate> cameraMoves = new ArrayList<>();

    private final Fragment fragment;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private OnCameraIdleListener cameraIdleListener;
    private OnMapLoadedCallback mapLoadedCallback;

    GoogleMap(Fragment fragment) {
        this.fragment = fragment;
    }

    public void clear() {
        polylines.clear();
        markers.clear();
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        cameraMoves.add(update);
        // The camera settles at once; the idle callback follows, as after a real move.
        mainHandler.post(() -> {
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /** Called once, when the map has drawn: with nothing to render, on the next main-looper turn. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (callback != null) {
            mainHandler.post(() -> {
                if (mapLoadedCallback == callback) {
                    mapLoadedCallback = null;
                    callback.onMapLoaded();
                }
            });
        }
    }

    /** No "my location" layer is drawn here. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /** No tiles are drawn here, so every map type looks the same. */
    public void setMapType(int type) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void snapshot(SnapshotReadyCallback callback) {
        View view = fragment.getView();
        boolean laidOut = view != null && view.getWidth() > 0 && view.getHeight() > 0;
        Bitmap bitmap = Bitmap.createBitmap(laidOut ? view.getWidth() : SNAPSHOT_FALLBACK_SIZE,
                laidOut ? view.getHeight() : SNAPSHOT_FALLBACK_SIZE, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(BACKGROUND_COLOR);
        mainHandler.post(() -> callback.onSnapshotReady(bitmap));
    }
}
