/*
 * Turns one feed event from JSON into an object whose primary payload depends on the event name,
 * then produces the title, description and relative time shown for it. The constructor calls
 * getPrimary to pick a ChallengeDistance, Step or Achievement, and getDescriptionText later casts
 * primary by the same event names, so the two must stay in step. The title and description also
 * read the current domain settings and the signed-in user from MainControlObject.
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

// ChallengeActivity data object.
// Could be a distance, user/team joined/left, a milestone step reached, etc.

public class ChallengeActivity {

    /**
     * One dd/MM/yyyy formatter with a UK locale, shared by every instance.
     */
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);

    public String id;
    public String event;
    public Object primary; // Could be ChallengeDistance, Achievement or Step object depending on the event type
    public String primarySource;
    public User user; // Can be null
    public Team team;
    public Date createdAt;

    public ChallengeActivity(JSONObject challengeActivity) throws JSONException {
        this.id = challengeActivity.getString("id");
        this.event = challengeActivity.getString("event");
        getPrimary(challengeActivity, this.event);
        // user and team are only set when their keys exist, and each is unwrapped from a data
        // object.
        if (challengeActivity.has("user"))  this.user = new User(challengeActivity.getJSONObject("user").getJSONObject("data"));
        if (challengeActivity.has("team"))  this.team = new Team(challengeActivity.getJSONObject("team").getJSONObject("data"));
        try {
            this.createdAt = Helpers.stringToDate(challengeActivity.getString("created_at"));
        } catch (ParseException e) {
            Logger.error(e);
        }
    }

    /**
     * Events other than the four handled here leave primary and primarySource null; primarySource
     * is only filled for ChallengeDistanceCreated, which is the only branch of getDescriptionText
     * that reads it.
     */
    public void getPrimary(JSONObject challengeActivity, String event) throws JSONException {
        if (event.equals("ChallengeDistanceCreated")) {
            this.primary = new ChallengeDistance(challengeActivity.getJSONObject("primary").getJSONObject("data"));
            this.primarySource = challengeActivity.getJSONObject("primary").getJSONObject("data").getString("source");
        }
        else if (event.equals("ChallengeTeamReachedStep") || event.equals("ChallengeSiteReachedStep")) {
            this.primary = new Step(challengeActivity.getJSONObject("primary").getJSONObject("data"));
        }
        else if (event.equals("AchievementEarned")) {
            this.primary = new Achievement(challengeActivity.getJSONObject("primary").getJSONObject("data"));
        }
    }

    public static ArrayList<ChallengeActivity> fromJsonArray(JSONArray jsonArray) throws JSONException {
        ArrayList<ChallengeActivity> challengeActivities = new ArrayList<>();
        for (int i=0; i < jsonArray.length(); i++) {
            JSONObject challengeActivity = jsonArray.getJSONObject(i);
            challengeActivities.add(new ChallengeActivity(challengeActivity));
        }
        return challengeActivities;
    }

    public String getTitleText(Context context) {
        // Team step and completion events are titled from the team's point of view, or as the user
        // alone when the domain has teams turned off.
        if (event.equals("ChallengeTeamReachedStep") || event.equals("ChallengeTeamCompleted")) {
            if (MainControlObject.getDomain(context).settingsTeams) return "Your Team";
            else return "You";
        }
        if (event.equals("ChallengeTeamCompleted")) {
            return "Challenge Distance Reached!";
        }
        if (event.equals("ChallengeSiteReachedStep")) {
            return "New Milestone!";
        }
        if (event.equals("ChallengeSiteCompleted")) {
            return "Challenge Distance Reached!";
        }
        // For other events, a matching user id means the current user, otherwise the title is the
        // user's name; with no user it is an empty string.
        if (this.user != null && this.user.id == MainControlObject.user.id) {
                return "You";
        }
        if (user != null) return this.user.name;
        return "";
    }

    public String getDescriptionText(Context context) {
        // team.title is read for join and leave events, so those events need a team object.
        if (event.equals("UserJoinedTeam")) {
            return "Joined " + team.title;
        }
        if (event.equals("UserLeftTeam")) {
            return "Left " + team.title;
        }
        if (event.equals("ChallengeDistanceCreated")) {
            ChallengeDistance mainDistance = ((ChallengeDistance) primary);
            String teamDistance;
            Domain domain = MainControlObject.getDomain(context);
            // Steps are shown only when the domain enables them and the activity type lists
            // footsteps; a count of 1 reads "step", otherwise "steps". E.g. a past label of
            // "Walked" and a formatted count give "Walked <count> steps (" before the source and
            // date are appended.
            if (domain.settingsSteps && mainDistance.type.allowsSteps()) {
                teamDistance = mainDistance.type.past + " " + mainDistance.value.footstepsFormatted() + " ";
                teamDistance += (mainDistance.value.footsteps == 1 ? "step" : "steps") + " (";
            } else teamDistance = mainDistance.type.past + " " + mainDistance.value.getReadableText(context) + " (";
            // An unknown source adds nothing, so the text goes straight to "for" and the formatted
            // date, which closes the bracket opened above.
            if (primarySource.equals("fitbit")) teamDistance += "via Fitbit ";
            else if (primarySource.equals("garmin-connect")) teamDistance += "via Garmin Connect ";
            else if (primarySource.equals("googlefit")) teamDistance += "via Google Fit ";
            else if (primarySource.equals("apple-healthkit")) teamDistance += "via Apple Health ";
            teamDistance += "for " + simpleDateFormat.format(mainDistance.date) + ")";
            return teamDistance;
        }
        if (event.equals("ChallengeTeamReachedStep")) {
            return "Reached " + ((Step) primary).title;
        }
        if (event.equals("ChallengeTeamCompleted")) {
            return team.title + " completed the total challenge distance.";
        }
        if (event.equals("ChallengeSiteReachedStep")) {
            return "We reached " + ((Step) primary).title + " together!";
        }
        if (event.equals("ChallengeSiteCompleted")) {
            return "We completed the total challenge distance together!";
        }
        if (event.equals("TeamCreated")) {
            return "Created the team";
        }
        if (event.equals("AchievementEarned")) {
            return "Earned the achievement " + ((Achievement) primary).title;
        }
        // Any unrecognised event gets an empty description.
        return "";
    }

    public String getTimeText() {
        return Helpers.getReadableText(createdAt);
    }

}
