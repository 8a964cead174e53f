/*
 * Builds invite records from JSON: the constructor copies the top-level fields and, when present,
 * builds the sender User and the Team from the "data" object nested under "from" and "team";
 * fromJsonArray maps a JSON array element by element, in order.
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

public class Invite {
    public String   id;
    public String   status;
    public String   name;
    public Date     createdAt;
    public User     from;
    public Team     team;

    public Invite(JSONObject o) throws JSONException {
        id = o.getString("id");
        status = o.getString("status");
        // A missing name becomes an empty string, but a missing id or status throws JSONException.
        name = o.has("name") ? o.getString("name") : "";
        try {
            // On a parse failure the error is logged and createdAt stays null.
            createdAt = Helpers.stringToDate(o.getString("created_at"));
        } catch (ParseException e) {
            Logger.error(e);
        }
        from = (o.has("from") ? new User(o.getJSONObject("from").getJSONObject("data")) : null);
        team = (o.has("team") ? new Team(o.getJSONObject("team").getJSONObject("data")) : null);
    }

    public static ArrayList<Invite> fromJsonArray(JSONArray jsonObjects) throws JSONException {
        ArrayList<Invite> invites = new ArrayList<>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            invites.add(new Invite(jsonObjects.getJSONObject(i)));
        }
        return invites;
    }
}
