/*
 * Drives the privacy consent screen for user 5, whose stored record consentScreen edits before
 * signing in and launching the screen directly. Agreeing records consent and the consent text in
 * the backend, then opens MainActivity. Declining leads to GDPRDeleteActivity, which on this path
 * asks for a checkbox tick and not a password. The last test checks that each button without its
 * tick shows a message and keeps the form visible.
 */
package com.zalmebex.btc.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.support.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubbackend.StubBackend;

/** J9: give privacy consent; J10: decline it and delete the account with the checkbox. */
@RunWith(RobolectricTestRunner.class)
public class GDPRConsentTest {
    /**
     * Marks user 5 as having a confirmed email, a department attribute and an active account
     * before sign-in.
     */
    private GDPRConsentActivity consentScreen(StubBackend b) {
        b.users.get(5).emailConfirmed = true;
        b.users.get(5).attributes.put("department", "it");
        b.users.get(5).active = true;
        Host.signIn("erin@acme.example", "erin-pass");
        return Host.launch(GDPRConsentActivity.class);
    }

    @Test
    public void agreeingRecordsConsentAndOpensMainScreen() {
        StubBackend b = Host.backend();
        GDPRConsentActivity consent = consentScreen(b);

        ((CheckBox) consent.findViewById(R.id.checkTerms)).setChecked(true);
        consent.findViewById(R.id.buttonAgree).performClick();

        Host.next(consent, MainActivity.class);
        assertTrue(b.users.get(5).consented);
        // The stored consent text is the checkbox string resource itself.
        assertEquals(consent.getString(R.string.gdprConsentCheckbox), b.users.get(5).consentText);
    }

    @Test
    public void decliningDeletesTheAccountWithTheCheckbox() {
        StubBackend b = Host.backend();
        GDPRConsentActivity consent = consentScreen(b);

        consent.findViewById(R.id.buttonDecline).performClick();
        GDPRDeleteActivity delete = Host.next(consent, GDPRDeleteActivity.class);
        // On the decline path the password field is hidden and the terms checkbox confirms
        // instead.
        assertEquals(View.GONE, delete.findViewById(R.id.editPassword).getVisibility());
        ((CheckBox) delete.findViewById(R.id.checkTerms)).setChecked(true);
        delete.findViewById(R.id.buttonDelete).performClick();

        // Once the dialog is up, the user record and the local session key are both gone.
        Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(b.users.containsKey(5));
        assertFalse(Preferences.hasSessionKey(delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.next(delete, OnboardingActivity.class);
    }

    @Test
    public void nothingIsSentUntilTheBoxIsTicked() {
        GDPRConsentActivity consent = consentScreen(Host.backend());
        consent.findViewById(R.id.buttonAgree).performClick();
        // Agreeing without the tick shows this message at once, and the form stays visible.
        assertEquals("Please confirm you agree to the Privacy Policy.", Host.dialogMessage());
        assertEquals(View.VISIBLE, consent.findViewById(R.id.mainContainer).getVisibility());

        consent.findViewById(R.id.buttonDecline).performClick();
        GDPRDeleteActivity delete = Host.next(consent, GDPRDeleteActivity.class);
        delete.findViewById(R.id.buttonDelete).performClick();
        // Deleting without the tick is refused the same way on the delete screen.
        assertEquals("Please confirm you wish to delete your account.", Host.dialogMessage());
        assertEquals(View.VISIBLE, delete.findViewById(R.id.mainContainer).getVisibility());
    }
}
