package com.zalmebex.btc.sectionSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.ServiceUnavailableActivity;
import com.zalmebex.btc.onboarding.OnboardingActivity;
import com.zalmebex.btc.support.Codes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubbackend.StubBackend;

/** J46-J48: the sync-devices screen, and connecting and disconnecting Fitbit and Garmin. */
@RunWith(RobolectricTestRunner.class)
public class SyncDevicesTest {

    static MainActivity openSyncDevices(String email, String password) {
        Host.signIn(email, password);
        MainActivity main = Host.launch(MainActivity.class);
        main.findViewById(R.id.buttonSyncDevices).performClick();
        // contentContainer becoming visible marks the end of the connected-apps lookup.
        Host.until(() -> main.findViewById(R.id.contentContainer) != null
                && main.findViewById(R.id.contentContainer).getVisibility() == View.VISIBLE);
        return main;
    }

    static void click(MainActivity main, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case; the
        // first match is clicked, and none found throws.
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    static String status(MainActivity main) {
        return ((TextView) main.findViewById(R.id.textStatusDescription)).getText().toString();
    }

    /** The browser: opens the started VIEW intent's page and follows its first link back into the app. */
    static Uri allow(MainActivity main, String authUrl) throws Exception {
        Intent[] started = new Intent[1];
        // The intent may start only after a request completes, for Garmin after the request token
        // is issued, so the test polls until one appears.
        Host.until(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        Intent view = started[0];
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(authUrl, view.getDataString());
        String page;
        // Fetches the authorisation page the intent points at, as a browser would.
        try (InputStream in = new URL(view.getDataString()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Takes the first double-quoted href on the page, which stands for the user allowing
        // access.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(link.find());
        // HTML writes & as &amp; inside attributes, so it is restored before the query string is
        // parsed.
        return Uri.parse(link.group(1).replace("&amp;", "&"));
    }

    /** The OAuth return, as the browser hands the btc:// link to the launcher. */
    static MainActivity returnToApp(Uri link) {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        return Host.next(onboarding, MainActivity.class);
    }

    /** Waits for the connect message, then opens the screen again: its first /apps answer can land after the connect. */
    static void reopenAfter(MainActivity main, String message) {
        // Asserts the message of the currently shown dialog, then reopens the screen so a fresh
        // /apps lookup shows the new connection.
        assertEquals(message, Host.dialogMessage());
        main.findViewById(R.id.buttonSyncDevices).performClick();
    }

    static void disconnect(MainActivity main) {
        // Looking inside activeConnectionContainer picks the disconnect button of the current
        // connection.
        main.findViewById(R.id.activeConnectionContainer).findViewById(R.id.buttonDisconnect).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** J46: only one tracker at a time; an Apple Health link is offered for removal first. */
    @Test
    public void onlyOneTrackerAtATimeAndAppleHealthRemoval() {
        StubBackend b = Host.backend();
        // Both links are put on the server before the screen opens, so its first load sees Fitbit
        // and Apple Health together.
        b.users.get(1).apps.put("fitbit", new HashMap<>());
        b.users.get(1).apps.put("apple-healthkit", new HashMap<>());
        MainActivity main = openSyncDevices("alice@acme.example", "alice-pass");
        assertEquals("You are connected to Fitbit.", status(main));

        click(main, "Connect to Garmin");
        // With an Apple Health link present, connecting anything first offers to remove it.
        assertTrue(Host.dialogMessage().contains("Apple Health"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.until(() -> Host.dialogMessage().equals("Apple Health has been disconnected."));
        assertFalse(b.users.get(1).apps.containsKey("apple-healthkit"));

        click(main, "Connect to Garmin");
        // Fitbit is still connected, so Garmin is refused and no Garmin request token is
        // requested.
        assertEquals("You're already connected to another tracker. Please disconnect first.", Host.dialogMessage());
        assertTrue(b.garminTokens.isEmpty());
        assertTrue(b.users.get(1).apps.containsKey("fitbit"));
    }

    /** J47: Fitbit's code comes back through the launcher, is exchanged for tokens and recorded; then disconnect. */
    @Test
    public void connectsAndDisconnectsFitbit() throws Exception {
        StubBackend b = Host.backend();
        MainActivity main = openSyncDevices("alice@acme.example", "alice-pass");

        click(main, "Connect to Fitbit");
        Uri link = allow(main, Codes.FITBIT_AUTH_URL);
        // Scheme and host are joined without the query, which carries the code.
        assertEquals("btc://fitbit", link.getScheme() + "://" + link.getHost());

        MainActivity back = returnToApp(link);
        Host.until(() -> b.users.get(1).apps.containsKey("fitbit"));
        assertTrue(b.users.get(1).apps.get("fitbit").get("access_token").startsWith("fitbit-access-"));
        // An empty code store shows the Fitbit code was used up by the token exchange.
        assertTrue(b.fitbitCodes.isEmpty());
        reopenAfter(back, "Fitbit is now connected.");
        Host.until(() -> status(back).equals("You are connected to Fitbit."));

        disconnect(back);
        Host.until(() -> !b.users.get(1).apps.containsKey("fitbit"));
        Host.until(() -> status(back).equals("You are not currently connected to a device."));
    }

    /** J48: Garmin's signed request token, the return with token and verifier, the access token; then disconnect. */
    @Test
    public void connectsAndDisconnectsGarmin() throws Exception {
        StubBackend b = Host.backend();
        MainActivity main = openSyncDevices("alice@acme.example", "alice-pass");

        click(main, "Connect to Garmin");
        Host.until(() -> !b.garminTokens.isEmpty());
        // Exactly one request token exists at this point, issued for this connect.
        String requestToken = b.garminTokens.keySet().iterator().next();
        Uri link = allow(main, Codes.GARMIN_AUTH_URL(requestToken));
        assertEquals(requestToken, link.getQueryParameter("oauth_token"));

        MainActivity back = returnToApp(link);
        Host.until(() -> b.users.get(1).apps.containsKey("garmin-connect"));
        String accessToken = b.users.get(1).apps.get("garmin-connect").get("access_token");
        // The store now maps the access token to its secret, which must match what was saved for
        // the user; the request token has been removed.
        assertEquals(b.garminTokens.get(accessToken), b.users.get(1).apps.get("garmin-connect").get("token_secret"));
        assertFalse(b.garminTokens.containsKey(requestToken));
        reopenAfter(back, "Garmin Connect is now connected.");
        Host.until(() -> status(back).equals("You are connected to Garmin."));

        disconnect(back);
        Host.until(() -> !b.users.get(1).apps.containsKey("garmin-connect"));
    }

    /** The connected apps can't be had: the screen stops loading and says so. */
    @Test
    public void failedAppsLookupEndsTheLoading() {
        StubBackend b = Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");
        MainActivity main = Host.launch(MainActivity.class);
        // Set after launch so sign-in and launch succeed and only the Sync Devices lookup fails.
        b.unavailable = true;

        main.findViewById(R.id.buttonSyncDevices).performClick();

        Host.next(main, ServiceUnavailableActivity.class);
        // The content is visible again even though the lookup failed, so the screen did not stay
        // on its loading state.
        assertEquals(View.VISIBLE, main.findViewById(R.id.contentContainer).getVisibility());
    }

    /** A refused Fitbit or Garmin sign-in comes back as a failure: an error is shown and nothing is connected. */
    @Test
    public void refusedSignInsShowAnErrorAndConnectNothing() {
        StubBackend b = Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");

        // An error parameter instead of a code marks a refused Fitbit sign-in, reported at once.
        returnToApp(Uri.parse("btc://fitbit?error=access_denied"));
        assertTrue(Host.dialogMessage().startsWith("Fitbit connect failed"));

        // A verifier of "null" marks a refused Garmin sign-in; its failure appears later, so it is
        // polled for.
        returnToApp(Uri.parse("btc://garmin?oauth_token=abc&oauth_verifier=null"));
        Host.until(() -> Host.dialogMessage().startsWith("Garmin connect failed"));
        // Neither refusal may leave any app connected for the user.
        assertTrue(b.users.get(1).apps.isEmpty());
    }
}
