package com.zalmebex.btc.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.intercom.android.sdk.Intercom;

/**
 * Shared date, text and dialog helpers. Date formats are built per call, since SimpleDateFormat is
 * not thread-safe. Locale.UK keeps digits and symbols independent of the device locale.
 */
public class Helpers {

    // The API's date-time form, e.g. 2024-03-05T14:30:00+00:00 ("Z" is read as UTC too).
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";
    // The API's date-only form, e.g. 2024-03-05, read in the device time zone.
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    //region Dates
    /**
     * A null string gives a null date, so a date written by dateToString(null) reads back as null.
     */
    public static Date stringToDate(String string) throws ParseException {
        if (string == null) {
            return null;
        }
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.UK).parse(string);
    }

    public static Date shortStringToDate(String string) throws ParseException {
        return new SimpleDateFormat(DATE_FORMAT, Locale.UK).parse(string);
    }

    /**
     * The date-time form that stringToDate reads, in the device time zone, so stored dates of one
     * zone sort as text in time order.
     */
    public static String dateToString(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.UK).format(date);
    }

    /**
     * e.g. "5 Mar 2024 at 14:30".
     */
    public static String dateAndTimeToReadableString(Date date) {
        return new SimpleDateFormat("d MMM yyyy 'at' HH:mm", Locale.UK).format(date);
    }

    /**
     * How long ago the date was: "Just now", "5 minutes ago", "3 hours ago", "2 days ago", and the
     * plain date ("5 Mar 2024") from a week back.
     */
    public static String getReadableText(Date date) {
        long ago = System.currentTimeMillis() - date.getTime();
        if (ago < MINUTE) {
            return "Just now";
        } else if (ago < HOUR) {
            return plural(ago / MINUTE, "minute") + " ago";
        } else if (ago < DAY) {
            return plural(ago / HOUR, "hour") + " ago";
        } else if (ago < 7 * DAY) {
            return plural(ago / DAY, "day") + " ago";
        }
        return new SimpleDateFormat("d MMM yyyy", Locale.UK).format(date);
    }

    /**
     * The largest whole unit of the time left, e.g. "3 days", "5 hours", "1 minute". Callers add
     * " left" where the layout needs it.
     */
    public static String getTimeLeftText(long millis) {
        if (millis >= DAY) {
            return plural(millis / DAY, "day");
        } else if (millis >= HOUR) {
            return plural(millis / HOUR, "hour");
        } else if (millis >= MINUTE) {
            return plural(millis / MINUTE, "minute");
        }
        return "Under a minute";
    }

    private static String plural(long count, String unit) {
        return count + " " + unit + (count == 1 ? "" : "s");
    }
    //endregion

    //region Text
    /**
     * An English ordinal: 1st, 2nd, 3rd, 4th, 11th, 12th, 13th, 21st, 101st, 111th.
     */
    public static String formatPosition(int position) {
        int lastTwo = position % 100;
        if (lastTwo >= 11 && lastTwo <= 13) {
            return position + "th";
        }
        switch (position % 10) {
            case 1:
                return position + "st";
            case 2:
                return position + "nd";
            case 3:
                return position + "rd";
            default:
                return position + "th";
        }
    }

    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Equal text, where two nulls are equal and null never equals a string.
     */
    public static boolean stringCompare(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
    //endregion

    //region Dialogs
    public static void showOneButtonDialog(Activity activity, CharSequence message) {
        showDialog(activity, null, message);
    }

    public static void showOneButtonDialog(Activity activity, String title, String message) {
        showDialog(activity, title, message);
    }

    /**
     * Nothing is shown for a finishing activity, whose window may already be gone.
     */
    private static void showDialog(Activity activity, String title, CharSequence message) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void showIntercomPage(Activity activity, FirebaseAnalytics firebaseAnalytics, String articleId) {
        Analytics.logEvent(firebaseAnalytics, "General", "OpenIntercomArticle", articleId);
        Intercom.client().displayArticle(articleId);
    }
    //endregion
}
