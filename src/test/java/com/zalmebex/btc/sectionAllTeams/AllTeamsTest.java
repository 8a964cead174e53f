/*
 * Opens the All Teams screen from the main activity as a stub user and reads its pager's lists by
 * position. The tests use 0 for the overall leaderboard, 1 for the segment, 2 for favourites and 3
 * for search results. They check row order and the pinned row for the user's team, and loading of
 * a second page when the overall list is scrolled to its end. They also check the segment button
 * for a user with no segment, search by name, and favouriting and unfavouriting on both the
 * backend user and MainControlObject.favourites. list returns null until a page is ready, so
 * callers poll it with Host.until.
 */
package com.zalmebex.btc.sectionAllTeams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.data.Team;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubbackend.StubBackend;

/** J32, J33, J34: team leaderboard overall and by segment with paging; search teams; favourite a team and unfavourite one. */
@RunWith(RobolectricTestRunner.class)
public class AllTeamsTest {
    /**
     * Returns only once the segment page, at position 1, has a list with an adapter.
     */
    public static MainActivity openAllTeams(String email, String password) {
        Host.signIn(email, password);
        MainActivity main = Host.launch(MainActivity.class);
        main.findViewById(R.id.buttonAllTeams).performClick();
        Host.until(() -> list(main, 1) != null && list(main, 1).getAdapter() != null);
        return main;
    }

    /** The list of the All Teams page at the given pager position, once the page has a view. */
    public static ListView list(MainActivity main, int page) {
        // Null at any missing link gives the caller something to poll: another fragment in the
        // container, no view yet, no pager adapter, or no registered fragment at that position.
        Fragment all = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (!(all instanceof AllTeamsFragment) || all.getView() == null) return null;
        AllTeamsPagerAdapter pager = (AllTeamsPagerAdapter) ((androidx.viewpager.widget.ViewPager)
                all.getView().findViewById(R.id.viewPager)).getAdapter();
        Fragment f = pager == null ? null : pager.getRegisteredFragment(page);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.listView);
    }

    /**
     * The cast assumes the row at that index holds a Team.
     */
    static String title(ListView list, int row) {
        return ((Team) list.getAdapter().getItem(row)).title;
    }

    @Test
    public void leaderboardBySegmentThenOverallWithNextPage() {
        StubBackend b = Host.backend();
        // Twelve extra teams, ids 100 to 111 titled Team 100 to Team 111, all in segment 1.
        // Together with the existing teams that makes 15 overall, so a second page is needed.
        for (int id = 100; id < 112; id++) {
            StubBackend.Team t = new StubBackend.Team();
            t.id = id;
            t.ref = "team-" + id;
            t.title = "Team " + id;
            t.location = "Leeds";
            t.segmentId = 1;
            b.teams.put(id, t);
        }
        MainActivity main = openAllTeams("carol@acme.example", "carol-pass");

        // South Office holds only Carol's team, so it is first and not pinned again.
        ListView segment = list(main, 1);
        assertEquals(1, segment.getAdapter().getCount());
        assertEquals("Step Squad", title(segment, 0));

        main.findViewById(R.id.buttonLeaderboard).performClick();
        ListView overall = list(main, 0);
        Host.until(() -> overall.getAdapter() != null);
        // Carol's team pinned, page 1 of 15 teams, and a loading row.
        assertEquals(1 + 10 + 1, overall.getAdapter().getCount());
        assertEquals("Step Squad", title(overall, 0));
        assertEquals("Trail Blazers", title(overall, 1));
        // Row 0 is the pinned copy of Carol's team, so her team shows again at row 2 in rank
        // order.
        assertEquals("Step Squad", title(overall, 2));
        Host.until(() -> overall.getChildCount() > 0);
        // The first child view is the pinned row, showing her rank 2nd and the Your Team label.
        assertEquals("2nd", ((TextView) overall.getChildAt(0).findViewById(R.id.textPosition)).getText().toString());
        assertEquals("Your Team", ((TextView) overall.getChildAt(0).findViewById(R.id.textYourTeamLabel)).getText().toString());

        // Selecting the last row, the loading row, leads to the next page. Afterwards there are 1
        // pinned row plus 15 teams and no loading row, with Team 111 last at index 15.
        overall.setSelection(overall.getAdapter().getCount() - 1);
        Host.until(() -> overall.getAdapter().getCount() == 1 + 15);
        assertEquals("Team 111", title(overall, 15));
    }

    @Test
    public void userWithoutTeamStartsOnOverallLeaderboard() {
        Host.backend();
        MainActivity main = openAllTeams("dan@acme.example", "dan-pass");

        // The site has segments, but Dan has none: the segment button is hidden and not chosen.
        assertEquals(View.GONE, main.findViewById(R.id.buttonSegmentContainer).getVisibility());
        // Position 0, the overall list, is the current page, and its button's text is white.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.buttonLeaderboard)).getCurrentTextColor());
    }

    @Test
    public void searchFindsTeamsByName() {
        Host.backend();
        MainActivity main = openAllTeams("alice@acme.example", "alice-pass");

        main.findViewById(R.id.headerSearchButton).performClick();
        TextView search = main.findViewById(R.id.headerEditTextSearch);
        // The upper-case query "OWL" finds Night Owls, so the search ignores case.
        search.setText("OWL");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.until(() -> list(main, 3) != null && list(main, 3).getAdapter() != null);

        assertEquals(1, list(main, 3).getAdapter().getCount());
        assertEquals("Night Owls", title(list(main, 3), 0));

        // A search whose answer lands after the user has left the teams screen is dropped, not
        // handled (and failed) with no screen.
        search.setText("Step");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        main.findViewById(R.id.buttonDashboard).performClick();
        Host.answered();
        // No ERROR log under the BTC tag shows the late answer was not handled.
        assertEquals(0, ShadowLog.getLogsForTag("BTC").stream().filter(log -> log.type == Log.ERROR).count());
    }

    @Test
    public void favouritedTeamShowsUnderFavourites() {
        StubBackend b = Host.backend();
        MainActivity main = openAllTeams("alice@acme.example", "alice-pass");
        ListView segment = list(main, 1);
        // Alice's segment list shows two teams, with Night Owls at row 1.
        Host.until(() -> segment.getChildCount() == 2);
        assertEquals("Night Owls", title(segment, 1));

        segment.getChildAt(1).findViewById(R.id.buttonFavourite).performClick();
        // Team 3 must reach the backend user's favourites, and the local list must grow to two.
        Host.until(() -> b.users.get(1).favourites.contains(3) && MainControlObject.favourites.size() == 2);

        main.findViewById(R.id.buttonFavourites).performClick();
        ListView favourites = list(main, 2);
        Host.until(() -> favourites.getChildCount() == 2);
        // The test doesn't fix the order of favourites, so either row may hold Night Owls.
        assertTrue(title(favourites, 0).equals("Night Owls") || title(favourites, 1).equals("Night Owls"));

        // A second tap on a favourite's star removes it.
        int stepSquad = title(favourites, 0).equals("Step Squad") ? 0 : 1;
        favourites.getChildAt(stepSquad).findViewById(R.id.buttonFavourite).performClick();
        Host.until(() -> !b.users.get(1).favourites.contains(2) && favourites.getChildCount() == 1);
        assertEquals("Night Owls", title(favourites, 0));
    }
}
