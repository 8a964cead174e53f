/*
 * Drives the section tracker under Robolectric. Fixes are pushed through the shadowed
 * LocationManager to a TrackerService that the test builds itself, and legs are read back from the
 * database. The first test goes from the main screen to the tracker, then records, pauses and
 * saves a walk, checking the steps sent to the stub backend. The second test feeds the service
 * directly around a fast stretch. Each test calls gps() first so no legs are left over from an
 * earlier test.
 */
package com.zalmebex.btc.sectionTracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.data.DatabaseHelper;
import com.zalmebex.btc.data.Leg;
import com.zalmebex.btc.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.List;

import stubbackend.StubBackend;

/** J22: a GPS walk is recorded as legs, paused and saved as steps; the speed limit keeps rides out. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    /** A GPS fix on a meridian, the given seconds into the walk (0.0002 degrees of latitude is 22 m). */
    private static Location fix(double lat, long seconds) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(-1.5);
        location.setAccuracy(5);
        // Wall time and elapsed realtime are set from the same seconds so they agree; for example,
        // 22 m over 15 s is about 1.5 m/s, under the 10 m/s default limit.
        location.setTime(seconds * 1000);
        location.setElapsedRealtimeNanos(seconds * 1_000_000_000L);
        return location;
    }

    private static ShadowLocationManager gps() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Location and the GPS provider are switched on before any service registers for fixes.
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A fresh install has no legs (the database helper outlives one test's application).
        DatabaseHelper.getInstance(app).deleteChildlessDatabaseObjects(Leg.class);
        return gps;
    }

    private static void feed(ShadowLocationManager gps, Location... fixes) {
        for (Location fix : fixes) {
            gps.simulateLocation(fix);
            Host.idle(0);
        }
    }

    @Test
    public void walkIsRecordedPausedAndSavedAsSteps() {
        StubBackend b = Host.backend();
        ShadowLocationManager gps = gps();
        // This last known fix at latitude 54.0 is what the tracker screen receives as
        // currentLocation, as checked below.
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(54.0, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Host.signIn("alice@acme.example", "alice-pass");
        MainActivity main = Host.launch(MainActivity.class);

        main.findViewById(R.id.buttonTracker).performClick();
        Host.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof TrackerFragment);
        Host.idle(100);
        // This is the fragment's own buttonTracker, found in its view, not the main screen's
        // button with the same id.
        main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView().findViewById(R.id.buttonTracker).performClick();
        TrackerActivity tracker = Host.next(main, TrackerActivity.class);
        assertEquals(54.0, ((Location) tracker.getIntent().getParcelableExtra("currentLocation")).getLatitude(), 0);

        tracker.findViewById(R.id.buttonStart).performClick();
        // Robolectric records a started service instead of running it, so the test builds
        // TrackerService from that intent and starts it by hand.
        Intent start = shadowOf(tracker).getNextStartedService();
        ServiceController<TrackerService> service = Robolectric.buildService(TrackerService.class, start).create().startCommand(0, 1);
        feed(gps, fix(54.0, 10), fix(54.0002, 25), fix(54.0004, 40), fix(54.0006, 55));
        tracker.findViewById(R.id.buttonPause).performClick();
        // Pause and destroy come before the fix at 70 s, which must add no leg: the four fixes
        // made three legs, and the count stays 3.
        service.destroy();
        feed(gps, fix(54.0008, 70));
        assertEquals(3, DatabaseHelper.getInstance(tracker).readChildlessDatabaseObjects(Leg.class).size());

        // 3 legs of 22.2 m are 88 steps.
        TextView steps = tracker.findViewById(R.id.stepsText);
        Host.until(() -> steps.getText().toString().equals("88 STEPS SO FAR"));
        tracker.findViewById(R.id.buttonSave).performClick();
        // The legs go once the server has taken the walk.
        Host.until(() -> DatabaseHelper.getInstance(tracker).readChildlessDatabaseObjects(Leg.class).isEmpty());
        // The walk just saved is the last entry the stub backend holds.
        StubBackend.Entry saved = b.distances.get(b.distances.size() - 1);
        assertEquals(1, saved.userId);
        assertEquals(88, saved.footsteps, 0);
        assertEquals(1, saved.typeId);
    }

    @Test
    public void legsOverTheSpeedLimitAreDroppedUntilTheWalkerHasSlowedForTimeAndDistance() {
        Host.backend();
        ShadowLocationManager gps = gps();
        // Here the service is started without the tracker screen and without an intent.
        Robolectric.buildService(TrackerService.class).create().startCommand(0, 1);

        // Default config: 10 m/s; walking again for 20 s and 50 m ends the break.
        feed(gps, fix(54.0, 0), fix(54.0002, 15),   // walked
                fix(54.0020, 20),                    // 200 m in 5 s: a ride
                fix(54.0022, 30), fix(54.0024, 45),  // 25 s but 44 m since
                fix(54.0026, 60),                    // 40 s and 66 m: the break ends here
                fix(54.0028, 75));                   // walked
        List<Leg> legs = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).readChildlessDatabaseObjects(Leg.class);
        // Two legs survive: 54.0 to 54.0002 before the ride, and 54.0026 to 54.0028 once the break
        // has ended; the ride and the fixes during the break give none.
        assertEquals(2, legs.size());
        assertEquals(54.0002, legs.get(0).latEnd, 1e-9);
        assertEquals(54.0026, legs.get(1).latStart, 1e-9);
        assertEquals(54.0028, legs.get(1).latEnd, 1e-9);
    }
}
