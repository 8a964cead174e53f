/*
 * Checks how the push token reaches the backend's device list and how the Settings notification
 * button changes that device. Both tests sign in and launch MainActivity, then wait until a device
 * id or a token is stored in Preferences. After that they drive FCMListener.onNewToken and the
 * settings button. The helpers read the current FCM token, open Settings and wait for its fragment
 * view, and read the on/off label.
 */
package com.zalmebex.btc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zalmebex.btc.FCMListener;
import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.sectionSettings.SettingsFragment;
import com.zalmebex.btc.support.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubbackend.StubBackend;

/** J41: the push token registers the device (create, then update) and Settings toggles it. */
@RunWith(RobolectricTestRunner.class)
public class PushDeviceTest {
    /**
     * The application context both tests use to read Preferences and to clear the shared
     * preferences file.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tokenRegistersDeviceAndSettingsTogglesIt() {
        StubBackend b = Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");

        Host.launch(MainActivity.class);

        // An id of -1 means no device is registered yet. The second test waits for it to return to
        // -1 once the device is dropped.
        Host.until(() -> Preferences.getApiDeviceId(context) != -1);
        StubBackend.Device device = b.devices.get(Preferences.getApiDeviceId(context));
        assertEquals(token(), device.identifier);
        assertTrue(device.notifiable);

        // FCM hands the app a new token (the stand-in makes one when its stored token is gone);
        // the next start sends it to the same device.
        context.getSharedPreferences("stand_in_fcm", Context.MODE_PRIVATE).edit().clear().commit();
        // rotated is read only after the clear above, so it differs from the token registered
        // first.
        String rotated = token();
        // Robolectric creates the service so that onNewToken runs on a real instance.
        Robolectric.buildService(FCMListener.class).create().get().onNewToken(rotated);
        MainActivity main = Host.launch(MainActivity.class);
        // The app has taken the server's answer once it stores the token.
        Host.until(() -> rotated.equals(Preferences.getFCMToken(context)));
        // The same Device object is updated in place and no second device is added, so the count
        // stays at 1.
        assertEquals(rotated, device.identifier);
        assertEquals(1, b.devices.size());

        View settings = openSettings(main);
        settings.findViewById(R.id.buttonNotifications).performClick();

        // The backend flag and the status label are each waited for separately.
        Host.until(() -> !device.notifiable);
        Host.until(() -> status(settings).equals("(off)"));
    }

    /** A toggle tapped while the token is being fetched again sends the current choice and keeps it shown. */
    @Test
    public void toggleWithoutStoredTokenKeepsChoiceAndForgottenDeviceIsDropped() {
        StubBackend b = Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");
        MainActivity main = Host.launch(MainActivity.class);
        Host.until(() -> Preferences.getFCMToken(context).length() > 0);
        StubBackend.Device device = b.devices.get(Preferences.getApiDeviceId(context));
        View settings = openSettings(main);

        // The tap comes straight after onNewToken, with no wait in between.
        Robolectric.buildService(FCMListener.class).create().get().onNewToken(token());
        settings.findViewById(R.id.buttonNotifications).performClick();
        Host.until(() -> Preferences.getFCMToken(context).length() > 0);
        // Notifications stay on after the tap: the device flag, the label and the stored
        // preference all still show enabled.
        assertTrue(device.notifiable);
        assertEquals("(on)", status(settings));
        assertTrue(Preferences.getFCMEnabled(context));

        // With the backend's devices emptied, the next toggle reaches a device the server no
        // longer has. The app then resets its stored id to -1 and its token to empty.
        b.devices.clear();
        settings.findViewById(R.id.buttonNotifications).performClick();
        Host.until(() -> Preferences.getApiDeviceId(context) == -1);
        assertEquals("", Preferences.getFCMToken(context));
    }

    private static String token() {
        return FirebaseMessaging.getInstance().getToken().getResult();
    }

    private static View openSettings(MainActivity main) {
        main.findViewById(R.id.buttonSettings).performClick();
        Fragment[] shown = new Fragment[1];
        // The one-element array lets the lambda keep the fragment it found, because a lambda can
        // only capture effectively final locals.
        Host.until(() -> (shown[0] = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)) instanceof SettingsFragment
                && shown[0].getView() != null);
        return shown[0].getView();
    }

    private static String status(View settings) {
        return ((TextView) settings.findViewById(R.id.buttonNotificationsStatus)).getText().toString();
    }
}
