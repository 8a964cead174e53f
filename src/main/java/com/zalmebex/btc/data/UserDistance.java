package com.zalmebex.btc.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object for the user's distance on a particular day.
 */
public class UserDistance {
    public String start;
    public String end;
    public String label;
    public String colour;
    public int userId;
    public Distance value;
    /**
     * Shared by all instances. It parses day strings as midnight in the default time zone.
     */
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);

    public UserDistance(JSONObject jsonObject) throws JSONException {
        // An absent start, end or label becomes "", which getStartDate and getEndDate reject with
        // ParseException.
        start = jsonObject.has("start") ? jsonObject.getString("start") : "";
        end = jsonObject.has("end") ? jsonObject.getString("end") : "";
        label = jsonObject.has("label") ? jsonObject.getString("label") : "";
        // The amount is read from "value", falling back to "distance". With neither key this
        // throws JSONException.
        value = jsonObject.has("value") ? new Distance(jsonObject.getJSONObject("value")) : new Distance(jsonObject.getJSONObject("distance"));
    }

    public static ArrayList<UserDistance> fromJsonArray(JSONArray jsonObjects) throws JSONException {
        ArrayList<UserDistance> distances = new ArrayList<>();
        for (int i = 0; i < jsonObjects.length(); ++i) {
            distances.add(new UserDistance(jsonObjects.getJSONObject(i)));
        }
        return distances;
    }

    public Date getStartDate() throws ParseException {
        return simpleDateFormat.parse(start);
    }

    public Date getEndDate() throws ParseException {
        // Add one day so the result is the first moment after the end day.
        return new Date(simpleDateFormat.parse(end).getTime() + (24 * 60 * 60 * 1000));
    }
}
