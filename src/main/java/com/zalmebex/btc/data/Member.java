/*
 * Holds a single type string read from JSON and lets it pass between Android components as a
 * Parcelable, writing and reading just that string.
 */
package com.zalmebex.btc.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Member implements Parcelable {
    public String   type;

    public Member(JSONObject o) throws JSONException {
        type = o.getString("type");
    }

    public Member(Parcel in) {
        type = in.readString();
    }

    /**
     * Raw Parcelable.Creator; createFromParcel rebuilds a Member from the string written by
     * writeToParcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Member createFromParcel(Parcel parcel) {
            return new Member(parcel);
        }

        public Member[] newArray(int i) {
            return new Member[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
    }
}
