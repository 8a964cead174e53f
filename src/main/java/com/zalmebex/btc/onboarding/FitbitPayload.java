/*
 * Carries a boolean result and a code string across a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order: result first as an int, 1 for true and 0 for false,
 * then code. When reading, any int other than 1 becomes false. CREATOR is the hook Android uses to
 * rebuild single instances and arrays.
 */
package com.zalmebex.btc.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

public class FitbitPayload implements Parcelable
{
    public boolean result;
    public String code;

    public FitbitPayload(boolean result, String code)
    {
        this.result = result;
        this.code = code;
    }

    public FitbitPayload(Parcel source)
    {
        result = source.readInt() == 1;
        code = source.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(result ? 1 : 0);
        dest.writeString(code);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public FitbitPayload createFromParcel(Parcel in) {
            return new FitbitPayload(in);
        }

        @Override
        public FitbitPayload[] newArray(int size) {
            return new FitbitPayload[size];
        }
    };
}
