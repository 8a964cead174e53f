/*
 * Represents one saved distance entry from JSON: its source, the Distance amount, the activity
 * type, the day it counts for and when it was created. getDescriptionText joins the type's past
 * label with either a step count or a readable distance, depending on the domain settings.
 * getTimeText gives a relative creation time.
 */
package com.zalmebex.btc.data;

import android.content.Context;

import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// ChallengeDistance data object.

public class ChallengeDistance {

    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);

    public String source;
    public Distance value;
    public ActivityType type;
    public Date date; // The date this distance was saved for
    public Date createdAt; // The date/time this distance was created

    public ChallengeDistance (JSONObject distance) throws JSONException {
        this.source = distance.getString("source");
        this.value = new Distance(distance.getJSONObject("distance"));
        this.type = new ActivityType(distance.getJSONObject("type").getJSONObject("data"));
        try {
            // Both parses share one try, so a bad date also leaves createdAt unparsed and null;
            // the failure is only logged.
            this.date = Helpers.shortStringToDate(distance.getString("date"));
            this.createdAt = Helpers.stringToDate(distance.getString("created_at"));
        } catch (ParseException e) {
            Logger.error(e);
        }
    }

    public static ArrayList<ChallengeDistance> fromJsonArray(JSONArray jsonArray) throws JSONException {
        ArrayList<ChallengeDistance> challengeDistances = new ArrayList<>();
        for (int i=0; i < jsonArray.length(); i++) {
            JSONObject distance = jsonArray.getJSONObject(i);
            challengeDistances.add(new ChallengeDistance(distance));
        }
        return challengeDistances;
    }

    public String getDescriptionText(Context context) {
        String myDistance;
        Domain domain = MainControlObject.getDomain(context);
        if (domain.settingsSteps && type.allowsSteps()) {
            // Unlike the feed text, the word here is always "steps", even for a count of 1.
            myDistance = type.past + " " + value.footstepsFormatted() + " steps";
        } else myDistance = type.past + " " + value.getReadableText(context);
        if (source.equals("googlefit")) myDistance += " via Google Fit";
        // Requires date to be set; it prints as dd/MM/yyyy inside the closing "(for ...)".
        myDistance += " (for " + simpleDateFormat.format(date) + ")";
        return myDistance;
    }

    public String getTimeText() {
        return Helpers.getReadableText(createdAt);
    }

}
