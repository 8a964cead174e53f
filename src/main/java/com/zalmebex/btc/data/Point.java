package com.zalmebex.btc.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A point on the line of a route step. distance is the length in metres of the segment that ends
 * at this point, from the step's start or the point before it (see MapHandler).
 */
public class Point {
    public double lat;
    public double lng;
    public double distance;

    public Point(double lat, double lng, double distance) {
        this.lat = lat;
        this.lng = lng;
        this.distance = distance;
    }

    /**
     * Reads objects of the form {lat, lng, distance}. Numbers and numeric strings are both accepted.
     */
    public static ArrayList<Point> fromJsonArray(JSONArray jsonArray) throws JSONException {
        ArrayList<Point> points = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject o = jsonArray.getJSONObject(i);
            points.add(new Point(o.getDouble("lat"), o.getDouble("lng"), o.getDouble("distance")));
        }
        return points;
    }
}
