/*
 * Runs the profile screen against a stub backend: each test seeds or changes the backend, signs
 * in, launches MainActivity and opens the profile by tapping the header avatar. The profile and
 * its tabs load asynchronously, so every check is preceded by a Host.until poll on a view state
 * that only appears once loading is done. The shared field main carries the launched activity from
 * the opening helper to the tests that need it, such as the news test reading the intent main
 * started. The text helper reads any TextView by id.
 */
package com.zalmebex.btc.sectionProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import stubbackend.StubBackend;

/** J36-J39: the profile's stats and activity, achievements, daily graph and news. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Set by openProfile(email, password), or directly by a test, before the no-arg openProfile or
     * the news test reads it; until then it is null and those calls would throw.
     */
    private MainActivity main;

    /** J36: the profile shows the user's stats, recent activity and a blurred avatar header. */
    @Test
    public void profileShowsStatsActivityAndBlurredHeader() {
        // The same StubBackend the app talks to, so its activities list serves as the expected
        // data for the activity count below.
        StubBackend b = Host.backend();
        View profile = openProfile("alice@acme.example", "alice-pass");

        // The adapter is attached only after the activity feed loads; calling getItemCount before
        // this wait would throw on a null adapter.
        RecyclerView list = profile.findViewById(R.id.recyclerView);
        Host.until(() -> list.getAdapter() != null);
        assertEquals("Alice Walker", text(profile, R.id.textViewName));
        assertEquals("1st", text(profile, R.id.placeValue));
        assertEquals("27,000", text(profile, R.id.stepsValue));
        // Comparing from the Integer side means a record whose userId is null is simply not
        // counted instead of throwing; the result must match the rows the list shows for user 1.
        long mine = b.activities.stream().filter(a -> Integer.valueOf(1).equals(a.userId)).count();
        assertEquals(mine, list.getAdapter().getItemCount());

        ImageView header = profile.findViewById(R.id.avatarBackground);
        // The cast on the next lines needs a BitmapDrawable, so the test waits until one is set
        // rather than reading the header before the blurred image is in place.
        Host.until(() -> header.getDrawable() instanceof BitmapDrawable);
        Bitmap blurred = ((BitmapDrawable) header.getDrawable()).getBitmap();
        assertEquals(32, blurred.getWidth());
        // The backend's default avatar is one solid colour, which a blur leaves as it is.
        int avatarColour = Color.getHSBColor(("avatar-default.png".hashCode() & 0xff) / 255f, 0.5f, 0.8f).getRGB();
        // Both values are ARGB ints with full alpha, compared as hex strings so a mismatch reads
        // as colours; x = 16 is the middle of the 32-pixel-wide bitmap.
        assertEquals(Integer.toHexString(avatarColour), Integer.toHexString(blurred.getPixel(16, 16)));
    }

    /** In a site-wide challenge there is no achievements tab; with no team on the server, no place. */
    @Test
    public void profileFollowsChallengeModeAndTeamStanding() {
        // The challenge mode is set before sign-in and launch so the app reads "site" from its
        // first challenge load.
        StubBackend b = Host.backend();
        b.challenge.addProperty("distance_mode", "site");
        Host.signIn("alice@acme.example", "alice-pass");
        main = Host.launch(MainActivity.class);
        // The team and the user's teamId are changed after launch but before the profile opens, so
        // the profile's own load sees a user with no team.
        b.teams.get(1).members.remove(1);
        b.users.get(1).teamId = null;

        View profile = openProfile();

        // Both GONE checks below would also pass before the profile had loaded; waiting for the
        // stats to become visible is what makes them meaningful.
        Host.until(() -> profile.findViewById(R.id.statsContainer).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, profile.findViewById(R.id.buttonAchievements).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.placeContainer).getVisibility());
        // Steps are still shown even though place is hidden.
        assertEquals("27,000", text(profile, R.id.stepsValue));
    }

    /** J37: the achievements tab counts what the user has earned; an icon tells what it is for. */
    @Test
    public void achievementsTabCountsEarnedAchievements() {
        Host.backend();
        View profile = openProfile("alice@acme.example", "alice-pass");

        // Switches the profile to its achievements tab, which loads its own data.
        profile.findViewById(R.id.buttonAchievements).performClick();

        // The distance total is empty until the achievements answer arrives, so a non-empty text
        // marks the load as finished.
        Host.until(() -> text(profile, R.id.distanceTotalValue).length() > 0);
        assertEquals("1/1", text(profile, R.id.achievementsTotalValue));
        assertEquals("1/2", text(profile, R.id.distanceTotalValue));
        // Takes the first row of distance achievements; tapping its image2 view should explain
        // that achievement in a dialog.
        ViewGroup row = (ViewGroup) ((ViewGroup) profile.findViewById(R.id.distanceAchievementsContainer)).getChildAt(0);
        row.findViewById(R.id.image2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Marathon", shadowOf(dialog).getTitle().toString());
    }

    /** J38: the graph tab shows one bar a challenge day with that day's steps. */
    @Test
    public void graphTabShowsDailySteps() {
        Host.backend();
        View profile = openProfile("alice@acme.example", "alice-pass");

        profile.findViewById(R.id.buttonGraph).performClick();

        // contentContainer can be absent until the graph tab's layout is in place, so it is
        // checked for null before its visibility is read.
        Host.until(() -> profile.findViewById(R.id.contentContainer) != null
                && profile.findViewById(R.id.contentContainer).getVisibility() == View.VISIBLE);
        // The bars are the children of the first child of listView, one per challenge day.
        ViewGroup bars = (ViewGroup) ((ViewGroup) profile.findViewById(R.id.listView)).getChildAt(0);
        List<String> steps = new ArrayList<>();
        for (int i = 0; i < bars.getChildCount(); i++) steps.add(text(bars.getChildAt(i), R.id.textValue));
        // The challenge began ten days ago; Alice walked on the three days before today.
        assertEquals(11, steps.size());
        // With 11 bars, index 10 is today at 0 steps, indices 7 to 9 are the three walked days,
        // and index 6 is the day before them, also at 0.
        assertEquals(List.of("0", "9,000", "12,000", "6,000", "0"), steps.subList(6, 11));
    }

    /** J39: the news tab lists the posts, newest first; a post opens styled by news.css. */
    @Test
    public void newsTabOpensArticle() throws Exception {
        Host.backend();
        View profile = openProfile("alice@acme.example", "alice-pass");

        profile.findViewById(R.id.buttonNews).performClick();

        // The news list gets its adapter only after the posts load; the null check covers the
        // tab's layout not being shown yet.
        Host.until(() -> profile.findViewById(R.id.newsItemContainer) != null
                && ((ListView) profile.findViewById(R.id.newsItemContainer)).getAdapter() != null);
        ListView news = profile.findViewById(R.id.newsItemContainer);
        assertEquals(3, news.getAdapter().getCount());
        // Position 0 is the newest post; the fragment starts NewsActivity from main, which is why
        // the intent is read from main's shadow.
        news.performItemClick(news.getAdapter().getView(0, null, news), 0, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        NewsActivity article = Robolectric.buildActivity(NewsActivity.class, started).setup().get();
        assertEquals("Sync your tracker", ((TextView) article.findViewById(R.id.headerTextView)).getText().toString());
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        // A base URL in the assets folder is what lets the page's relative href='news.css' resolve
        // to the bundled stylesheet.
        assertEquals("file:///android_asset/", page.baseUrl);
        assertTrue(page.data.contains("href='news.css'") && page.data.contains("Connect a tracker in Settings"));
        // Confirms the stylesheet the page links to really exists in the assets and is not empty.
        assertTrue(article.getAssets().open("news.css").available() > 0);
        WebView web = article.findViewById(R.id.webView);
        // Calling the WebViewClient directly stands in for tapping a link in the article; the link
        // must leave the app as an ACTION_VIEW intent.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.walkingrally.example/");
        assertEquals(Intent.ACTION_VIEW, shadowOf(article).getNextStartedActivity().getAction());
    }

    /** Opens the profile as the user does, from the header avatar on the main screen. */
    private View openProfile(String email, String password) {
        Host.signIn(email, password);
        // Stored in the field so the no-arg overload and the tests can reach the activity.
        main = Host.launch(MainActivity.class);
        return openProfile();
    }

    private View openProfile() {
        main.findViewById(R.id.headerAvatarContainer).performClick();
        // A one-element array lets the polling lambda, which may only capture effectively final
        // locals, hand back the fragment it found.
        Fragment[] shown = new Fragment[1];
        // Fragment transactions run asynchronously, so the poll waits until the container holds a
        // ProfileFragment whose view has been created.
        Host.until(() -> (shown[0] = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)) instanceof ProfileFragment
                && shown[0].getView() != null);
        return shown[0].getView();
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView, which surfaces a layout change as a
        // test failure.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
