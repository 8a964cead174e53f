/*
 * Tests cover the sync that posts Google Fit steps to the backend, one total per day.
 * connectedTwoDaysAgo connects through the settings screen, then backdates the saved sync dates.
 * walkedThreeDays inserts steps through Fitness.insertSteps at times relative to that start.
 * Launching MainActivity then reads those steps into local GoogleFitDataDay rows and posts them.
 * Tests wait on the local rows with allPosted, or on the backend's totals with synced, and assert
 * on the other. The helpers are package-private so that the dashboard tests can reuse the
 * connection and the sums.
 */
package com.zalmebex.btc.sectionDashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.fitness.Fitness;
import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.data.DatabaseHelper;
import com.zalmebex.btc.data.GoogleFitDataDay;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.sectionSettings.GoogleFitActivity;
import com.zalmebex.btc.sectionSettings.GoogleFitHelper;
import com.zalmebex.btc.support.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import stubbackend.StubBackend;

/** J50: steps from Google Fit are posted for each day that has unposted steps. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitSyncTest {
    /**
     * 24 × 3,600,000 = 86,400,000 ms. This is a fixed length, so across a clock change it is not
     * one calendar day.
     */
    static final long DAY = 24 * 3600000L;

    /** Alice connected Google Fit two days ago; returns the start of that day. */
    static long connectedTwoDaysAgo(StubBackend b) {
        // Connecting needs a signed-in user. The wait covers both the local Fit flag and the
        // backend recording the Fit app for user 1.
        Host.signIn("alice@acme.example", "alice-pass");
        GoogleFitActivity fit = Robolectric.buildActivity(GoogleFitActivity.class).setup().get();
        fit.findViewById(R.id.buttonConnect).performClick();
        Host.until(() -> Preferences.getGoogleFitOn(fit) && b.users.get(1).apps.containsKey("googlefit"));
        // Overwriting the saved dates after connecting makes the next sync read from two days ago.
        // The last date keeps its time of day, while the start of the last date is cut to
        // midnight.
        Date connected = new Date(System.currentTimeMillis() - 2 * DAY);
        Preferences.setGoogleFitLastDate(fit, connected);
        Preferences.setGoogleFitStartOfLastDate(fit, GoogleFitHelper.removeTimeComponentFromDate(connected));
        // Returns that midnight in milliseconds, the base that walkedThreeDays offsets from.
        return GoogleFitHelper.removeTimeComponentFromDate(connected).getTime();
    }

    /** Footsteps the backend recorded from Google Fit as "synced" (type 4), per date. */
    static Map<LocalDate, Double> synced(StubBackend b) {
        Map<LocalDate, Double> days = new TreeMap<>();
        // Holding the backend's monitor while iterating stops code that takes the same monitor
        // from changing the list mid-read.
        synchronized (b) {
            for (StubBackend.Entry e : b.distances)
                if ("googlefit".equals(e.source) && e.typeId == 4) days.merge(e.date, e.footsteps, Double::sum);
        }
        return days;
    }

    /** The phone counted steps on each of the three days since connecting. */
    static Context walkedThreeDays(long day0) {
        Context context = RuntimeEnvironment.getApplication();
        // The steps fall as follows: 3000 one millisecond after the connect time two days back,
        // 7000 at 08:00 yesterday, and 2500 at exactly midnight today. This gives the three
        // per-day totals that unpostedDaysArePosted expects.
        Fitness.insertSteps(context, Preferences.getGoogleFitLastDate(context).getTime() + 1, 3000);
        Fitness.insertSteps(context, day0 + DAY + 8 * 3600000, 7000);
        Fitness.insertSteps(context, day0 + 2 * DAY, 2500);
        return context;
    }

    @Test
    public void unpostedDaysArePosted() {
        StubBackend b = Host.backend();
        Context context = walkedThreeDays(connectedTwoDaysAgo(b));

        Host.launch(MainActivity.class);

        LocalDate today = LocalDate.now();
        // The test waits on the local rows, then checks that the backend got exactly one Fit total
        // per date.
        Host.until(() -> allPosted(context));
        assertEquals(Map.of(today.minusDays(2), 3000.0, today.minusDays(1), 7000.0, today, 2500.0), synced(b));
    }

    static boolean allPosted(Context context) {
        List<GoogleFitDataDay> days = DatabaseHelper.getInstance(context).readChildlessDatabaseObjects(GoogleFitDataDay.class);
        // True only with exactly three stored days and no steps left unposted on any of them; a
        // missing or extra day keeps it false.
        return days.size() == 3 && days.stream().allMatch(d -> d.totalStepsUnposted == 0);
    }

    /** Posted steps are remembered per day: the next resume posts only what was added since. */
    @Test
    public void onlyNewStepsArePostedOnTheNextResume() {
        StubBackend b = Host.backend();
        long day0 = connectedTwoDaysAgo(b);
        Context context = walkedThreeDays(day0);
        Host.launch(MainActivity.class);
        Host.until(() -> allPosted(context));
        // The entry count after the first sync, kept to show that the next resume adds a single
        // entry.
        int entries = b.distances.size();

        // Another 500 steps one millisecond into today brings today's total to 2500 + 500 = 3000.
        Fitness.insertSteps(context, day0 + 2 * DAY + 1, 500);
        Host.launch(MainActivity.class);

        Host.until(() -> synced(b).get(LocalDate.now()) == 3000.0);
        // One new entry means only the 500 difference was posted, not today's whole 3000 again.
        // Yesterday's 7000 is unchanged.
        assertEquals(entries + 1, b.distances.size());
        assertEquals(7000.0, synced(b).get(LocalDate.now().minusDays(1)), 0);
    }

    /** Steps read across the end of summer time are kept under the day they were walked. */
    @Test
    public void daysKeepTheirDatesAcrossAClockChange() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is global to the JVM, so the finally block puts it back for the tests
        // that follow.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        try {
            // Connecting signs in and turns Fit on; the dates it saves are overwritten just below.
            connectedTwoDaysAgo(Host.backend());
            Context context = RuntimeEnvironment.getApplication();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.UK);
            Date connected = format.parse("2024-10-26 10:00"); // the clocks went back on the 27th
            Preferences.setGoogleFitLastDate(context, connected);
            Preferences.setGoogleFitStartOfLastDate(context, GoogleFitHelper.removeTimeComponentFromDate(connected));
            // 26 Oct 00:00 BST plus two fixed 86,400,000 ms days is 27 Oct 23:00 GMT. Stepping by
            // fixed lengths would therefore file these steps under the 27th, but the stored day
            // must read 28 Oct 00:00.
            Fitness.insertSteps(context, format.parse("2024-10-28 12:00").getTime(), 7000);
            boolean[] read = {false};
            // Reads from 26 Oct 10:00 to 29 Oct 12:00 directly. The callback marks that the read
            // and store have finished.
            GoogleFitHelper.getGoogleFitSteps(context, connected, format.parse("2024-10-29 12:00"), () -> read[0] = true);
            Host.until(() -> read[0]);

            List<GoogleFitDataDay> days = DatabaseHelper.getInstance(context).readChildlessDatabaseObjects(GoogleFitDataDay.class);
            // Only the day with steps gets a row.
            assertEquals(1, days.size());
            assertEquals("2024-10-28 00:00", format.format(days.get(0).date));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The dashboard resumes again while a day's steps are being posted: the day is posted once. */
    @Test
    public void aResumeDuringAPostPostsTheDayOnce() {
        StubBackend b = Host.backend();
        connectedTwoDaysAgo(b);
        MainActivity main = Host.launch(MainActivity.class);
        // Lets the launch's own requests finish first, so the distance request waited on below is
        // the one for the new steps.
        Host.answered();
        Fitness.insertSteps(main, Preferences.getGoogleFitLastDate(main).getTime() + 1, 3000);
        // While the test holds the backend's monitor, the distance post stays unanswered. The
        // second reopen therefore comes while the first post is still pending.
        synchronized (b) {
            Host.reopen(main);
            // The first reopen starts the post, and the wait ends once its request is held at the
            // backend.
            Host.until(() -> Host.waiting("/challenges/7/distance"));
            Host.reopen(main);
            // The second reopen gets a second of idle time to start a post of its own, if it
            // would.
            Host.idle(1000);
        }

        Host.answered();
        // A single synced total of 3000 means the day was posted once, not once per resume.
        assertEquals(List.of(3000.0), List.copyOf(synced(b).values()));
    }

    /** Fit left on while its access was revoked elsewhere: the local days are dropped and Fit is turned off. */
    @Test
    public void revokedAccessTurnsGoogleFitOff() {
        Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");
        Context context = RuntimeEnvironment.getApplication();
        // Fit is turned on only locally, skipping the connect step, so the backend holds no Fit
        // app for the user.
        Preferences.setGoogleFitOn(context, true);
        // A locally stored day that must be deleted once Fit is turned off.
        DatabaseHelper.getInstance(context).createChildlessDatabaseObject(new GoogleFitDataDay(new Date(), 0, 900));

        Host.launch(MainActivity.class);

        Host.until(() -> !Preferences.getGoogleFitOn(context));
        assertTrue(DatabaseHelper.getInstance(context).readChildlessDatabaseObjects(GoogleFitDataDay.class).isEmpty());
    }
}
