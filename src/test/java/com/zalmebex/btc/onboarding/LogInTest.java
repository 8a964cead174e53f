/*
 * Tests the login page of onboarding against a fresh stub backend, with Host.chooseSite run first
 * so the page is reached directly. One test enters a wrong and then a right password and checks
 * that the stored session key belongs to the expected user. The other asks for a reset link and
 * checks the backend's list of reset requests.
 */
package com.zalmebex.btc.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.support.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubbackend.StubBackend;

/** J4: log in with email and password; J6: reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LogInTest {
    @Test
    public void logIn() {
        StubBackend b = Host.backend();
        // The site is chosen before the activity starts, so onboarding opens on
        // RegisterLoginFragment.
        Host.chooseSite();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        View page = Host.fragment(onboarding, RegisterLoginFragment.class).requireView();
        ((EditText) page.findViewById(R.id.editLoginEmail)).setText("bob@acme.example");
        ((EditText) page.findViewById(R.id.editLoginPassword)).setText("wrong");
        page.findViewById(R.id.buttonNext).performClick();
        // With the wrong password the backend's message is shown and the flow stays on the login
        // page.
        assertEquals("These credentials do not match our records.", Host.dialogMessage());

        ((EditText) page.findViewById(R.id.editLoginPassword)).setText("bob-pass");
        page.findViewById(R.id.buttonNext).performClick();

        Host.next(onboarding, MainActivity.class);
        // The session key stored locally maps to user 2 in the backend, the account whose email
        // was entered.
        assertEquals(Integer.valueOf(2), b.sessions.get(Preferences.getSessionKey(onboarding)));
    }

    @Test
    public void resetPassword() {
        StubBackend b = Host.backend();
        Host.chooseSite();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        View page = Host.fragment(onboarding, RegisterLoginFragment.class).requireView();
        ((EditText) page.findViewById(R.id.editLoginEmail)).setText("carol@acme.example");
        page.findViewById(R.id.buttonForgotPassword).performClick();

        // Only the email field is filled in; the reset request needs no password.
        assertEquals("We have emailed you a password reset link.", Host.dialogMessage());
        assertTrue(b.resetRequests.contains("carol@acme.example"));
    }
}
