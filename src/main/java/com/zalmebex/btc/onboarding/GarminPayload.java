/*
 * Carries a result flag plus a token string and a verifier string between Android components as a
 * Parcelable.
 */
package com.zalmebex.btc.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

public class GarminPayload implements Parcelable {

    public boolean result;
    public String oauthToken;
    public String oauthVerifier;

    public GarminPayload(boolean result, String oauthToken, String oauthVerifier) {
        this.result = result;
        this.oauthToken = oauthToken;
        this.oauthVerifier = oauthVerifier;
    }

    public GarminPayload(Parcel parcel) {
        // Reads fields in the same order that writeToParcel writes them: the flag is stored as 1
        // or 0, and any other int reads as false.
        result = parcel.readInt() == 1;
        oauthToken = parcel.readString();
        oauthVerifier = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(result ? 1 : 0);
        parcel.writeString(oauthToken);
        parcel.writeString(oauthVerifier);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild payloads from a parcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public GarminPayload createFromParcel(Parcel parcel) {
            return new GarminPayload(parcel);
        }

        @Override
        public GarminPayload[] newArray(int size) {
            return new GarminPayload[size];
        }
    };
}
