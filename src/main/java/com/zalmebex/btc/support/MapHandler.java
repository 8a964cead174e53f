package com.zalmebex.btc.support;

import android.app.Activity;
import android.graphics.Color;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zalmebex.btc.R;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.data.Point;
import com.zalmebex.btc.data.Step;
import com.zalmebex.btc.main.MainControlObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Draws the route in MainControlObject.challenge.route onto a GoogleMap and splits the line at the
 * covered distance. Map calls are posted to the UI thread, and the rest may run on any thread.
 */
public class MapHandler {

    public static void drawRouteAsync(final Activity activity, final GoogleMap googleMap, final Distance limitDistance, final MapHandlerListener mapHandlerListener) {

        // The route is walked on a plain background thread. Every GoogleMap call inside drawRoute
        // is wrapped in runOnUiThread because the map may only be touched on the main thread.
        final Thread mapDrawerAsyncThread = new Thread() {
            public void run() {
                drawRoute(activity, googleMap, limitDistance, mapHandlerListener);
        }};
        mapDrawerAsyncThread.start();
    }

    /**
     * Posted runnables run in the order they were posted, so the clear always happens before the
     * new markers and lines are added.
     */
    public static void drawRoute(final Activity activity, final GoogleMap googleMap, final Distance limitDistance, final MapHandlerListener mapHandlerListener) {

        // clear map
        activity.runOnUiThread(new Runnable() {
            public void run() {
                googleMap.clear();
            }
        });

        // track line to complete and track drawn line
        int pathColorDrawn = Color.parseColor("#00D7CB");
        int pathColorToComplete = Color.parseColor("#A8A8A8");
        // As the branches below fill them, the teal polyline (pathCovered) collects the part of
        // the route already covered and the grey one (pathAhead) the part still ahead.
        PolylineOptions pathCovered = new PolylineOptions().color(pathColorDrawn).width(activity.getResources().getDimension(R.dimen.googleMapLineWidth));
        PolylineOptions pathAhead = new PolylineOptions().color(pathColorToComplete).width(activity.getResources().getDimension(R.dimen.googleMapLineWidth));

        // bounds of all the steps
        double mapWPoint = -1;
        double mapEPoint = -1;
        double mapNPoint = -1;
        double mapSPoint = -1;

        // distance covered so far, in metres
        double limitDistanceInMeters = limitDistance != null ? limitDistance.meters : 0;

        // draw / mark our steps on the map and lay out the line between the steps in one loop

        double currentDistance = 0.0;
        for(Step step: MainControlObject.challenge.route.steps) {

            if(MainControlObject.challenge.route.steps.indexOf(step) == 0) {

                mapEPoint = step.lng;
                mapNPoint = step.lat;
                mapWPoint = mapEPoint;
                mapSPoint = mapNPoint;
            }
            else {

                if(step.lng > mapEPoint) {
                    mapEPoint = step.lng;
                }

                if(step.lng < mapWPoint) {
                    mapWPoint = step.lng;
                }

                if(step.lat > mapNPoint) {
                    mapNPoint = step.lat;
                }

                if(step.lat < mapSPoint) {
                    mapSPoint = step.lat;
                }
            }

            // add the marker to the step
            final MarkerOptions stepMarkerOptions = new MarkerOptions();
            stepMarkerOptions.position(new LatLng(step.lat, step.lng));
            stepMarkerOptions.anchor(0.5f, 0.5f);
            // A step's marker turns green once the limit has reached the distance at its start,
            // and is grey otherwise. With no limit (0 m) only the first step is green.
            stepMarkerOptions.icon(BitmapDescriptorFactory.fromResource(limitDistanceInMeters < currentDistance ? R.drawable.map_marker_grey : R.drawable.map_marker_green));
            // The snippet carries the step index as text, e.g. "3" for the fourth step.
            stepMarkerOptions.snippet(String.valueOf(MainControlObject.challenge.route.steps.indexOf(step)));

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        googleMap.addMarker(stepMarkerOptions);
                    }
                    catch (Exception e) {
                        // this could fail...
                    }
                }
            });

            // now work out how the route needs to be laid between steps.
            double stepDistanceStart = currentDistance;
            // Cumulative route distance at the end of this step, e.g. steps of 500 and 800 m span
            // 0–500 and 500–1300.
            double stepDistanceEnd = step.distance + currentDistance;
            currentDistance = stepDistanceEnd;
            Logger.log("step takes steps drawn from " + stepDistanceStart + " to " + stepDistanceEnd);

            // make list of points
            ArrayList<Point> points = new ArrayList<>();
            for(Point point: step.points) {
                points.add(point);
            }

            // step without points - draw straight to the next step
            if(step.points.size() == 0 && MainControlObject.challenge.route.steps.indexOf(step) < MainControlObject.challenge.route.steps.size() - 1) {
                Step targetStep = MainControlObject.challenge.route.steps.get(MainControlObject.challenge.route.steps.indexOf(step) + 1);
                points.add(new Point(targetStep.lat, targetStep.lng, step.distance));
            }

            // the limit is not within this step - the whole step is either still to do (grey) or done
            if(limitDistanceInMeters <= stepDistanceStart || limitDistanceInMeters >= stepDistanceEnd) {

                (limitDistanceInMeters <= stepDistanceStart ? pathAhead : pathCovered).add(new LatLng(step.lat, step.lng));
                for(Point point: points) {
                    (limitDistanceInMeters <= stepDistanceStart ? pathAhead : pathCovered).add(new LatLng(point.lat, point.lng));
                }
            }
            else {

                LatLng lastLatLng = new LatLng(step.lat, step.lng);
                pathCovered.add(lastLatLng);

                // These are the metres of this step still covered. Each point.distance is the
                // length of the segment ending at that point and is subtracted as the loop goes.
                // Once this is zero or below, the remaining points go to the grey line.
                double distanceToThis = limitDistanceInMeters - stepDistanceStart;

                for(Point point: points) {

                    LatLng latLng = new LatLng(point.lat, point.lng);
                    if(distanceToThis <= 0) {
                        pathAhead.add(latLng);
                    }
                    else {
                        // The division below is only reached with 0 < distanceToThis <
                        // point.distance, so a zero-length segment never divides by zero.
                        if (distanceToThis < point.distance) {

                            // work out the point that lies distanceToThis along the way from the last point to this point.
                            double ur = distanceToThis / point.distance;
                            LatLng myNewPoint = new LatLng(
                                    getPositionBetweenTwoValues(lastLatLng.latitude, latLng.latitude, ur),
                                    getPositionBetweenTwoValues(lastLatLng.longitude, latLng.longitude, ur));

                            pathCovered.add(myNewPoint);

                            // get the other line going...
                            pathAhead.add(myNewPoint);
                            pathAhead.add(latLng);
                        } else {
                            pathCovered.add(latLng);
                        }
                    }

                    distanceToThis -= point.distance;

                    lastLatLng = latLng;
                }
            }
        }

        // add lines (paths) to complete
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    // add the lines to be drawn on the map
                    googleMap.addPolyline(pathCovered);
                    googleMap.addPolyline(pathAhead);

                    // set the map move handler
                    googleMap.setOnCameraIdleListener(() -> {
                        googleMap.setOnCameraIdleListener(null);
                        // Completion is reported once, only after the map has also finished
                        // loading, and then this callback is cleared too.
                        googleMap.setOnMapLoadedCallback(() -> {
                            if (mapHandlerListener != null) {
                                mapHandlerListener.drawRouteComplete();
                            }
                            googleMap.setOnMapLoadedCallback(null);
                        });
                    });

                    // move the camera
                    CameraUpdate center =
                            CameraUpdateFactory.newLatLngZoom(new LatLng(MainControlObject.challenge.route.lat, MainControlObject.challenge.route.lng), MainControlObject.challenge.route.zoom);
                    googleMap.moveCamera(center);
                }
                catch(Exception e) {

                    Logger.error(e);
                }
            }
        });
    }

    // linear interpolation f(a, b, r) = a + r * (b - a) - the position between two values
    private static double getPositionBetweenTwoValues(double v1, double v2, double ur) {

        // e.g. v1 = 51.0, v2 = 52.0, ur = 0.25 gives 51.25. Latitude and longitude are
        // interpolated separately, as a straight line in degrees.
        return v1 + ur * (v2 - v1);
    }

    public interface MapHandlerListener {

        public void drawRouteComplete();
    }
}
