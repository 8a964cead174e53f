/*
 * Holds which external fitness apps an account is linked to, parsed from a JSON object with one
 * entry per app. isSyncing and getCurrentType reduce these flags to a single answer, and the
 * nested Type enum maps that answer to a display name and a drawable.
 */
package com.zalmebex.btc.data;

import android.content.Context;

import com.zalmebex.btc.R;
import com.zalmebex.btc.support.Preferences;

import org.json.JSONException;
import org.json.JSONObject;

public class Apps {

    public boolean fitbit;
    public boolean garminConnect;
    public boolean googlefit;
    public boolean appleHealth;

    public Apps () {}

    /**
     * All four keys must be present, because JSONObject.get throws JSONException for a missing
     * key; a value that is neither a string nor a boolean also throws.
     */
    public Apps (JSONObject apps) throws JSONException {
        this.fitbit = parseAppStatus(apps, "fitbit");
        this.garminConnect = parseAppStatus(apps, "garmin-connect");
        this.googlefit = parseAppStatus(apps, "googlefit");
        this.appleHealth = parseAppStatus(apps, "apple-healthkit");
    }

    public boolean isSyncing(Context context) {
        // The googlefit flag only counts when the local preference is also on, and appleHealth is
        // not considered here at all.
        return fitbit || garminConnect || (googlefit && Preferences.getGoogleFitOn(context));
    }

    public Type getCurrentType() {
        // Checks run in a fixed priority, so with both fitbit and garminConnect true the result is
        // FITBIT.
        if (googlefit) return Type.GOOGLE_FIT;
        if (fitbit) return Type.FITBIT;
        if (garminConnect) return Type.GARMIN;
        if (appleHealth) return Type.APPLE_HEALTH;
        return Type.NONE;
    }

    // A non-null string value counts as connected; otherwise the value is read as a boolean
    private boolean parseAppStatus(JSONObject apps, String appName) throws JSONException {
        if (apps.get(appName) instanceof String && !apps.isNull(appName)) return true;
        return apps.getBoolean(appName);
    }

    public enum Type {
        NONE, FITBIT, GARMIN, GOOGLE_FIT, APPLE_HEALTH;
        public String getName() {
            switch (this) {
                case FITBIT:
                    return "Fitbit";
                case GARMIN:
                    return "Garmin";
                case GOOGLE_FIT:
                    return "Google Fit";
                case APPLE_HEALTH:
                    return "Apple Health";
                default:
                    return "";
            }
        }
        /**
         * NONE returns 0 rather than a drawable id.
         */
        public int getLogoResourceId() {
            switch (this) {
                case FITBIT:
                    return R.drawable.logo_fitbit;
                case GARMIN:
                    return R.drawable.logo_garmin;
                case GOOGLE_FIT:
                    return R.drawable.logo_google_fit;
                case APPLE_HEALTH:
                    return R.drawable.logo_apple_health;
                default:
                    return 0;
            }
        }
    }

}
