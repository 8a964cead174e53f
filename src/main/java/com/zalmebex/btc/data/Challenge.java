/*
 * Parses a challenge record from JSON, including its start, end and route-updated timestamps, its
 * route and an optional total distance. A timestamp that fails to parse is logged and leaves its
 * field null instead of failing construction, while a missing required key throws JSONException.
 * getTotalChallengeDays counts the calendar days the challenge spans, and distanceModeSite tests
 * the distance mode.
 */
package com.zalmebex.btc.data;

import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.Logger;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Challenge {

    public int id;
    public String ref;
    public String title;
    public String description;
    public String status;
    public String message;
    public String type;
    public String distanceMode;
    public Date startsAt;
    public Date endsAt;
    public Date routeUpdatedAt;
    public Route route;
    public Distance totalDistance;

    public Challenge (JSONObject challenge) throws JSONException {
        // The id arrives as a string and is parsed, so a non-numeric value throws
        // NumberFormatException rather than JSONException.
        this.id = Integer.parseInt(challenge.getString("id"));
        this.ref = challenge.getString("ref");
        this.title = challenge.getString("title");
        this.description = challenge.getString("description");
        this.status = challenge.getString("status");
        this.message = challenge.getString("message");
        this.type = challenge.getString("type");
        // An absent or null distance_mode gives an empty string.
        this.distanceMode = challenge.has("distance_mode") && !challenge.isNull("distance_mode") ? challenge.getString("distance_mode") : "";
        try {
            this.startsAt = Helpers.stringToDate(challenge.getString("starts_at"));
        } catch (ParseException e) {
            Logger.error(e);
        }
        try {
            this.endsAt = Helpers.stringToDate(challenge.getString("ends_at"));
        } catch (ParseException e) {
            Logger.error(e);
        }
        try {
            this.routeUpdatedAt = Helpers.stringToDate(challenge.getString("route_updated_at"));
        } catch (ParseException e) {
            Logger.error(e);
        }
        // The route is wrapped in a data object, which must be present.
        JSONObject route = challenge.getJSONObject("route").getJSONObject("data");
        this.route = new Route(route);
        this.totalDistance = !challenge.has("total_distance") || challenge.isNull("total_distance") ? null : new Distance(challenge.getJSONObject("total_distance"));
    }

    public int getTotalChallengeDays() {
        Calendar startsAtCal = Calendar.getInstance();
        startsAtCal.setTime(startsAt);

        Calendar endsAtCal = Calendar.getInstance();
        endsAtCal.setTime(endsAt);

        // Begins at the start date's year, month and day in the default time zone; the time-of-day
        // fields keep their current values, but only date fields are compared below.
        Calendar startsAtDate = Calendar.getInstance();
        startsAtDate.set(startsAtCal.get(Calendar.YEAR), startsAtCal.get(Calendar.MONTH), startsAtCal.get(Calendar.DATE));

        // Counts inclusively, stepping one day at a time until the day matches endsAt, so a start
        // and end on the same day give 1, and a start on the 3rd with an end on the 5th gives 3
        // whatever the times. Both dates must be non-null.
        int totalDays = 1;
        while (startsAtDate.get(Calendar.DATE) != endsAtCal.get(Calendar.DATE)
                || startsAtDate.get(Calendar.MONTH) != endsAtCal.get(Calendar.MONTH)
                || startsAtDate.get(Calendar.YEAR) != endsAtCal.get(Calendar.YEAR)) {
            startsAtDate.add(Calendar.DAY_OF_MONTH, 1);
            totalDays++;
        }

        return totalDays;
    }

    public boolean distanceModeSite() {
        return distanceMode.equals("site");
    }

}
