/*
 * Builds a stats record from JSON, turning null positions into -1 and filling team figures from a
 * nested team.data object when there is one, or an empty Distance and empty user list otherwise;
 * fromJsonArray maps an array in order.
 */
package com.zalmebex.btc.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Stats {
    public String   status;
    public int      positionInChallenge;
    public int      positionInTeam;
    public int      totalChallenges;
    public int      totalTeams;
    public int      totalSegmentTeams;
    public Distance distance;
    public Distance dailyGoal;
    public int      teamPosition;
    public int      teamSegmentPosition;
    public Distance teamDistance;
    public ArrayList<User> teamUsers;

    public Stats(JSONObject o) throws JSONException {
        status = o.getString("status");
        // isNull is also true for a missing key, so an absent or null position gives -1 rather
        // than throwing.
        positionInChallenge = !o.isNull("position_in_challenge") ? o.getInt("position_in_challenge") : -1;
        positionInTeam = !o.isNull("position_in_team") ? o.getInt("position_in_team") : -1;
        totalChallenges = o.getInt("total_challenges");
        totalTeams = o.getInt("total_teams");
        // total_segment_teams may be absent or null, either giving -1; total_challenges and
        // total_teams must be present.
        totalSegmentTeams = o.has("total_segment_teams") && !o.isNull("total_segment_teams") ? o.getInt("total_segment_teams") : -1;
        distance = new Distance(o.getJSONObject("distance"));
        dailyGoal = new Distance(o.getJSONObject("daily_goal"));
        if (!o.has("team") || o.isNull("team")) {
            // With no team, teamDistance and teamUsers are still non-null, while teamPosition and
            // teamSegmentPosition keep their default 0 rather than -1.
            teamDistance = new Distance();
            teamUsers = new ArrayList<>();
        }
        else {
            JSONObject teamData = o.getJSONObject("team").getJSONObject("data");
            teamPosition = !teamData.isNull("position") ? teamData.getInt("position") : -1;
            teamSegmentPosition = !teamData.isNull("segment_position") ? teamData.getInt("segment_position") : -1;
            teamDistance = new Distance(teamData.getJSONObject("distance"));
            // Users are read from team.data.users.data.
            teamUsers = User.fromJsonArray(teamData.getJSONObject("users").getJSONArray("data"));
        }
    }

    public static ArrayList<Stats> fromJsonArray(JSONArray jsonObjects) throws JSONException {
        ArrayList<Stats> statsList = new ArrayList<>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            statsList.add(new Stats(jsonObjects.getJSONObject(i)));
        }
        return statsList;
    }
}
