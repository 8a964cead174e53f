/*
 * Carries where onboarding should start across a Parcel: the page, an optional destination and any
 * fitbit or garmin callback payload. writeToParcel and the Parcel constructor must keep the same
 * order: page, destination, fitbit payload, garmin payload.
 */
package com.zalmebex.btc.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable onboarding state: the page to show, an optional destination
 * and any incoming Fitbit or Garmin connect callback payloads.
 */
public class OnboardingState implements Parcelable {

    //region Vars
    public OnboardingActivity.OnboardingPage onboardingPage;
    public FitbitPayload fitbitPayload;
    public GarminPayload garminPayload;
    public String destination;
    //endregion

    //region Creation
    public OnboardingState() {
    }
    //endregion

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dst, int flags) {
        // The page travels as its enum name and comes back through valueOf, so onboardingPage must
        // be set before the state is written.
        dst.writeString(this.onboardingPage.toString());
        dst.writeString(this.destination);
        dst.writeParcelable(this.fitbitPayload, flags);
        dst.writeParcelable(this.garminPayload, flags);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public OnboardingState createFromParcel(Parcel in) {
            return new OnboardingState(in);
        }

        public OnboardingState[] newArray(int size) {
            return new OnboardingState[size];
        }
    };

    public OnboardingState(Parcel src) {
        this.onboardingPage = OnboardingActivity.OnboardingPage.valueOf(src.readString());
        this.destination = src.readString();
        // Each payload is read with its own class loader; a null written by writeParcelable reads
        // back as null.
        this.fitbitPayload = src.readParcelable(FitbitPayload.class.getClassLoader());
        this.garminPayload = src.readParcelable(GarminPayload.class.getClassLoader());
    }
    //endregion
}
