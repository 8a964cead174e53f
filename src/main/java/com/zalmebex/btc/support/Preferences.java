/*
 * Reads and writes the app's persistent settings in one private SharedPreferences file, with each
 * value under its own fixed key. Every setter opens a new editor and commits at once, so the write
 * has finished when the call returns. Every getter supplies a default for a key that is absent.
 * Dates are stored as text through one shared formatter, enums by constant name, and counters by
 * reading the value and writing it back plus one.
 */
package com.zalmebex.btc.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalmebex.btc.data.Distance;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Preferences {

    /**
     * Writing and reading use the same pattern, so a stored date parses back. The Z letters add
     * the time-zone offset, and the fixed locale keeps the output the same whatever the device
     * language.
     */
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.UK);

    public static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app, and every helper here goes
        // through this one file name.
        return context.getSharedPreferences("NHSPreferences", Context.MODE_PRIVATE);
    }

    public static void removeDomainPreferences(Context context) {

        // Each key is removed in its own edit and commit, so the five are written one after
        // another; removing a key that is absent does nothing.
        getPreferences(context).edit().remove("domainApiPath").commit();
        getPreferences(context).edit().remove("domainPrimaryPath").commit();
        getPreferences(context).edit().remove("domainSettingsRegistration").commit();
        getPreferences(context).edit().remove("domainSettingsAccessCode").commit();
        getPreferences(context).edit().remove("domainSettingsAnalyticsMobile").commit();
    }

    public static void setSessionKey(Context context, String sessionKey) {

        getPreferences(context).edit().putString("sessionKeyPreference", sessionKey).commit();
    }

    public static String getSessionKey(Context context) {

        // Returns empty text both when nothing was stored and when empty text was stored;
        // hasSessionKey tells these two cases apart.
        return getPreferences(context).getString("sessionKeyPreference", "");
    }

    public static boolean hasSessionKey(Context context) {

        // True as soon as the key exists, even if its value is empty.
        return getPreferences(context).contains("sessionKeyPreference");
    }

    public static void removeSessionKey(Context context) {

        getPreferences(context).edit().remove("sessionKeyPreference").commit();
    }

    public static void removeFCMPreferences(Context context) {

        // Clears the flag, device id, token and registered version together; afterwards
        // getFCMEnabled falls back to true and getApiDeviceId to -1.
        getPreferences(context).edit().remove("GCMEnabledPreference").commit();
        getPreferences(context).edit().remove("apiDeviceIdPreference").commit();
        getPreferences(context).edit().remove("FCMTokenPreference").commit();
        getPreferences(context).edit().remove("GCMRegisteredVersionPreference").commit();
    }

    public static void setFCMEnabled(Context context, boolean enabled) {

        getPreferences(context).edit().putBoolean("GCMEnabledPreference", enabled).commit();
    }

    public static boolean getFCMEnabled(Context context) {

        // Defaults to true, so the feature counts as on until something stores false.
        return getPreferences(context).getBoolean("GCMEnabledPreference", true);
    }

    public static void setApiDeviceId(Context context, int deviceId) {

        getPreferences(context).edit().putInt("apiDeviceIdPreference", deviceId).commit();
    }

    public static int getApiDeviceId(Context context) {

        // -1 marks that no device id has been stored.
        return getPreferences(context).getInt("apiDeviceIdPreference", -1);
    }

    public static void setFCMToken(Context context, String FCMToken) {

        getPreferences(context).edit().putString("FCMTokenPreference", FCMToken).commit();
    }

    public static String getFCMToken(Context context) {

        return getPreferences(context).getString("FCMTokenPreference", "");
    }

    public static void removeFCMToken(Context context) {

        getPreferences(context).edit().remove("FCMTokenPreference").commit();
    }

    public static void setLastVersionNotified(Context context, int lastVersionNotified) {

        getPreferences(context).edit().putInt("lastVersionNotifiedPreference", lastVersionNotified).commit();
    }

    public static int getLastVersionNotified(Context context) {

        // 0 when nothing has been recorded yet.
        return getPreferences(context).getInt("lastVersionNotifiedPreference", 0);
    }

    public static void setShareTutorialSeen(Context context, boolean shareTutorialSeen) {

        getPreferences(context).edit().putBoolean("shareTutorialSeenPreference", shareTutorialSeen).commit();
    }

    public static boolean getShareTutorialSeen(Context context) {

        return getPreferences(context).getBoolean("shareTutorialSeenPreference", false);
    }

    public static void setDisplayDistanceType(Context context, Distance.Type type) {

        // Stored by constant name so that valueOf in the getter can map it back.
        getPreferences(context).edit().putString("displayDistanceTypePreference", type.toString()).commit();
    }

    public static Distance.Type getDisplayDistanceType(Context context) {

        // The default is the KILOMETRES name. Stored text that matches no constant makes valueOf
        // throw IllegalArgumentException, which is not caught here.
        return Distance.Type.valueOf(getPreferences(context).getString("displayDistanceTypePreference", Distance.Type.KILOMETRES.toString()));
    }

    public static void setGoogleFitOn(Context context, boolean googleFitOn) {

        getPreferences(context).edit().putBoolean("googleFitOnPreference", googleFitOn).commit();
    }

    public static boolean getGoogleFitOn(Context context) {

        return getPreferences(context).getBoolean("googleFitOnPreference", false);
    }

    public static void setGoogleFitLastDate(Context context, Date date) {

        // Stored as formatted text because SharedPreferences has no date type.
        getPreferences(context).edit().putString("googleFitLastDatePreference", simpleDateFormat.format(date)).commit();
    }

    public static Date getGoogleFitLastDate(Context context) {

        // If the key is absent or its text doesn't match the pattern, parse throws; the error is
        // logged and null is returned, so callers must handle null.
        try {

            return simpleDateFormat.parse(getPreferences(context).getString("googleFitLastDatePreference", ""));
        }
        catch (Exception e) {
            Logger.error(e);
        }

        return null;
    }

    public static void setGoogleFitStartOfLastDate(Context context, Date date) {

        getPreferences(context).edit().putString("googleFitStartOfLastDatePreference", simpleDateFormat.format(date)).commit();
    }

    public static Date getGoogleFitStartOfLastDate(Context context) {

        // Same fallback as getGoogleFitLastDate: a missing or unparsable value is logged and gives
        // null.
        try {

            return simpleDateFormat.parse(getPreferences(context).getString("googleFitStartOfLastDatePreference", ""));
        }
        catch (Exception e) {
            Logger.error(e);
        }

        return null;
    }

    public static void setGarminSecret(Context context, String garminSecret) {

        getPreferences(context).edit().putString("GSPreference", garminSecret).commit();
    }

    public static String getGarminSecret(Context context) {

        return getPreferences(context).getString("GSPreference", "");
    }

    public static void removeGarminSecret(Context context) {

        getPreferences(context).edit().remove("GSPreference").commit();
    }

    public static void incrementTimesAppOpened(Context context) {

        // Reads the current count (0 if absent) and writes it back plus one, e.g. 3 becomes 4.
        getPreferences(context).edit().putInt("TAOPreference", getTimesAppOpened(context) + 1).commit();
    }

    public static int getTimesAppOpened(Context context) {

        return getPreferences(context).getInt("TAOPreference", 0);
    }

    public static void incrementTimesInAppReviewLaunched(Context context) {

        // Same read-then-write step as incrementTimesAppOpened, starting from 0.
        getPreferences(context).edit().putInt("TIARLPreference", getTimesInAppReviewLaunched(context) + 1).commit();
    }

    public static int getTimesInAppReviewLaunched(Context context) {

        return getPreferences(context).getInt("TIARLPreference", 0);
    }
}
