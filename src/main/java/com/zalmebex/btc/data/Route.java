/*
 * Builds a route from JSON: flat fields, a map center and zoom from the nested "map" object, a
 * Distance from "total_distance", two timestamps, and the step list decoded from a packed string
 * through Step.fromEncodedJsonArray.
 */
package com.zalmebex.btc.data;

import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Route {
    public int          id;
    public String       ref;
    public String       title;
    public String       description;
    public String       status;
    public double       lat;
    public double       lng;
    public int          zoom;
    public Distance     totalDistance;
    public boolean      imported;
    public ArrayList<Step> steps;
    public Date createdAt;
    public Date updatedAt;

    public Route(JSONObject o) throws JSONException {
        id = o.getInt("id");
        ref = o.getString("ref");
        title = o.getString("title");
        description = o.getString("description");
        status = o.getString("status");
        JSONObject map = o.getJSONObject("map");
        // Coordinates come from map.center, while zoom sits directly on map.
        JSONObject center = map.getJSONObject("center");
        lat = center.getDouble("lat");
        lng = center.getDouble("lng");
        zoom = map.getInt("zoom");
        totalDistance = new Distance(o.getJSONObject("total_distance"));
        imported  = o.getBoolean("imported");
        try {
            // A date that fails to parse is logged and leaves its field null; the constructor
            // carries on.
            createdAt = Helpers.stringToDate(o.getString("created_at"));
        } catch (ParseException e) {
            Logger.error(e);
        }
        try {
            updatedAt = Helpers.stringToDate(o.getString("updated_at"));
        } catch (ParseException e) {
            Logger.error(e);
        }
        // "steps" is a string, not an array; steps is null when decompression fails with an
        // IOException.
        steps = Step.fromEncodedJsonArray(o.getString("steps"));
    }
}
