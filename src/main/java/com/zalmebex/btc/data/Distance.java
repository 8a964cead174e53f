/*
 * Holds a distance in metres and in footsteps, and formats it for display in kilometres, miles or
 * steps. It can be passed through a Parcel. The display unit comes either from the caller or,
 * through the Context overloads, from Preferences.
 */
package com.zalmebex.btc.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalmebex.btc.support.Codes;
import com.zalmebex.btc.support.Preferences;

import java.text.DecimalFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Distance implements Parcelable {

    public double meters;
    public double footsteps;

    public Distance() {
        this.meters = 0;
        this.footsteps = 0;
    }

    public Distance(double meters) {
        this.meters = meters;
        // Footsteps are derived from metres here. The other constructors set both fields on their
        // own.
        this.footsteps = this.meters * Codes.CONVERSION_METRES_TO_STEPS;
    }

    public Distance(JSONObject jsonObject) throws JSONException {
        // Reading with getString and then parsing accepts the value whether the JSON holds it as a
        // number or as a string. If "footsteps" is absent, footsteps stays 0.
        this.meters = Double.parseDouble(jsonObject.getString("meters"));
        if (jsonObject.has("footsteps")) {
            this.footsteps = Double.parseDouble(jsonObject.getString("footsteps"));
        }
    }

    public String getReadableText(Context context) {
        return getReadableText(Preferences.getDisplayDistanceType(context));
    }

    public String getReadableText(Type type) {
        return getReadableText(type, true);
    }

    public String getReadableText(Type type, boolean units) {
        // The result is rounded to one decimal in the default locale, so 1500 metres gives "1.5
        // km" and the decimal mark may be a comma. FOOTSTEPS falls through to an empty string.
        if (type == Type.KILOMETRES) {
            double converted = this.meters / 1000;
            return String.format(Locale.getDefault(), "%.1f", converted) + (units ? " km" : "");
        }
        else if (type == Type.MILES) {
            double converted = this.meters * Codes.CONVERSION_METRES_TO_MILES;
            return String.format(Locale.getDefault(), "%.1f", converted) + (units ? " miles" : "");
        }

        return "";
    }

    public String getRawValue(Context context) {
        return getRawValue(Preferences.getDisplayDistanceType(context));
    }

    public String getRawValue(Type type) {
        if (type == Type.KILOMETRES) {
            double value = this.meters / 1000;
            // The cutoff is in metres for both units. 12345 m gives "12" kilometres, while 9876 m
            // gives "9.9". For miles, any value from 10000 m up is rounded to a whole number.
            if (this.meters >= 10000) {
                return String.valueOf(Math.round(value));
            }
            return String.format(Locale.getDefault(), "%.1f", value);
        }
        else if (type == Type.MILES) {
            double value = this.meters * Codes.CONVERSION_METRES_TO_MILES;
            if (this.meters >= 10000) {
                return String.valueOf(Math.round(value));
            }
            return String.format(Locale.getDefault(), "%.1f", value);
        }

        return "";
    }

    public String footstepsFormatted() {
        // Below 1000 the value is plain and rounded. Above that it is grouped with the default
        // locale's separator, so 12345.6 steps gives "12,346" in an English locale.
        return this.footsteps < 1000
            ? String.valueOf(Math.round(this.footsteps))
            : new DecimalFormat("#,###").format(Math.round(this.footsteps));
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Distance createFromParcel(Parcel in) {
            return new Distance(in);
        }

        @Override
        public Distance[] newArray(int size) {
            return new Distance[size];
        }
    };

    public Distance(Parcel in) {
        // Fields must be read in the same order writeToParcel writes them.
        this.meters = in.readDouble();
        this.footsteps = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.meters);
        dest.writeDouble(this.footsteps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public enum Type {
        FOOTSTEPS,
        KILOMETRES,
        MILES,
        ;

        /**
         * The API spelling "kilometers" differs from the display text "Kilometres".
         */
        public String getAPIText() {
            switch (this) {
                case FOOTSTEPS:
                    return "footsteps";
                case KILOMETRES:
                    return "kilometers";
                case MILES:
                    return "miles";
                default:
                    return "";
            }
        }

        public String getDisplayText() {
            switch (this) {
                case FOOTSTEPS:
                    return "Steps";
                case KILOMETRES:
                    return "Kilometres";
                case MILES:
                    return "Miles";
                default:
                    return "";
            }
        }

        public static String[] getDisplayTextArray() {
            // The array order matches the declared constant order, so a selected index maps to
            // Type.values() by position.
            return new String[]{FOOTSTEPS.getDisplayText(), KILOMETRES.getDisplayText(), MILES.getDisplayText()};
        }
    }
}
