/*
 * Runs MainActivity after sign-in against the stub backend, with seed data edited beforehand so
 * the first launch reads the changes, and polls views, the database and the map through
 * Host.until. The map records the polylines, markers and camera moves the app adds; greenMarkers
 * counts the distinct longitudes of green-icon markers. One test calls MapHandler.drawRoute
 * directly at both extremes of distance, one follows the description button and the featured link,
 * and one counts app opens in Preferences to see the review prompt requested once.
 */
package com.zalmebex.btc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.data.Config;
import com.zalmebex.btc.data.DatabaseHelper;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.data.Link;
import com.zalmebex.btc.sectionDashboard.DashboardFragment;
import com.zalmebex.btc.sectionDashboard.DomainDescriptionActivity;
import com.zalmebex.btc.support.MapHandler;
import com.zalmebex.btc.support.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import stubbackend.StubBackend;

/** J16, J24, J25, J26: the main shell with its menu, saved config and links, dashboard map, description, featured link and review prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    @Test
    public void shellSavesConfigAndLinksAndDrawsTheTeamsProgressOnTheRoute() {
        StubBackend b = Host.backend();
        // An entry under "fitbit", even an empty one, is what makes the sync button read "Sync
        // Devices (on)" below.
        b.users.get(1).apps.put("fitbit", new HashMap<>());
        b.config.addProperty("max_steps", 90000);
        b.links.get(0).getAsJsonObject().addProperty("title", "Lunchtime loops");
        Host.signIn("alice@acme.example", "alice-pass");
        MainActivity main = Host.launch(MainActivity.class);

        TextView sync = main.findViewById(R.id.buttonSyncDevices);
        Host.until(() -> sync.getText().toString().equals("Sync Devices (on)"));
        Host.until(() -> main.findViewById(R.id.linkContainer).getVisibility() == View.VISIBLE);
        assertEquals("Lunchtime loops", ((TextView) main.findViewById(R.id.textLinkTitle)).getText().toString());
        DatabaseHelper db = DatabaseHelper.getInstance(main);
        Host.until(() -> db.readChildlessDatabaseObject(Config.class) != null); // its own request, answered apart from the links
        assertEquals(90000, db.readChildlessDatabaseObject(Config.class).maxSteps, 0);

        // The team's 35,000 steps (26.7 km) end the covered line between Ennerdale Bridge (23 km)
        // and Rosthwaite (47 km); the line still to walk starts there.
        DashboardFragment dashboard = (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) dashboard.getChildFragmentManager().findFragmentById(R.id.mapFragmentContainer)).getMapAsync(m -> map[0] = m);
        // Waits for both lines and a camera move, since they are added some time after launch.
        Host.until(() -> map[0] != null && map[0].polylines.size() >= 2 && !map[0].cameraMoves.isEmpty());
        // The first polyline is the part walked, the second the part still ahead.
        List<LatLng> walked = map[0].polylines.get(0).getPoints(), ahead = map[0].polylines.get(1).getPoints();
        LatLng end = walked.get(walked.size() - 1);
        assertEquals(54.4925, walked.get(0).latitude, 1e-9);
        // Strict bounds: the end must fall between the two stops, on neither of them.
        assertTrue(end.longitude > -3.4186 && end.longitude < -3.1466);
        // The ahead line starts exactly where the walked one ends, leaving no gap.
        assertEquals(end.longitude, ahead.get(0).longitude, 1e-9);
        assertEquals(-0.5340, ahead.get(ahead.size() - 1).longitude, 1e-9);
        // Two green markers: the start, plus the 23 km stop passed at 26.7 km; the 47 km stop is
        // not reached.
        assertEquals(2, greenMarkers(map[0]));
        assertEquals(7, map[0].cameraMoves.get(0).zoom, 0);

        // The next open saves the organiser's new links in place of the old ones.
        b.links.get(0).getAsJsonObject().addProperty("title", "Canal walks");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.until(() -> ((TextView) again.findViewById(R.id.textLinkTitle)).getText().toString().equals("Canal walks"));
        // A single featured link with the new title shows the old one was replaced, not kept
        // beside it.
        assertEquals(List.of("Canal walks"), db.readChildlessDatabaseObjects(Link.class).stream()
                .filter(l -> l.key.equals("featured")).map(l -> l.title).collect(Collectors.toList()));
    }

    /**
     * Counting distinct longitudes makes a stop drawn with more than one green marker count once.
     */
    private static long greenMarkers(GoogleMap map) {
        return map.markers.stream().filter(m -> m.getIcon().resourceId == R.drawable.map_marker_green)
                .map(m -> m.getPosition().longitude).distinct().count();
    }

    @Test
    public void routeIsAllAheadWithNoDistanceAndAllWalkedPastTheFinish() {
        Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");
        MainActivity main = Host.launch(MainActivity.class);
        GoogleMap[] map = new GoogleMap[1];
        // A map from a fresh SupportMapFragment lets drawRoute run apart from the dashboard's own
        // drawing.
        SupportMapFragment.newInstance().getMapAsync(m -> map[0] = m);
        Host.until(() -> map[0] != null);

        // A null distance counts as nothing walked.
        MapHandler.drawRoute(main, map[0], null, null);
        assertTrue(map[0].polylines.get(0).getPoints().isEmpty());
        assertEquals(1, greenMarkers(map[0]));
        // 300 km lies past the finish, so nothing is left ahead and every stop is green, 8 of
        // them.
        MapHandler.drawRoute(main, map[0], new Distance(300000), null);
        assertTrue(map[0].polylines.get(1).getPoints().isEmpty());
        assertEquals(8, greenMarkers(map[0]));
    }

    @Test
    public void menuOpensDescriptionAndFeaturedLink() {
        StubBackend b = Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");
        MainActivity main = Host.launch(MainActivity.class);

        main.findViewById(R.id.buttonDomainDescription).performClick();
        DomainDescriptionActivity description = Host.next(main, DomainDescriptionActivity.class);
        String html = shadowOf(description.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("domain_description.css"));
        assertTrue(html.contains("Walk the Coast to Coast route together with your team."));

        Host.until(() -> main.findViewById(R.id.linkContainer).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.linkContainer).performClick();
        // Host.next already took the description's start, so the next started activity is the
        // link's.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link's address is the stub root, then the site name, then its path.
        assertEquals(b.root() + "/acme.eventsite.example/tips", link.getDataString());
    }

    @Test
    public void reviewIsAskedForOnceFromTheTenthOpen() {
        Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Eight opens before launch, and each of the three screens below adds one: the 9th open
        // asks for no review, the 10th asks once, and the 11th asks no more.
        for (int i = 0; i < 8; i++) Preferences.incrementTimesAppOpened(app);

        Host.launch(MainActivity.class);
        // Lets delayed work run, so a review request, if one were made, would already be counted.
        Host.idle(100);
        assertEquals(0, Preferences.getTimesInAppReviewLaunched(app));
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.until(() -> Preferences.getTimesInAppReviewLaunched(app) == 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.idle(100);
        assertEquals(1, Preferences.getTimesInAppReviewLaunched(app));
        assertEquals(11, Preferences.getTimesAppOpened(app));
    }
}
