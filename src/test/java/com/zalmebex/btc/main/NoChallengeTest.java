/*
 * Drives the screen shown when the stub backend has no challenge. Each test builds a fresh
 * StubBackend, then waitingScreen clears its challenge, signs a user in and launches the screen.
 * The first test registers a device and logs out, then checks that the backend device list and the
 * local session key are both empty. The other two follow the delete button into
 * GDPRDeleteActivity, which on this path asks for the password, and check the backend's user and
 * team records.
 */
package com.zalmebex.btc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.api.resources.DevicesResource;
import com.zalmebex.btc.onboarding.GDPRDeleteActivity;
import com.zalmebex.btc.onboarding.OnboardingActivity;
import com.zalmebex.btc.support.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubbackend.StubBackend;

/** J13: with no challenge the user waits and can log out, or delete the account with the password (J10). */
@RunWith(RobolectricTestRunner.class)
public class NoChallengeTest {
    /**
     * The challenge has to be cleared before the launch so the activity opens in its waiting
     * state. The delete tests expect this signed-in user to be stored under key 1.
     */
    private NoChallengeActivity waitingScreen(StubBackend b) {
        b.challenge = null;
        Host.signIn("alice@acme.example", "alice-pass");
        return Host.launch(NoChallengeActivity.class);
    }

    @Test
    public void logoutRemovesTheDeviceAndStartsOver() {
        StubBackend b = Host.backend();
        Context app = RuntimeEnvironment.getApplication();
        NoChallengeActivity waiting = waitingScreen(b);
        // A device is registered and its id stored before the logout, so the logout has a device
        // to remove. The error callback fails the test instead of leaving the wait below to run
        // on.
        DevicesResource.createDevice(app, "fcm-token", true, device -> Preferences.setApiDeviceId(app, device.id),
                error -> { throw new AssertionError(error.message); });
        Host.until(() -> Preferences.getApiDeviceId(app) != -1);
        assertEquals("Hold tight, we're busy creating our challenge.",
                ((TextView) waiting.findViewById(R.id.textDescription)).getText().toString());

        // Logout has to do two things before onboarding shows again: remove the device from the
        // backend and clear the stored session key.
        waiting.findViewById(R.id.buttonLogout).performClick();

        Host.next(waiting, OnboardingActivity.class);
        assertTrue(b.devices.isEmpty());
        assertFalse(Preferences.hasSessionKey(app));
    }

    @Test
    public void deleteAccountWithPassword() {
        StubBackend b = Host.backend();
        NoChallengeActivity waiting = waitingScreen(b);
        waiting.findViewById(R.id.buttonDeleteAccount).performClick();
        GDPRDeleteActivity delete = Host.next(waiting, GDPRDeleteActivity.class);
        // On this path the terms checkbox is hidden and the password confirms the deletion. The
        // decline path in GDPRConsentTest is the reverse.
        assertEquals(View.GONE, delete.findViewById(R.id.checkTerms).getVisibility());

        ((EditText) delete.findViewById(R.id.editPassword)).setText("alice-pass");
        delete.findViewById(R.id.buttonDelete).performClick();

        assertEquals("Your account has been deleted.", Host.dialogMessage());
        assertFalse(b.users.containsKey(1));
        // After user 1 is deleted, team 1 is still there and lists member 2 with the admin role.
        assertEquals("admin", b.teams.get(1).members.get(2));
        // The success dialog has to be confirmed before the screen moves on to onboarding.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.next(delete, OnboardingActivity.class);
    }

    @Test
    public void deleteNeedsTheRightPassword() {
        StubBackend b = Host.backend();
        NoChallengeActivity waiting = waitingScreen(b);
        waiting.findViewById(R.id.buttonDeleteAccount).performClick();
        GDPRDeleteActivity delete = Host.next(waiting, GDPRDeleteActivity.class);
        EditText password = delete.findViewById(R.id.editPassword);

        // A password of spaces only counts as no password. The message is asserted right after the
        // click, with no wait.
        password.setText("   ");
        delete.findViewById(R.id.buttonDelete).performClick();
        assertEquals("Please confirm your password.", Host.dialogMessage());

        password.setText("wrong-pass");
        delete.findViewById(R.id.buttonDelete).performClick();
        // A wrong password is refused only by the backend's reply, hence the wait. Afterwards the
        // form stays visible and user 1 still exists.
        Host.until(() -> Host.dialogMessage().equals("The password you entered is incorrect."));
        assertEquals(View.VISIBLE, delete.findViewById(R.id.mainContainer).getVisibility());
        assertTrue(b.users.containsKey(1));
    }
}
