/*
 * Each test signs in a stub user, starts an activity and checks where the app lands. With a stored
 * session the main screen opens with the challenge and team loaded, and with no challenge on the
 * backend the waiting screen opens. A session check that answers while the activity is stopped
 * shows the verify-email page once it is back. A newer version on the backend shows an update
 * dialog first: its Update Later button lets the start go on, or closes the app when the update is
 * forced. Only the forced case leaves the last-notified version unsaved.
 */
package com.zalmebex.btc.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.main.NoChallengeActivity;
import com.zalmebex.btc.support.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubbackend.StubBackend;

/** J1: a stored session is checked and the preloaded app opens on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartWithSessionTest {
    @Test
    public void storedSessionOpensMainScreen() {
        Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");
        // Clearing the static challenge first means the later non-null check shows that launching
        // loaded it.
        MainControlObject.challenge = null;

        MainActivity main = Host.launch(MainActivity.class);

        assertNotNull(MainControlObject.challenge);
        assertEquals("Trail Blazers", MainControlObject.userTeam.title);
        assertNotNull(main.getWindow().getDecorView());
    }

    @Test
    public void withoutChallengeOpensWaitingScreen() {
        StubBackend b = Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");
        // The backend's challenge is removed after sign-in and before the launch.
        b.challenge = null;

        NoChallengeActivity waiting = Host.launch(NoChallengeActivity.class);

        TextView description = waiting.findViewById(R.id.textDescription);
        assertTrue(description.getText().toString().startsWith("Hold tight"));
    }

    /** The session check answers after the app went to the background: its page shows on return. */
    @Test
    public void sessionAnswerWhileInTheBackground() {
        Host.backend();
        Host.signIn("erin@acme.example", "erin-pass");
        ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class).setup();
        // The activity is paused, saves its state and stops. Host.until then waits, while it is
        // stopped, for a VerifyEmailFragment to be added.
        controller.pause().saveInstanceState(new Bundle()).stop();
        Host.until(() -> controller.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VerifyEmailFragment));

        // After start and resume, the fragment must actually be shown.
        controller.start().resume();
        Host.fragment(controller.get(), VerifyEmailFragment.class);
        controller.pause(); // stops the page's polling
    }

    /** A newer version asks first; "Update Later" remembers it and the start goes on. */
    @Test
    public void newerVersionAsksBeforeTheSessionCheck() {
        StubBackend b = Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");
        // Version 41, not forced; after Update Later, 41 is read back as the last version
        // notified.
        b.versions = JsonParser.parseString("{\"android\":{\"version\":\"41\",\"forced\":false,\"summary\":\"New routes.\"}}").getAsJsonObject();

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        assertEquals("New routes.", Host.dialogMessage());
        // BUTTON_NEGATIVE is the Update Later button in both update tests.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Host.next(onboarding, MainActivity.class);
        assertEquals(41, Preferences.getLastVersionNotified(onboarding));
    }

    /** A forced update can't be postponed: "Update Later" closes the app. */
    @Test
    public void forcedUpdateLaterCloses() {
        StubBackend b = Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");
        b.versions = JsonParser.parseString("{\"android\":{\"version\":\"41\",\"forced\":true,\"summary\":\"Required.\"}}").getAsJsonObject();

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        assertEquals("Required.", Host.dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Host.until(onboarding::isFinishing);
        // When the update is forced, no version is saved, so the preference reads 0.
        assertEquals(0, Preferences.getLastVersionNotified(onboarding));
    }
}
