/*
 * Tests the settings screen, with openSettings as the shared entry that signs in, launches
 * MainActivity, taps Settings and waits for the screen; AvatarTest reuses it. Each test checks
 * both the stub backend and Preferences, so a change must reach the server and the device.
 */
package com.zalmebex.btc.sectionSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.onboarding.OnboardingActivity;
import com.zalmebex.btc.support.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import io.intercom.android.sdk.Intercom;

import stubbackend.StubBackend;

/** J43-J45: the settings screen changes the distance unit, opens help and logs out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static MainActivity openSettings(String email, String password) {
        Host.signIn(email, password);
        MainActivity main = Host.launch(MainActivity.class);
        main.findViewById(R.id.buttonSettings).performClick();
        // The settings screen is shown asynchronously; buttonDistanceType is null until it is in
        // place.
        Host.until(() -> main.findViewById(R.id.buttonDistanceType) != null);
        return main;
    }

    /** J43: the unit toggles between kilometres and miles, on the server, in Preferences and on screen. */
    @Test
    public void changesDistanceUnit() {
        StubBackend b = Host.backend();
        MainActivity main = openSettings("alice@acme.example", "alice-pass");
        TextView status = main.findViewById(R.id.buttonDistanceTypeStatus);
        assertEquals("(Kilometres)", status.getText().toString());

        main.findViewById(R.id.buttonDistanceType).performClick();
        // The label only changes after the server answers, so the test polls for it.
        Host.until(() -> status.getText().toString().equals("(Miles)"));
        // The server stores "miles" and "kilometers", while the label reads "(Kilometres)".
        assertEquals("miles", b.users.get(1).displayUnit);
        assertEquals(Distance.Type.MILES, Preferences.getDisplayDistanceType(main));

        main.findViewById(R.id.buttonDistanceType).performClick();
        Host.until(() -> status.getText().toString().equals("(Kilometres)"));
        assertEquals("kilometers", b.users.get(1).displayUnit);
    }

    /** J45: Help & Support opens Intercom's messenger; the footer shows the version and the PIN. */
    @Test
    public void helpOpensMessengerAndFooterShowsVersionAndPin() {
        StubBackend b = Host.backend();
        MainActivity main = openSettings("alice@acme.example", "alice-pass");

        main.findViewById(R.id.buttonHelp).performClick();

        // opened records each Intercom screen shown; exactly one, the messenger, is expected.
        assertEquals(List.of("messenger"), Intercom.client().opened);
        assertEquals("Version 1.12.1 (40)", ((TextView) main.findViewById(R.id.textVersion)).getText().toString());
        // The PIN is read from the backend user, so the check holds for whatever PIN the backend
        // seeds.
        assertEquals("Support PIN: " + b.users.get(1).pin, ((TextView) main.findViewById(R.id.textPin)).getText().toString());
    }

    /** J44: logging out deletes the device, clears the session and returns to onboarding. */
    @Test
    public void logoutDeletesDeviceAndReturnsToOnboarding() {
        StubBackend b = Host.backend();
        MainActivity main = openSettings("alice@acme.example", "alice-pass");
        // An id of -1 means no device has been registered yet; registration happens asynchronously
        // after launch.
        Host.until(() -> Preferences.getApiDeviceId(main) != -1);
        assertTrue(b.devices.containsKey(Preferences.getApiDeviceId(main)));

        main.findViewById(R.id.buttonLogout).performClick();

        // Logout ends by starting onboarding, which this waits for before checking what was
        // cleared.
        Host.next(main, OnboardingActivity.class);
        assertTrue(b.devices.isEmpty());
        assertFalse(Preferences.hasSessionKey(main));
        assertEquals(-1, Preferences.getApiDeviceId(main));
        // A null registration means the user was logged out of Intercom too.
        assertNull(Intercom.client().registration);
        assertTrue(main.isFinishing());
    }

    /** J44 with Google Fit on: after confirming, Fit is disconnected on the server before logging out. */
    @Test
    public void logoutWithGoogleFitDisconnectsItFirst() {
        StubBackend b = Host.backend();
        MainActivity main = openSettings("bob@acme.example", "bob-pass");
        // Google Fit is turned on locally only; with it on, logout first shows a confirmation,
        // which the test accepts.
        Preferences.setGoogleFitOn(main, true);

        main.findViewById(R.id.buttonLogout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Host.next(main, OnboardingActivity.class);
        // User 2 is the record for the account signed in here, and must no longer list Google Fit.
        assertFalse(b.users.get(2).apps.containsKey("googlefit"));
        assertFalse(Preferences.getGoogleFitOn(main));
        assertFalse(Preferences.hasSessionKey(main));
    }
}
