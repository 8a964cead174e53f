/*
 * Drives FCMListener as a push arrives: each push builds the service under Robolectric, hands it a
 * RemoteMessage made from a Bundle holding a "message" text and a JSON "data" string, and returns
 * every notification the shadow NotificationManager holds. Notifications pile up within a test, so
 * each list's size counts all notifications posted so far. One test follows a tap intent through
 * the launch activity to the profile news list; the other sends events in turn.
 */
package com.zalmebex.btc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.onboarding.OnboardingActivity;
import com.zalmebex.btc.sectionProfile.NewsFragment;
import com.zalmebex.btc.sectionProfile.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J40: a push message shows a notification whose tap opens the app on the Profile NEWS tab. */
@RunWith(RobolectricTestRunner.class)
public class FCMListenerTest {
    @Test
    public void postPublishedNotificationOpensNewsTab() {
        // Stores a chosen site and a logged-in session first, as a returning user has, so the
        // tapped notification's launch runs with a session.
        Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");

        // Index 0 is this push's notification, the only one posted so far in this test.
        Notification shown = push("PostPublished", "Read our latest post").get(0);

        assertEquals("btc_channel_updates", shown.getChannelId());
        assertNotNull(manager().getNotificationChannel("btc_channel_updates"));
        assertEquals("New Post Available", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Read our latest post", shown.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent gives the intent inside the PendingIntent, so the test can launch what a
        // tap would.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(OnboardingActivity.class.getName(), tap.getComponent().getClassName());
        OnboardingActivity start = Robolectric.buildActivity(OnboardingActivity.class, tap).setup().get();
        MainActivity main = Host.next(start, MainActivity.class);
        // Polled rather than read at once, because the container's fragment is set by work the
        // main looper runs later.
        Host.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ProfileFragment);
        Fragment profile = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The adapter check matters as much as the fragment: the count below needs the list
        // filled, not only NewsFragment shown.
        Host.until(() -> profile.getChildFragmentManager().findFragmentById(R.id.fragmentProfileContainer) instanceof NewsFragment
                && ((ListView) profile.getView().findViewById(R.id.newsItemContainer)).getAdapter() != null);
        assertEquals(3, ((ListView) profile.getView().findViewById(R.id.newsItemContainer)).getAdapter().getCount());
    }

    /** The event picks the title, and only a started challenge or a new post leads to the news. */
    @Test
    public void eventChoosesTitleAndDestination() {
        Host.backend();

        // Counts are running totals, 1, 2 and then 3; a null destination means the tap intent
        // carries no "destination" extra at all.
        assertPosted(push("notification", "a"), 1, "Big Team Challenge", null);
        assertPosted(push("ChallengeStarted", "b"), 2, "Challenge Started", "ProfileFragment/NewsFragment");
        assertPosted(push("ChallengeCompleted", "c"), 3, "Challenge Finished", null);
        // An event with no notification, and data without an event, leave the total at 3.
        assertEquals(3, push("TeamJoined", "d").size());
        assertEquals(3, push(null, "e").size());
    }

    private static void assertPosted(List<Notification> all, int count, String title, String destination) {
        assertEquals(count, all.size());
        Notification latest = all.get(count - 1);
        assertEquals(title, latest.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(destination, shadowOf(latest.contentIntent).getSavedIntent().getStringExtra("destination"));
    }

    /** Delivers a data message as FCM does and returns the notifications now posted. */
    private static List<Notification> push(String event, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        // A null event still sends "data", as an empty JSON object.
        bundle.putString("data", event == null ? "{}" : "{\"event\":\"" + event + "\"}");
        Robolectric.buildService(FCMListener.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        return shadowOf(manager()).getAllNotifications();
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
