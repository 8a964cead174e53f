/*
 * Each test sets the stub site's registration mode, builds the onboarding activity and switches
 * its page to the register tab. It then fills the form and checks either the stored user or the
 * dialog message. The controller and the activity are kept in fields, so a test can reach them
 * after registerPage returns and pause the activity when verification shows.
 */
package com.zalmebex.btc.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.main.MainControlObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubbackend.StubBackend;

/** J5: register, with open, access-code and closed registration. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * Set by each registerPage call and replaced on the second call in the same test.
     */
    private ActivityController<OnboardingActivity> controller;
    private OnboardingActivity onboarding;

    /**
     * The mode is written to settings.registration before Host.chooseSite and before the activity
     * is built, so the page opens with that mode. The page view is returned after the register tab
     * is clicked.
     */
    private View registerPage(StubBackend b, String registration) {
        b.site.getAsJsonObject("settings").addProperty("registration", registration);
        Host.chooseSite();
        controller = Robolectric.buildActivity(OnboardingActivity.class).setup();
        onboarding = controller.get();
        View page = Host.fragment(onboarding, RegisterLoginFragment.class).requireView();
        page.findViewById(R.id.tabRegister).performClick();
        return page;
    }

    /**
     * A missing id or a view that isn't an EditText makes the cast fail.
     */
    private static void fill(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Fay's details, every field right. */
    private static void fillForm(View page) {
        fill(page, R.id.editRegisterEmail, "fay@acme.example");
        fill(page, R.id.editRegisterEmailConfirm, "fay@acme.example");
        fill(page, R.id.editRegisterPassword, "fay-pass");
        fill(page, R.id.editRegisterPasswordConfirm, "fay-pass");
        fill(page, R.id.editRegisterName, "Fay Long");
        ((CheckBox) page.findViewById(R.id.checkTerms)).setChecked(true);
    }

    @Test
    public void registerOpen() {
        StubBackend b = Host.backend();
        View page = registerPage(b, "open");
        fillForm(page);
        page.findViewById(R.id.buttonNext).performClick();

        // A new account's email is unconfirmed, so onboarding goes on to verification.
        Host.fragment(onboarding, VerifyEmailFragment.class);
        // Finds the new account by email; get() throws if no account was created.
        StubBackend.User fay = b.users.values().stream().filter(u -> u.email.equals("fay@acme.example")).findFirst().get();
        assertEquals("Fay Long", fay.name);
        // The consent text stored is exactly the string of the checkbox resource.
        assertEquals(onboarding.getString(R.string.gdprConsentCheckbox), fay.consentText);
        controller.pause(); // stops the page's polling
    }

    /** The access code is checked on the device before the form and by the server; closed registration hides the form. */
    @Test
    public void registerWithCodeOrClosed() {
        StubBackend b = Host.backend();
        View page = registerPage(b, "code");
        assertEquals(View.VISIBLE, page.findViewById(R.id.editRegisterCodeContainer).getVisibility());
        // Only the email is filled, not its confirmation, so once the code passes, the next check
        // to fail is the email match.
        fill(page, R.id.editRegisterCode, "GUESS");
        fill(page, R.id.editRegisterEmail, "fay@acme.example");
        page.findViewById(R.id.buttonNext).performClick();
        assertTrue(Host.dialogMessage().startsWith("You haven't entered the correct access code."));
        // ... with the right code (any case) the form's own checks come next.
        fill(page, R.id.editRegisterCode, "acme2024");
        page.findViewById(R.id.buttonNext).performClick();
        assertEquals("Your emails don't match.", Host.dialogMessage());
        // The server checks the code too: here the organiser changed it after the app loaded the site.
        b.site.getAsJsonObject("settings").addProperty("access_code", "ACME2025");
        // The app still holds the code it loaded with the site, so the device check passes and
        // only the server refuses the form.
        fillForm(page);
        page.findViewById(R.id.buttonNext).performClick();
        assertEquals("The access code is not correct.", Host.dialogMessage());
        // A refusal by the server creates no account.
        assertTrue(b.users.values().stream().noneMatch(u -> u.email.equals("fay@acme.example")));
        // Putting the server's code back lets the same filled form go through.
        b.site.getAsJsonObject("settings").addProperty("access_code", "ACME2024");
        page.findViewById(R.id.buttonNext).performClick();
        Host.fragment(onboarding, VerifyEmailFragment.class);
        controller.pause();
        // Logging out ends the session before the second registerPage call starts on a fresh
        // backend.
        MainControlObject.logout(onboarding);

        b = Host.backend();
        page = registerPage(b, "closed");
        // Closed mode hides the form with INVISIBLE, not GONE, and shows the closed text instead.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.registerContentContainer).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.textRegistrationClosed).getVisibility());
    }
}
