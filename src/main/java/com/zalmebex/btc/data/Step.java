/*
 * Parses route steps from JSON, either one object at a time, as a plain array via fromJsonArray,
 * or from a base64 string of gzipped JSON via fromEncodedJsonArray, which decodes the bytes,
 * inflates them through gzipDecompress and then hands the "data" array to fromJsonArray.
 */
package com.zalmebex.btc.data;

import android.util.Base64;

import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Step {
    public String       id;
    public String       ref;
    public String       title;

    public String       descriptionText;
    public String       descriptionHtml;

    public String       url;
    public String       imageMain;
    public String       imageSmallLs;
    public double       lat;
    public double       lng;
    public double       distance;
    public double       distanceSoFar;
    public int          order;
    public Date         createdAt;
    public Date         updatedAt;
    /**
     * Starts as an empty list, so points stays an empty list rather than null when the JSON has no
     * "points" key.
     */
    public ArrayList<Point> points = new ArrayList<>();

    public Step(JSONObject o) throws JSONException {
        id = o.getString("id");
        ref = o.getString("ref");
        title = o.getString("title");

        // description is optional; without it both description fields stay null.
        if (o.has("description")) {
            descriptionText = o.getJSONObject("description").getString("text");
            descriptionHtml = o.getJSONObject("description").getString("html");
        }

        url = o.getString("url");
        imageMain = o.getJSONObject("image").getString("main");
        imageSmallLs = o.getJSONObject("image").getString("small_ls");
        // Coordinates and order arrive as strings and are parsed; a malformed value throws
        // NumberFormatException, which is unchecked.
        lat = Double.parseDouble(o.getJSONObject("start").getString("lat"));
        lng = Double.parseDouble(o.getJSONObject("start").getString("lng"));
        // distance and distance_so_far are each objects whose meters value is taken.
        distance = o.getJSONObject("distance").getDouble("meters");
        distanceSoFar = o.getJSONObject("distance_so_far").getDouble("meters");
        order = Integer.parseInt(o.getString("order"));
        // A date that fails to parse is logged and its field left null.
        try {
            createdAt = Helpers.stringToDate(o.getString("created_at"));
        } catch (ParseException e) {
            Logger.error(e);
        }
        try {
            updatedAt = Helpers.stringToDate(o.getString("updated_at"));
        } catch (ParseException e) {
            Logger.error(e);
        }
        if (o.has("points")) {
            points = Point.fromJsonArray(o.getJSONArray("points"));
        }
    }

    public static ArrayList<Step> fromJsonArray(JSONArray jsonObjects) throws JSONException {
        ArrayList<Step> steps = new ArrayList<>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            steps.add(new Step(jsonObjects.getJSONObject(i)));
        }
        return steps;
    }

    // Decodes a base64 string of gzipped JSON holding the steps under "data"
    public static ArrayList<Step> fromEncodedJsonArray(String encodedJsonArray) throws JSONException {
        String outputString;
        try {
            // An IOException from a malformed gzip stream is logged and the method returns null; a
            // JSON error in the inflated text is thrown to the caller.
            byte[] encodedBytes = Base64.decode(encodedJsonArray, Base64.DEFAULT);
            outputString = gzipDecompress(encodedBytes);
            JSONObject stringResponse = new JSONObject(outputString);
            return fromJsonArray(stringResponse.getJSONArray("data"));
        } catch (IOException e) {
            Logger.error(e);
        }
        return null;
    }

    private static String gzipDecompress(byte[] zipBytes) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(zipBytes);
        // 32 here is the stream's internal buffer size in bytes.
        GZIPInputStream gzis = new GZIPInputStream( bais, 32 /* size */);

        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[32];
        int len;
        // Copies up to 32 bytes at a time until read returns -1 at the end of the stream.
        while ((len = gzis.read(buffer)) != -1) {
            result.write(buffer, 0, len);
        }
        gzis.close();
        bais.close();

        // Bytes become text with the platform default charset.
        return new String(result.toByteArray());
    }
}
