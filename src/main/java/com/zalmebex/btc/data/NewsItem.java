/*
 * Builds news items from JSON: the constructor reads flat fields plus the text and html parts of a
 * nested "body" object, and fromJsonArray maps an array in order.
 */
package com.zalmebex.btc.data;

import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsItem {
    public int      id;
    public String   title;
    public String   status;
    public String   summary;
    public String   bodyText;
    public String   bodyHtml;
    public Date     createdAt;

    public NewsItem(JSONObject o) throws JSONException {
        // id arrives as a string; a non-numeric value throws NumberFormatException, which is
        // unchecked and not a JSONException.
        id = Integer.parseInt(o.getString("id"));
        title = o.getString("title");
        status = o.getString("status");
        summary = o.getString("summary");
        bodyText = o.getJSONObject("body").getString("text");
        bodyHtml = o.getJSONObject("body").getString("html");
        try {
            // createdAt stays null when the date can't be parsed; the error is only logged.
            createdAt = Helpers.stringToDate(o.getString("created_at"));
        } catch (ParseException e) {
            Logger.error(e);
        }
    }

    public static ArrayList<NewsItem> fromJsonArray(JSONArray jsonObjects) throws JSONException {
        ArrayList<NewsItem> newsItems = new ArrayList<>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            newsItems.add(new NewsItem(jsonObjects.getJSONObject(i)));
        }
        return newsItems;
    }
}
