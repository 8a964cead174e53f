/*
 * Builds plain achievement records from JSON: the constructor copies each field of one object,
 * reading the nested icon object for its two image strings, and fromJsonArray applies it to every
 * element in turn. A missing or wrongly typed required key throws JSONException and aborts the
 * whole array.
 */
package com.zalmebex.btc.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Achievement {

    public String id;
    public String title;
    public String description;
    public String iconOn;
    public String iconOff;
    public String type;
    public String appliesTo;
    public String slug;
    public boolean multiple;
    public int count;

    /*

    NOTES

    The JSON object for `icon` is:
        "icon":{
          "on":"string",
          "off":"string"
        }

    count:
    -   A `null` count is treated as `1`.

    */

    public Achievement (JSONObject achievement) throws JSONException {
        this.id = achievement.getString("id");
        this.title = achievement.getString("title");
        this.description = achievement.getString("description");
        this.iconOn = achievement.getJSONObject("icon").getString("on");
        this.iconOff = achievement.getJSONObject("icon").getString("off");
        this.type = achievement.getString("type");
        this.appliesTo = achievement.getString("applies_to");
        this.slug = achievement.getString("slug");
        this.multiple = achievement.getBoolean("multiple");
        // isNull is also true when the key is absent, so a missing count becomes 1 just as a null
        // one does.
        this.count = achievement.isNull("count") ? 1 : achievement.getInt("count");
    }

    public static ArrayList<Achievement> fromJsonArray(JSONArray jsonArray) throws JSONException {
        ArrayList<Achievement> achievements = new ArrayList<>();
        // The result keeps the same order as the JSON array.
        for (int i=0; i < jsonArray.length(); i++) {
            JSONObject achievement = jsonArray.getJSONObject(i);
            achievements.add(new Achievement(achievement));
        }
        return achievements;
    }

}
