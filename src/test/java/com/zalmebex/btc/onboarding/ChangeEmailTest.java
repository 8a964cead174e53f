/*
 * Covers changing the email address from the verify-email page. The send helper signs in user 5,
 * waits for VerifyEmailFragment and enters the same address in both fields. One test checks that a
 * new address is stored both by the backend and in MainControlObject.user. The other uses an
 * address that already belongs to another user and follows the error dialog's neutral button to
 * the help article the Intercom client records.
 */
package com.zalmebex.btc.onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.main.MainControlObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import io.intercom.android.sdk.Intercom;
import stubbackend.StubBackend;

/** J8: change the email from the verify-email page; J15: an error's help article opens in Intercom. */
@RunWith(RobolectricTestRunner.class)
public class ChangeEmailTest {
    /**
     * User 5 starts with an unconfirmed email, so onboarding reaches the verify-email page. The
     * helper waits until that fragment is visible before tapping Change email.
     */
    private ChangeEmailActivity send(String email) {
        Host.signIn("erin@acme.example", "erin-pass");
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        Host.until(() -> onboarding.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VerifyEmailFragment && f.isVisible()));
        onboarding.findViewById(R.id.buttonChangeEmail).performClick();
        ChangeEmailActivity change = Host.next(onboarding, ChangeEmailActivity.class);
        ((EditText) change.findViewById(R.id.editEmail)).setText(email);
        ((EditText) change.findViewById(R.id.editEmailConfirm)).setText(email);
        change.findViewById(R.id.buttonSend).performClick();
        return change;
    }

    @Test
    public void newEmailIsSaved() {
        StubBackend b = Host.backend();
        ChangeEmailActivity change = send("erin.new@acme.example");

        // The screen finishes once the change succeeds, and only then are the backend copy and the
        // shared copy checked.
        Host.until(change::isFinishing);
        assertEquals("erin.new@acme.example", b.users.get(5).email);
        assertEquals("erin.new@acme.example", MainControlObject.user.email);
    }

    @Test
    public void takenEmailOffersItsHelpArticle() {
        Host.backend();
        send("bob@acme.example");

        // The dialog appears only after the server's reply, so the wait checks both that a dialog
        // exists and what its message says.
        Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "The email has already been taken.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // opened lists what the Intercom client was asked to show, here the article for changing
        // an email.
        Host.until(() -> !Intercom.client().opened.isEmpty());
        assertEquals(List.of("article:changing-your-email"), Intercom.client().opened);
    }
}
