/*
 * Tests sign in as Dan, who has no team, and open My Team, which then lists his pending invites
 * and offers to create a team through EditTeamActivity. openMyTeamWithoutTeam returns once the
 * invite list's progress indicator is gone. Tests then decline or accept invites, or fill in the
 * create form, and check invite statuses, team membership and the shared MainControlObject. Where
 * a reply must arrive late, the test holds the backend's monitor to keep the request waiting.
 */
package com.zalmebex.btc.sectionMyTeam;

import static com.zalmebex.btc.sectionMyTeam.MyTeamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.onboarding.OnboardingActivity;
import com.zalmebex.btc.sectionDashboard.DashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.OffsetDateTime;

import stubbackend.StubBackend;

/** J29, J30: a user with no team declines one invite and accepts another; creates a team. */
@RunWith(RobolectricTestRunner.class)
public class NoTeamTest {
    /**
     * The progress indicator being gone marks that the pending invites have loaded.
     */
    static MainActivity openMyTeamWithoutTeam() {
        Host.signIn("dan@acme.example", "dan-pass");
        MainActivity main = Host.launch(MainActivity.class);
        main.findViewById(R.id.buttonMyTeam).performClick();
        Host.until(() -> main.findViewById(R.id.progressPendingInvites) != null
                && main.findViewById(R.id.progressPendingInvites).getVisibility() == View.GONE);
        return main;
    }

    @Test
    public void declinesOneInviteAndAcceptsAnother() {
        StubBackend b = Host.backend();
        // A second invite, to team 2 from user 3, sent to Dan's email. Id 50 keeps it apart from
        // the seeded invite 1.
        StubBackend.Invite fromCarol = new StubBackend.Invite();
        fromCarol.id = 50;
        fromCarol.teamId = 2;
        fromCarol.fromId = 3;
        fromCarol.name = "Dan";
        fromCarol.email = "dan@acme.example";
        fromCarol.createdAt = OffsetDateTime.now();
        b.invites.put(50, fromCarol);
        MainActivity main = openMyTeamWithoutTeam();
        ViewGroup rows = main.findViewById(R.id.pendingInvitesContainer);
        // Two rows: the seeded Trail Blazers invite first, then this one.
        assertEquals(2, rows.getChildCount());
        assertEquals("Step Squad", text(rows.getChildAt(1).findViewById(R.id.textInviteName1)));

        rows.getChildAt(1).findViewById(R.id.buttonDecline).performClick();
        Host.until(() -> rows.getChildCount() == 1);
        // Declining sets the backend status to "ignored" and removes its row.
        assertEquals("ignored", fromCarol.status);
        assertEquals("Trail Blazers", text(rows.getChildAt(0).findViewById(R.id.textInviteName1)));

        rows.getChildAt(0).findViewById(R.id.buttonAccept).performClick();
        // Accepting swaps the screen for the team view of Trail Blazers.
        Host.until(() -> main.findViewById(R.id.textName) != null
                && text(main.findViewById(R.id.textName)).equals("Trail Blazers"));
        assertEquals("accepted", b.invites.get(1).status);
        // Dan is user 4, now a member of team 1.
        assertEquals(Integer.valueOf(1), b.users.get(4).teamId);
    }

    /** The user leaves for the dashboard while the session check after an accept is unanswered. */
    @Test
    public void acceptStandsWhenTheScreenIsLeftBeforeTheSessionCheck() {
        StubBackend b = Host.backend();
        MainActivity main = openMyTeamWithoutTeam();
        // Lets the screen's loading requests finish, so the session request waited on below is the
        // one that follows the accept.
        Host.answered();
        ViewGroup rows = main.findViewById(R.id.pendingInvitesContainer);
        rows.getChildAt(0).findViewById(R.id.buttonAccept).performClick();
        Host.until(() -> "accepted".equals(b.invites.get(1).status));
        // Holding the monitor keeps /auth/session unanswered while the user moves to the
        // dashboard.
        synchronized (b) {
            Host.until(() -> Host.waiting("/auth/session"));
            main.findViewById(R.id.buttonDashboard).performClick();
            // The dashboard is shown before the monitor is released, so the session reply arrives
            // after My Team has been left.
            Host.fragment(main, DashboardFragment.class);
        }
        Host.answered();

        // The team id is held as the string "1".
        assertEquals("1", MainControlObject.userTeam.id);
        // The late reply must not log any error under the "BTC" tag.
        assertEquals(0, ShadowLog.getLogsForTag("BTC").stream().filter(log -> log.type == Log.ERROR).count());
    }

