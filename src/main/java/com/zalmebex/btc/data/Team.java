/*
 * Models a team read from a server JSON object and passes it between Android components as a
 * Parcelable. The JSON constructor fills the scalar fields, using -1 for absent or null counts and
 * positions and empty strings for missing text. It builds the nested Distance, Segment, Member and
 * User objects only when their keys exist, so those references may stay null. fromJsonArray maps a
 * JSON array onto that constructor, and the Parcel constructor reads back exactly the sequence
 * that writeToParcel writes.
 */
package com.zalmebex.btc.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmebex.btc.support.Helpers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Team implements Parcelable {

    /**
     * Android uses this to rebuild Team objects from a Parcel. createFromParcel delegates to the
     * Parcel constructor, so the field order there decides how the data is decoded.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public Team createFromParcel(Parcel in)
        {
            return new Team(in);
        }

        public Team[] newArray(int size)
        {
            return new Team[size];
        }
    };

    public String id;
    public String ref;
    public String title;
    public String description;
    public String email;
    public String location;
    public boolean inviteOnly;
    public boolean full;
    public boolean active;
    public boolean favourited;
    public int totalUsers;
    public int spacesLeft;
    public int position;
    public int segmentPosition;
    public Distance distance;
    public Segment segment;
    public Member member;
    public ArrayList<User> users;

    /**
     * id, ref, title, location, invite_only, full and active are required. getString and
     * getBoolean throw JSONException when any of them is absent, which aborts the whole team.
     */
    public Team(JSONObject jsonObject) throws JSONException {
        id = jsonObject.getString("id");
        ref = jsonObject.getString("ref");
        title = jsonObject.getString("title");
        // isNull is true both for a missing key and for JSON null, so either case gives an empty
        // description.
        description = !jsonObject.isNull("description") ? jsonObject.getString("description") : "";
        email = jsonObject.has("email") ? jsonObject.getString("email") : "";
        location = jsonObject.getString("location");
        inviteOnly = jsonObject.getBoolean("invite_only");
        full = jsonObject.getBoolean("full");
        active = jsonObject.getBoolean("active");
        favourited = jsonObject.has("favourited") ? jsonObject.getBoolean("favourited") : false;
        // -1 marks an unknown count. For example, a body without total_users gives totalUsers -1
        // rather than 0, so unknown stays distinct from zero.
        totalUsers = !jsonObject.isNull("total_users") ? jsonObject.getInt("total_users") : -1;
        spacesLeft = !jsonObject.isNull("spaces_left") ? jsonObject.getInt("spaces_left") : -1;

        position = jsonObject.has("position") && !jsonObject.isNull("position") ? jsonObject.getInt("position") : -1;
        segmentPosition = jsonObject.has("segment_position") && !jsonObject.isNull("segment_position") ? jsonObject.getInt("segment_position") : -1;
        if(jsonObject.has("distance")) {
            distance = new Distance(jsonObject.getJSONObject("distance"));
        }
        if(jsonObject.has("segment")) {
            // The segment payload sits one level deeper, under segment.data. A segment object
            // without data throws JSONException.
            segment = new Segment(jsonObject.getJSONObject("segment").getJSONObject("data"));
        }
        if(jsonObject.has("member")) {
            member = new Member(jsonObject.getJSONObject("member"));
        }
        if(jsonObject.has("users")) {
            // Users are wrapped the same way, under users.data, and each entry goes through User's
            // JSON constructor.
            users = User.fromJsonArray(jsonObject.getJSONObject("users").getJSONArray("data"));
        }
    }

    /**
     * Builds teams in array order. One malformed element throws, and no partial list is returned.
     */
    public static ArrayList<Team> fromJsonArray(JSONArray jsonObjects) throws JSONException {
        ArrayList<Team> teams = new ArrayList<>();
        for (int i = 0; i < jsonObjects.length(); ++i) {
            teams.add(new Team(jsonObjects.getJSONObject(i)));
        }
        return teams;
    }

    /**
     * Picks segmentPosition when useSegmentPosition is true and the overall position otherwise,
     * then leaves formatting to Helpers.formatPosition. Either value may be -1 when the JSON
     * lacked it.
     */
    public String getReadablePosition(boolean useSegmentPosition){
        return Helpers.formatPosition(useSegmentPosition ? segmentPosition : position);
    }

    /**
     * Must read fields in the same order and types that writeToParcel writes them. Moving or
     * adding a field on one side only shifts every later read. Booleans travel as ints, with 1
     * meaning true.
     */
    public Team(Parcel source)
    {
        id = source.readString();
        ref = source.readString();
        title = source.readString();
        description = source.readString();
        email = source.readString();
        location = source.readString();
        inviteOnly = source.readInt() == 1;
        full = source.readInt() == 1;
        active = source.readInt() == 1;
        favourited = source.readInt() == 1;
        totalUsers = source.readInt();
        spacesLeft = source.readInt();
        position = source.readInt();
        segmentPosition = source.readInt();
        distance = source.readParcelable(Distance.class.getClassLoader());
        segment = source.readParcelable(Segment.class.getClassLoader());
        member = source.readParcelable(Member.class.getClassLoader());
        users = source.readArrayList(User.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(ref);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(email);
        dest.writeString(location);
        dest.writeInt(inviteOnly ? 1 : 0);
        dest.writeInt(full ? 1 : 0);
        dest.writeInt(active ? 1 : 0);
        dest.writeInt(favourited ? 1 : 0);
        dest.writeInt(totalUsers);
        dest.writeInt(spacesLeft);
        dest.writeInt(position);
        dest.writeInt(segmentPosition);
        dest.writeParcelable(distance, flags);
        dest.writeParcelable(segment, flags);
        dest.writeParcelable(member, flags);
        dest.writeList(users);
    }
}
