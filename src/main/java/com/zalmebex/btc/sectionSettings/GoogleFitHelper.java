/*
 * Reads step counts from Google Fit history and stores, for each day, the steps not yet posted in
 * the local database. getGoogleFitSteps reads the requested range in one-day buckets from the
 * estimated-steps source. When the range passes the end of the stored last day, it splits into a
 * second read starting at the next midnight. Data points from both reads are summed into one map
 * keyed by local-midnight milliseconds. calculateAndSaveUnpostedSteps then compares those totals
 * with the stored GoogleFitDataDay rows. The listener fires after saving, or at once for an empty
 * range, and the whole process relies on the last-date preferences set in GoogleFitActivity.
 */
package com.zalmebex.btc.sectionSettings;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.zalmebex.btc.data.DatabaseHelper;
import com.zalmebex.btc.data.GoogleFitDataDay;
import com.zalmebex.btc.support.Logger;
import com.zalmebex.btc.support.Preferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class GoogleFitHelper {

    /**
     * The listener is told when a step read and save, or an immediate empty-range return, has
     * finished.
     */
    public interface GoogleFitHelperListener {
        void getGoogleFitStepsComplete();
    }


    /**
     * The same options are used to request and to check permission, covering read access to raw
     * and aggregated step deltas.
     */
    public static FitnessOptions getFitnessOptions() {
        return FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .build();
    }

    
    /**
     * This is the derived "estimated_steps" stream from the Play services package, used as the
     * aggregate source for every read.
     */
    public static DataSource getDataSource() {
        return new DataSource.Builder()
                .setAppPackageName("com.google.android.gms")
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("estimated_steps")
                .build();
    }


    public static boolean googleFitAuthorised(Context context) {
        // With no signed-in account the answer is false. Otherwise the account must hold every
        // data type in getFitnessOptions.
        if (GoogleSignIn.getLastSignedInAccount(context) == null) {
            return false;
        } else {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
            return GoogleSignIn.hasPermissions(account, GoogleFitHelper.getFitnessOptions());
        }
    }


    public static void getGoogleFitSteps(Context context, Date startDate, Date endDate, GoogleFitHelperListener helperListener) {
        // Is date range valid?
        if (endDate.compareTo(startDate) <= 0) {
            helperListener.getGoogleFitStepsComplete();
            return;
        }

        // Ensure we have a starting day.
        if (Preferences.getGoogleFitStartOfLastDate(context) == null) {
            Preferences.setGoogleFitStartOfLastDate(context, removeTimeComponentFromDate(Preferences.getGoogleFitLastDate(context)));
        }

        // Split into two requests if the range goes past the end of the last day.
        final Date endTimeFirstRequest = new Date(Preferences.getGoogleFitStartOfLastDate(context).getTime() + 24 * 3600000 - 1);
        final boolean doTwoRequests = endDate.after(endTimeFirstRequest);
        final Date endTimeFinal = doTwoRequests ? endTimeFirstRequest : endDate;
        final DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(getDataSource())
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startDate.getTime(), endTimeFinal.getTime(), TimeUnit.MILLISECONDS)
                .build();
        Fitness.getHistoryClient(context, GoogleSignIn.getLastSignedInAccount(context))
                .readData(readRequest)
                .addOnSuccessListener(response -> {
                    // Create a hashmap of day totals to add to or create and then save.
                    final HashMap<Long, Integer> totalsHashMap = new HashMap<>();
                    pullStepDataIntoDayTotals(context, response, totalsHashMap);
                    if (doTwoRequests) {
                        // Read the rest of the range from the next day on.
                        final Date startTimeSecondRequest = new Date(Preferences.getGoogleFitStartOfLastDate(context).getTime() + 24 * 3600000);
                        final DataReadRequest readRequestAdditional = new DataReadRequest.Builder()
                                .aggregate(getDataSource())
                                .bucketByTime(1, TimeUnit.DAYS)
                                .setTimeRange(startTimeSecondRequest.getTime(), endDate.getTime(), TimeUnit.MILLISECONDS)
                                .build();
                        Fitness.getHistoryClient(context, GoogleSignIn.getLastSignedInAccount(context))
                                .readData(readRequestAdditional)
                                .addOnSuccessListener(additionalResponse -> {
                                    pullStepDataIntoDayTotals(context, additionalResponse, totalsHashMap);
                                    calculateAndSaveUnpostedSteps(context, totalsHashMap);
                                    helperListener.getGoogleFitStepsComplete();
                                });
                    } else {
                        // Save values.
                        calculateAndSaveUnpostedSteps(context, totalsHashMap);
                        helperListener.getGoogleFitStepsComplete();
                    }
                });
    }


    private static void pullStepDataIntoDayTotals(Context context, DataReadResponse response, HashMap<Long, Integer> totalsHashMap) {
        // Every data point is placed relative to this midnight, stepping in whole 24-hour units.
        final Date lastDate = Preferences.getGoogleFitStartOfLastDate(context);

        for (Bucket bucket : response.getBuckets()) {
            List<DataSet> dataSets = bucket.getDataSets();

            for (DataSet dataSet : dataSets) {
                List<DataPoint> dataPoints = dataSet.getDataPoints();

                for (DataPoint dataPoint : dataPoints) {
                    // Which day does this data point belong to?
                    final Date bucketStartDate = new Date(dataPoint.getStartTime(TimeUnit.MILLISECONDS));
                    // The loop steps forward past the point's start, and the line below steps back
                    // once, giving the latest lastDate + n×24h not after it. For example, a start
                    // at 34 hours past lastDate ends at lastDate + 24h. A point that starts before
                    // lastDate is placed on the day before lastDate.
                    final Date bucketDay = new Date(lastDate.getTime());
                    while (bucketDay.getTime() <= bucketStartDate.getTime()) {
                        bucketDay.setTime(bucketDay.getTime() + 24 * 3600000);
                    }
                    // For example, a computed day landing at 23:00 plus 12 hours is 11:00 next day
                    // and becomes that midnight, while 01:00 becomes its own day's midnight.
                    bucketDay.setTime(bucketDay.getTime() - 24 * 3600000);
                    // Across a clock change the 24-hour steps end an hour off midnight, so the day
                    // is the one whose midnight is nearest.
                    bucketDay.setTime(removeTimeComponentFromDate(new Date(bucketDay.getTime() + 12 * 3600000)).getTime());

                    // Is this day in our totals hashmap?
                    // If so then add a step total or else create it.
                    int steps = dataPoint.getValue(Field.FIELD_STEPS).asInt();
                    // Steps for the same day are added to any total already in the map, including
                    // totals from the first read.
                    if (totalsHashMap.containsKey(bucketDay.getTime())) {
                        totalsHashMap.put(bucketDay.getTime(), totalsHashMap.get(bucketDay.getTime()) + steps);
                    } else {
                        totalsHashMap.put(bucketDay.getTime(), steps);
                    }
                }
            }
        }
    }


    /**
     * Stored rows are matched by exact date milliseconds, so a row only matches when its date is
     * the same local midnight used as the map key.
     */
    private static void calculateAndSaveUnpostedSteps(Context context, HashMap<Long, Integer> totalsHashMap) {
        // Index all stored days by date.
        final DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

        final HashMap<Long, GoogleFitDataDay> dayHashMap = new HashMap<>();
        for (GoogleFitDataDay day : databaseHelper.readChildlessDatabaseObjects(GoogleFitDataDay.class)) {
            dayHashMap.put(day.date.getTime(), day);
        }

        // Now iterate through our step days and either create them or update totalStepsUnposted.
        for (Long time : totalsHashMap.keySet()) {
            if (dayHashMap.containsKey(time)) {
                GoogleFitDataDay day = dayHashMap.get(time);
                // Unposted steps are the Fit total minus the steps already posted; for example,
                // 8000 − 5000 gives 3000. The row is only written when this value changes.
                final int stepsUnposted = totalsHashMap.get(time) - day.totalStepsPosted;
                if (stepsUnposted != day.totalStepsUnposted) {
                    day.totalStepsUnposted = stepsUnposted;
                    databaseHelper.updateChildlessDatabaseObject(day);
                }
            } else {
                // A day with no stored row is created from its midnight, 0 and the day's full
                // total.
                databaseHelper.createChildlessDatabaseObject(new GoogleFitDataDay(new Date(time), 0, totalsHashMap.get(time)));
            }
        }
    }


    public static Date removeTimeComponentFromDate(Date date) {
        // Formatting to a date-only string and parsing it back drops the time, giving midnight in
        // the default time zone. A parse failure is logged and returns null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);

        try {
            return format.parse(format.format(date));
        } catch (ParseException e) {
            Logger.error(e);
            return null;
        }
    }
}
