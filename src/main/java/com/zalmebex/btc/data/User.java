/*
 * Models a user parsed from server JSON, optionally with their team and per-day distances, and
 * passes users between components as a Parcelable. The JSON constructor requires id, name,
 * display_as and an avatar object, and fills the rest with defaults when absent. fromJsonArray
 * applies that constructor element by element, which is how Team builds its users list. Users are
 * ordered by positionInTeam through compareTo. writeToParcel and the Parcel constructor form a
 * pair that must keep the same field order.
 */
package com.zalmebex.btc.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User implements Parcelable, Comparable<User> {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public User createFromParcel(Parcel in)
        {
            return new User(in);
        }

        public User[] newArray(int size)
        {
            return new User[size];
        }
    };

    public int id;
    public String name;
    public String displayAs;
    public String email;
    public String uuid;
    public String avatarMain;
    public boolean active;
    public boolean consented;
    public boolean avatarDefault;
    public Date createdAt;
    public int positionInTeam;
    public Distance distance;
    public String settingsDisplayUnit;
    public String pin;
    public boolean emailConfirmed;
    public String colour;
    public Team team;
    public ArrayList<UserDistance> dailyDistances;

    public User(JSONObject jsonObject) throws JSONException {
        // id arrives as a string and is converted here. A non-numeric value throws
        // NumberFormatException rather than JSONException.
        id = Integer.parseInt(jsonObject.getString("id"));
        name = jsonObject.getString("name");
        displayAs = jsonObject.getString("display_as");
        email = jsonObject.has("email") ? jsonObject.getString("email") : null;
        uuid = jsonObject.has("uuid") ? jsonObject.getString("uuid") : null;
        avatarMain = jsonObject.getJSONObject("avatar").getString("main");
        settingsDisplayUnit = jsonObject.has("settings") ? jsonObject.getJSONObject("settings").getString("display_unit") : null;
        pin = jsonObject.has("pin") ? jsonObject.getString("pin") : "";
        // active, consented and email_confirmed default to true when the key is absent, unlike
        // Team's favourited, which defaults to false.
        active = jsonObject.has("active") ? jsonObject.getBoolean("active") : true;
        consented = jsonObject.has("consented") ? jsonObject.getBoolean("consented") :  true;
        emailConfirmed = jsonObject.has("email_confirmed") ? jsonObject.getBoolean("email_confirmed") : true;
        avatarDefault = jsonObject.getJSONObject("avatar").getBoolean("default");
        // A date that fails to parse is logged and createdAt stays null, so the user still loads.
        try {
            createdAt = Helpers.stringToDate(jsonObject.getString("created_at"));
        } catch (ParseException e) {
            Logger.error(e);
        }
        positionInTeam = jsonObject.has("position_in_team") ? jsonObject.getInt("position_in_team") : -1;
        distance = jsonObject.has("distance") ? new Distance(jsonObject.getJSONObject("distance")) : null;
        colour = jsonObject.has("colour") ? jsonObject.getString("colour") : "";
        if (jsonObject.has("team")) {
            // The team payload is nested under team.data and is parsed with Team's JSON
            // constructor.
            team = new Team(jsonObject.getJSONObject("team").getJSONObject("data"));
        }
        // After JSON parsing dailyDistances is never null: without distances.daily it is an empty
        // list.
        if (jsonObject.has("distances") && jsonObject.getJSONObject("distances").has("daily")) {
            dailyDistances = UserDistance.fromJsonArray(jsonObject.getJSONObject("distances").getJSONArray("daily"));
        } else {
            dailyDistances = new ArrayList<>();
        }
    }

    /**
     * Orders ascending by positionInTeam. Users without a position carry -1 and sort first, so
     * positions 3, -1, 1 sort as -1, 1, 3.
     */
    @Override
    public int compareTo(User user) {
        return Integer.valueOf(this.positionInTeam).compareTo(user.positionInTeam);
    }

    public static ArrayList<User> fromJsonArray(JSONArray jsonObjects) throws JSONException {
        ArrayList<User> users = new ArrayList<User>();
        for (int i = 0; i < jsonObjects.length(); ++i) {
            users.add(new User(jsonObjects.getJSONObject(i)));
        }
        return users;
    }

    /**
     * Reads in the exact order writeToParcel writes. createdAt travels as a string and is parsed
     * again, and it stays null if that parse fails.
     */
    public User(Parcel source)
    {
        id = source.readInt();
        name = source.readString();
        displayAs = source.readString();
        email = source.readString();
        uuid = source.readString();
        avatarMain = source.readString();
        active = source.readInt() == 1;
        consented = source.readInt() == 1;
        avatarDefault = source.readInt() == 1;
        try {
            createdAt = Helpers.stringToDate(source.readString());
        } catch (ParseException e) {
            Logger.error(e);
        }
        positionInTeam = source.readInt();
        distance = source.readParcelable(Distance.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(displayAs);
        dest.writeString(email);
        dest.writeString(uuid);
        dest.writeString(avatarMain);
        dest.writeInt(active ? 1 : 0);
        dest.writeInt(consented ? 1 : 0);
        dest.writeInt(avatarDefault ? 1 : 0);
        dest.writeString(Helpers.dateToString(createdAt));
        dest.writeInt(positionInTeam);
        dest.writeParcelable(distance, flags);
    }
}
