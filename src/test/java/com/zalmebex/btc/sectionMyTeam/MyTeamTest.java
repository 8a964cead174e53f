/*
 * Tests open My Team from MainActivity's menu against the stub backend, as an admin or as a
 * member. They act through the screen's buttons and Robolectric's shadow dialogs, then check both
 * the screen and the backend's teams, users and invites. openMyTeam waits for the team screen to
 * become visible. For an admin it also waits for the invite rows, which fill in after the rest of
 * the screen. Later steps wait on backend state and UI together, because each action reloads the
 * screen.
 */
package com.zalmebex.btc.sectionMyTeam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubbackend.StubBackend;

/** J27, J28, J31: view my team; invite someone (a refused invite first) and cancel it; edit my team or leave it. */
@RunWith(RobolectricTestRunner.class)
public class MyTeamTest {
    /**
     * Shared with NoTeamTest by static import. It throws if the view is not a TextView.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Opens My Team from the menu and waits for the team screen (with its admin part). */
    static MainActivity openMyTeam(String email, String password, boolean admin) {
        Host.signIn(email, password);
        MainActivity main = Host.launch(MainActivity.class);
        main.findViewById(R.id.buttonMyTeam).performClick();
        // A visible main container marks the team as loaded. When admin is true, the wait also
        // needs at least one invite row.
        Host.until(() -> main.findViewById(R.id.mainContainer) != null
                && main.findViewById(R.id.mainContainer).getVisibility() == View.VISIBLE
                && (!admin || ((ViewGroup) main.findViewById(R.id.invitesContainer)).getChildCount() > 0));
        return main;
    }

