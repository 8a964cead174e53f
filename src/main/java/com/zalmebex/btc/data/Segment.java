/*
 * Holds a segment's id, ref and title, built from JSON (singly or via fromJsonArray) and sent
 * between Android components as a Parcelable.
 */
package com.zalmebex.btc.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Segment implements Parcelable {
    public int      id;
    public String   ref;
    public String   title;

    public Segment(JSONObject o) throws JSONException {
        // All three keys are required; a missing one throws JSONException.
        id = o.getInt("id");
        ref = o.getString("ref");
        title = o.getString("title");
    }

    public static ArrayList<Segment> fromJsonArray(JSONArray jsonObjects) throws JSONException {
        ArrayList<Segment> segments = new ArrayList<>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            segments.add(new Segment(jsonObjects.getJSONObject(i)));
        }
        return segments;
    }

    public Segment(Parcel in) {
        // Reads in the order writeToParcel writes: id, then ref, then title; changing one order
        // without the other mixes up the fields.
        id = in.readInt();
        ref = in.readString();
        title = in.readString();
    }

    /**
     * Raw Creator that Android calls to rebuild Segments from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Segment createFromParcel(Parcel parcel) {
            return new Segment(parcel);
        }

        public Segment[] newArray(int i) {
            return new Segment[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(ref);
        parcel.writeString(title);
    }
}
