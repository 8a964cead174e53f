/*
 * Reads a colour definition from JSON: a code, three image strings and an RGB triple, with
 * fromJsonArray building one Colour per array element.
 */
package com.zalmebex.btc.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Colour {

    public String code;
    public String circle;
    public String circleRetina;
    public String swatch;
    /**
     * Always holds exactly three values once constructed.
     */
    public int[] rgb;

    public Colour (JSONObject colour) throws JSONException {
        this.code = colour.getString("code");
        this.circle = colour.getString("circle");
        this.circleRetina = colour.getString("circle_retina");
        this.swatch = colour.getString("swatch");

        // Only the first three entries are taken; extra entries are ignored, and fewer than three
        // throw JSONException.
        JSONArray matrix = colour.getJSONArray("rgb");
        this.rgb = new int[3];
        this.rgb[0] = matrix.getInt(0);
        this.rgb[1] = matrix.getInt(1);
        this.rgb[2] = matrix.getInt(2);
    }

    public static ArrayList<Colour> fromJsonArray(JSONArray jsonArray) throws JSONException {
        ArrayList<Colour> colours = new ArrayList<>();
        for (int i=0; i < jsonArray.length(); i++) {
            JSONObject colourItem = jsonArray.getJSONObject(i);
            colours.add(new Colour(colourItem));
        }
        return colours;
    }

}
