package com.zalmebex.btc.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.support.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubbackend.StubBackend;

/** J7: verify email (poll until confirmed, resend, log out). */
@RunWith(RobolectricTestRunner.class)
public class VerifyEmailTest {
    private ActivityController<OnboardingActivity> controller;

    /** Erin's stored session: her email is not confirmed yet. */
    private View verifyPage() {
        Host.signIn("erin@acme.example", "erin-pass");
        controller = Robolectric.buildActivity(OnboardingActivity.class).setup();
        return Host.fragment(controller.get(), VerifyEmailFragment.class).requireView();
    }

    @After
    public void stopPolling() {
        controller.pause();
    }

    @Test
    public void resendThenConfirm() {
        StubBackend b = Host.backend();
        View page = verifyPage();
        assertEquals("erin@acme.example", ((TextView) page.findViewById(R.id.textDescription2)).getText().toString());

        page.findViewById(R.id.buttonResend).performClick();
        assertEquals("We have sent a new confirmation email to erin@acme.example.", Host.dialogMessage());
        assertEquals(List.of(5), b.verifyResends);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        b.users.get(5).emailConfirmed = true; // she follows the link in the email
        // Erin has not consented yet, so consent comes next.
        Host.next(controller.get(), GDPRConsentActivity.class);
    }

    /** A poll that confirms the email while the page is paused moves on only once it is back. */
    @Test
    public void confirmedWhilePaused() throws Exception {
        StubBackend b = Host.backend();
        verifyPage();
        Thread.sleep(1000);
        Host.idle(0); // the first poll has answered
        b.users.get(5).emailConfirmed = true;
        // The next poll, 5 s on, answers; the page pauses before the answer is handled.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(20);
        controller.pause();
        Host.idle(0);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.resume();
        Host.next(controller.get(), GDPRConsentActivity.class);
    }

    @Test
    public void logOut() {
        Host.backend();
        View page = verifyPage();
        TextView back = page.findViewById(R.id.buttonBack);
        assertEquals("Logout", back.getText().toString());

        back.performClick();
        Host.fragment(controller.get(), RegisterLoginFragment.class);
        assertFalse(Preferences.hasSessionKey(controller.get()));
    }
}
