/*
 * Exercises the team popup on the all-teams list and the team profile it leads to, each test
 * signing in against a fresh stub backend. The helpers hold a test back until the list has more
 * than one row and until the profile has filled both its leaderboard text and its member rows. The
 * first test joins a team from its popup and checks the backend's user and team records. It then
 * opens the profile and leaves the same team again. The second test opens another team's profile
 * directly and checks its placing, first member and graph type.
 */
package com.zalmebex.btc.main;

import static com.zalmebex.btc.sectionAllTeams.AllTeamsTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.data.Team;
import com.zalmebex.btc.sectionAllTeams.AllTeamsTest;
import com.zalmebex.btc.sectionMyTeam.TeamGraphGroupFragment;
import com.zalmebex.btc.sectionMyTeam.TeamGraphIndividualFragment;
import com.zalmebex.btc.sectionMyTeam.TeamProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubbackend.StubBackend;

/** J35: join a team from its popup, open its profile with its graph, and leave it from its popup. */
@RunWith(RobolectricTestRunner.class)
public class PopupTeamTest {
    /**
     * Casts without a check, so the view passed must be a TextView or a subclass such as Button.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static MainActivity openAllTeams(String email, String password) {
        MainActivity main = AllTeamsTest.openAllTeams(email, password);
        // The tests read row 1, so at least two rows must be laid out before this returns.
        Host.until(() -> list(main, 0) != null && list(main, 0).getChildCount() > 1);
        return main;
    }

    static TeamProfileActivity profileLoaded(TeamProfileActivity profile) {
        // The leaderboard text and the member rows fill in separately, so the helper waits for
        // both to be non-empty.
        Host.until(() -> text(profile.findViewById(R.id.textLeaderboardValue)).length() > 0
                && ((ViewGroup) profile.findViewById(R.id.membersContainer)).getChildCount() > 0);
        return profile;
    }

    @Test
    public void joinsTeamFromPopupAndOpensItsProfile() {
        StubBackend b = Host.backend();
        MainActivity main = openAllTeams("dan@acme.example", "dan-pass");
        ListView teams = list(main, 0);
        assertEquals("Step Squad", ((Team) teams.getAdapter().getItem(1)).title);

        // Row 1 is passed as the view, the position and the id alike.
        teams.performItemClick(teams.getChildAt(1), 1, 1);
        Host.until(() -> main.findViewById(R.id.buttonTeamJoin) != null);
        assertEquals("Join Group", text(main.findViewById(R.id.buttonTeamJoin)));
        main.findViewById(R.id.buttonTeamJoin).performClick();
        // The shared MainControlObject.userTeam turns non-null once the join has been applied.
        // Waiting on it lets the backend and button checks below see the finished join, with user
        // 4 now in team 2 as a member.
        Host.until(() -> MainControlObject.userTeam != null);
        assertEquals(Integer.valueOf(2), b.users.get(4).teamId);
        assertEquals("member", b.teams.get(2).members.get(4));
        assertEquals("Leave Group", text(main.findViewById(R.id.buttonTeamJoin)));

        main.findViewById(R.id.buttonTeamOpen).performClick();
        TeamProfileActivity profile = profileLoaded(Host.next(main, TeamProfileActivity.class));
        assertEquals("Step Squad", text(profile.findViewById(R.id.textName)));
        // After the join the team has two members. For the viewer's own team the graph container
        // holds the individual fragment, unlike the group fragment in the next test.
        assertEquals(2, ((ViewGroup) profile.findViewById(R.id.membersContainer)).getChildCount());
        assertEquals("2 / 3 (Overall) and 1 / 1 (South Office)", text(profile.findViewById(R.id.textLeaderboardValue)));
        assertTrue(profile.getSupportFragmentManager().findFragmentById(R.id.teamGraphFragmentContainer)
                instanceof TeamGraphIndividualFragment);

        // Back on the list, his own team's popup offers to leave it.
        int squad = 0;
        while (!((Team) teams.getAdapter().getItem(squad)).title.equals("Step Squad")) squad++;
        // The row is found by title rather than by reusing index 1, so the popup opened is the one
        // for Step Squad.
        teams.performItemClick(teams.getChildAt(squad), squad, squad);
        Host.until(() -> main.findViewById(R.id.buttonTeamJoin) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.buttonTeamJoinContainer).getVisibility());
        assertEquals("Leave Group", text(main.findViewById(R.id.buttonTeamJoin)));
        main.findViewById(R.id.buttonTeamJoin).performClick();
        // Leaving clears the shared team, and the backend then stores no team id for user 4.
        Host.until(() -> MainControlObject.userTeam == null);
        assertNull(b.users.get(4).teamId);
    }

    /** Another team's profile names that team's segment, not the viewer's. */
    @Test
    public void otherTeamsProfileNamesItsOwnSegment() {
        Host.backend();
        MainActivity main = openAllTeams("alice@acme.example", "alice-pass");
        // Index 1 holds Step Squad in the seeded list, as the first test asserts.
        Team stepSquad = (Team) list(main, 0).getAdapter().getItem(1);

        // Starting the profile directly skips the popup, so this viewer never joins the team.
        TeamProfileActivity.start(main, stepSquad);
        TeamProfileActivity profile = profileLoaded(Host.next(main, TeamProfileActivity.class));

        String placing = text(profile.findViewById(R.id.textLeaderboardValue));
        // Only the overall placing and the segment name are fixed here. The count inside South
        // Office is left open.
        assertTrue(placing, placing.startsWith("2 / 3 (Overall) and 1 / ") && placing.endsWith(" (South Office)"));
        assertEquals("Carol Pace", text(((ViewGroup) profile.findViewById(R.id.membersContainer))
                .getChildAt(0).findViewById(R.id.textMemberName)));
        // A team the viewer is not in shows the group graph.
        assertTrue(profile.getSupportFragmentManager().findFragmentById(R.id.teamGraphFragmentContainer)
                instanceof TeamGraphGroupFragment);
    }
}