    @Test
    public void adminSeesMembersPlacingGraphAndInvites() {
        Host.backend();
        MainActivity main = openMyTeam("alice@acme.example", "alice-pass", true);

        assertEquals("Trail Blazers", text(main.findViewById(R.id.textName)));
        ViewGroup members = main.findViewById(R.id.membersContainer);
        // Exactly two members, listed in order as Alice then Bob.
        assertEquals(2, members.getChildCount());
        assertEquals("Alice Walker", text(members.getChildAt(0).findViewById(R.id.textMemberName)));
        assertEquals("Bob Stride", text(members.getChildAt(1).findViewById(R.id.textMemberName)));
        // The team's rank is shown overall and within its segment.
        assertEquals("1 / 3 (Overall) and 1 / 2 (North Office)", text(main.findViewById(R.id.textLeaderboardValue)));
        // The graph sits three fragment managers deep: the activity's first fragment, then its
        // first child, then that child's first child.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()
                .get(0).getChildFragmentManager().getFragments().get(0) instanceof TeamGraphIndividualFragment);
        // Dan's pending invite, then a free place for each of the other 5 of 8, then the limit.
        ViewGroup invites = main.findViewById(R.id.invitesContainer);
        assertEquals(1 + 5 + 1, invites.getChildCount());
        assertEquals("Invite Pending - Sent to \"Dan Solo\"", text(invites.getChildAt(0).findViewById(R.id.textInviteDescription)));
        // Index 6 is the seventh and last row, which holds the team limit text.
        assertEquals("Teams are limited to 8 users", text(invites.getChildAt(6).findViewById(R.id.textTeamLimit)));
    }

    /** Before the challenge starts no member has a daily distance yet: the graph has no day to show. */
    @Test
    public void teamShowsBeforeTheChallengeStarts() {
        StubBackend b = Host.backend();
        // A start one day after the seeded moment means no daily distance exists yet.
        b.challengeStart = b.seededAt.plusDays(1);
        MainActivity main = openMyTeam("alice@acme.example", "alice-pass", true);

        assertEquals(2, ((ViewGroup) main.findViewById(R.id.membersContainer)).getChildCount());
        // With no day to show, the graph's date label stays empty.
        assertEquals("", text(main.findViewById(R.id.textDate)));
    }

    @Test
    public void adminInvitesByNameAndEmailThenCancels() {
        StubBackend b = Host.backend();
        MainActivity main = openMyTeam("alice@acme.example", "alice-pass", true);
        ViewGroup invites = main.findViewById(R.id.invitesContainer);

        // Row 0 is Dan's pending invite, so row 1 is the first free place.
        invites.getChildAt(1).findViewById(R.id.buttonInvite).performClick();
        Host.until(() -> main.findViewById(R.id.buttonInviteSend) != null);
        ((TextView) main.findViewById(R.id.editInviteNickname)).setText("Frank");
        // The server's refusal is shown and the popup stays open for another try.
        ((TextView) main.findViewById(R.id.editInviteEmail)).setText("dan@acme.example");
        main.findViewById(R.id.buttonInviteSend).performClick();
        Host.until(() -> "dan@acme.example has already been invited."
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // The refused attempt stored nothing, so the only invite is still the seeded one to Dan.
        assertEquals(1, b.invites.size());
        ((TextView) main.findViewById(R.id.editInviteEmail)).setText("frank@acme.example");
        main.findViewById(R.id.buttonInviteSend).performClick();
        // The popup has closed once its send button is gone. Row 1 then describes the new invite
        // to Frank.
        Host.until(() -> invites.getChildCount() > 0 && main.findViewById(R.id.buttonInviteSend) == null
                && text(invites.getChildAt(1).findViewById(R.id.textInviteDescription)).contains("Frank"));

        StubBackend.Invite sent = b.invites.values().stream().filter(i -> i.name.equals("Frank")).findFirst().get();
        assertEquals("frank@acme.example", sent.email);
        assertEquals(1, sent.teamId);

        invites.getChildAt(1).findViewById(R.id.buttonInviteDelete).performClick();
        // Confirms the cancel prompt.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait needs all three: the backend status, seven rows again (Dan's, five free places
        // and the limit), and row 1 back to an invite button.
        Host.until(() -> sent.status.equals("cancelled") && invites.getChildCount() == 7
                && invites.getChildAt(1).findViewById(R.id.buttonInvite).getVisibility() == View.VISIBLE);
        // Each reload after a sent or cancelled invite shows the graph anew, not one more graph.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.teamGraphFragmentContainer)).getChildCount());
    }

    @Test
    public void adminEditsTeam() {
        StubBackend b = Host.backend();
        MainActivity main = openMyTeam("alice@acme.example", "alice-pass", true);

        main.findViewById(R.id.textEdit).performClick();
        // For the admin, item 0 of the options dialog opens the edit form.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        EditTeamActivity edit = Host.next(main, EditTeamActivity.class);
        assertEquals("Trail Blazers", text(edit.findViewById(R.id.editName)));
        // The form shows the team's current segment. Left as it is, the segment stays id 1 after
        // saving.
        assertEquals("North Office", text(edit.findViewById(R.id.buttonSegment)));
        ((TextView) edit.findViewById(R.id.editName)).setText("Trail Blazers Plus");
        edit.findViewById(R.id.buttonSend).performClick();
        // The form finishing marks that the save has completed.
        Host.until(edit::isFinishing);

        assertEquals("Trail Blazers Plus", b.teams.get(1).title);
        assertEquals(Integer.valueOf(1), b.teams.get(1).segmentId);
        // The shared MainControlObject team is updated as well as the backend's record.
        assertEquals("Trail Blazers Plus", MainControlObject.userTeam.title);
    }

    @Test
    public void memberLeavesTeam() {
        StubBackend b = Host.backend();
        MainActivity main = openMyTeam("bob@acme.example", "bob-pass", false);

        main.findViewById(R.id.textEdit).performClick();
        // For a member, item 0 leads to a confirmation, and its positive button leaves the team.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The no-team screen's pending invites list appearing shows that the leave has taken
        // effect.
        Host.until(() -> main.findViewById(R.id.pendingInvitesContainer) != null);

        assertNull(b.users.get(2).teamId);
        assertFalse(b.teams.get(1).members.containsKey(2));
        assertNull(MainControlObject.userTeam);
    }
}