    @Test
    public void createsTeamInSegment() {
        StubBackend b = Host.backend();
        MainActivity main = openMyTeamWithoutTeam();

        main.findViewById(R.id.buttonTeamCreate).performClick();
        EditTeamActivity create = Host.next(main, EditTeamActivity.class);
        Host.until(() -> create.findViewById(R.id.mainContainer).getVisibility() == View.VISIBLE);
        ((TextView) create.findViewById(R.id.editName)).setText("Dawn Patrol");
        ((TextView) create.findViewById(R.id.editLocation)).setText("Hull");
        create.findViewById(R.id.buttonSegment).performClick();
        // Item 1 of the segment dialog is segment id 2.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Choosing public makes inviteOnly false on the created team.
        create.findViewById(R.id.radioPublic).performClick();
        create.findViewById(R.id.buttonSend).performClick();
        Host.until(create::isFinishing);

        StubBackend.Team team = b.teams.values().stream().filter(t -> t.title.equals("Dawn Patrol")).findFirst().get();
        assertEquals(Integer.valueOf(2), team.segmentId);
        assertEquals("Hull", team.location);
        assertFalse(team.inviteOnly);
        // The creator, Dan as user 4, is stored as the team's admin.
        assertEquals("admin", team.members.get(4));
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // Robolectric does not hand the finished form's result back to main by itself.
        // receiveResult delivers it, so that main shows the new team.
        shadowOf(main).receiveResult(create.getIntent(), Activity.RESULT_OK, null);
        Host.until(() -> main.findViewById(R.id.textName) != null
                && text(main.findViewById(R.id.textName)).equals("Dawn Patrol"));
    }

    /** The session has ended when the form asks for the segments: the user signs in again. */
    @Test
    public void createFormWithEndedSessionGoesToSignIn() {
        StubBackend b = Host.backend();
        MainActivity main = openMyTeamWithoutTeam();
        Host.answered();
        // Clearing the sessions after the screen has loaded makes the form's own request, the one
        // for segments, meet an ended session.
        b.sessions.clear();
        main.findViewById(R.id.buttonTeamCreate).performClick();
        EditTeamActivity create = Host.next(main, EditTeamActivity.class);

        // The form itself starts onboarding so that the user can sign in again.
        Host.next(create, OnboardingActivity.class);
        assertEquals(View.VISIBLE, create.findViewById(R.id.mainContainer).getVisibility());
    }

    /** The form asks for a name and a segment before sending; with invites off a new team is public. */
    @Test
    public void createNeedsNameAndSegmentAndIsPublicWhenInvitesAreOff() {
        StubBackend b = Host.backend();
        // With team invites disabled, the form offers no private option.
        b.site.getAsJsonObject("settings").addProperty("team_invites", "disabled");
        MainActivity main = openMyTeamWithoutTeam();
        main.findViewById(R.id.buttonTeamCreate).performClick();
        EditTeamActivity create = Host.next(main, EditTeamActivity.class);
        Host.until(() -> create.findViewById(R.id.mainContainer).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, create.findViewById(R.id.radioPrivate).getVisibility());

        create.findViewById(R.id.buttonSend).performClick();
        // Validation shows its dialog at once on click, before any request, so no wait is needed.
        assertEquals("Please enter a name.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((TextView) create.findViewById(R.id.editName)).setText("Dawn Patrol");
        create.findViewById(R.id.buttonSend).performClick();
        assertEquals("Please enter your grouping.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Still three teams, so neither failed attempt created one.
        assertEquals(3, b.teams.size());

        create.findViewById(R.id.buttonSegment).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        create.findViewById(R.id.buttonSend).performClick();
        Host.until(create::isFinishing);
        StubBackend.Team team = b.teams.values().stream().filter(t -> t.title.equals("Dawn Patrol")).findFirst().get();
        // The team is public even though no option was clicked, because invites are disabled.
        assertFalse(team.inviteOnly);
        assertEquals(Integer.valueOf(1), team.segmentId);
    }
}
