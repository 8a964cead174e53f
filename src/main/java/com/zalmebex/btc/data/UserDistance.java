package com.zalmebex.btc.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
        // Add one calendar day so the result is the first moment after the end day, also on a
        // daylight-saving change, when the day is not 24 hours long.
        Calendar next = Calendar.getInstance();
        next.setTime(simpleDateFormat.parse(end));
        next.add(Calendar.DATE, 1);
        return next.getTime();
    }
}
