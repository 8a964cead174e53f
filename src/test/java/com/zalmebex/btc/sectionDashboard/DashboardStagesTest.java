package com.zalmebex.btc.sectionDashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.fitness.Fitness;
import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubbackend.StubBackend;

/** J17-J20: the dashboard's countdown, completed summary, team feed and card sharing. */
@RunWith(RobolectricTestRunner.class)
public class DashboardStagesTest {
    private static Fragment stage(MainActivity main) {
        Fragment dashboard = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        return dashboard.getChildFragmentManager().findFragmentById(R.id.childFragmentContainer);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void countdownToAScheduledStartOpensTheActiveDashboard() {
        StubBackend b = Host.backend();
        b.challengeStart = b.seededAt.plusHours(2);
        Host.signIn("alice@acme.example", "alice-pass");
        MainActivity main = Host.launch(MainActivity.class);

        Host.until(() -> stage(main) instanceof ChallengeStage1Fragment && main.findViewById(R.id.textReady) != null);
        assertTrue(text(main, R.id.textCountdownValue), text(main, R.id.textCountdownValue).matches("0D 01H 5\\dM \\d\\dS"));

        Host.idle(2 * 3600 * 1000);
        Host.until(() -> stage(main) instanceof ChallengeStage2Fragment);
        assertEquals("active", MainControlObject.challenge.status);
    }

    @Test
    public void completedChallengeShowsTheSummaryAndSharesIt() {
        StubBackend b = Host.backend();
        b.challengeStart = b.seededAt.minusDays(30);
        b.challengeEnd = b.seededAt.minusHours(1);
        Host.signIn("alice@acme.example", "alice-pass");
        MainActivity main = Host.launch(MainActivity.class);

        Host.until(() -> stage(main) instanceof ChallengeStage3Fragment && !text(main, R.id.textWalked2).isEmpty());
        assertEquals("27,000 Steps", text(main, R.id.textWalked2));
        assertEquals("Badges x2", text(main, R.id.textBadgesLabel));

        stage(main).getView().findViewById(R.id.buttonShare).performClick();
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("I logged 27,000 steps on the Acme Corporation challenge"));
    }

    @Test
    public void teamFeedListsTheTeamsActivityAndSharesAnAchievementCard() throws Exception {
        StubBackend b = Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");
        MainActivity main = Host.launch(MainActivity.class);

        Host.until(() -> main.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter() != null);
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        assertEquals(b.activities.stream().filter(a -> Integer.valueOf(1).equals(a.teamId)).count(), feed.getAdapter().getItemCount());
        Host.until(() -> feed.findViewHolderForAdapterPosition(0) != null);
        TextView title = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewTitle);
        TextView description = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewDescription);
        assertEquals("You", title.getText().toString());
        assertTrue(description.getText().toString().startsWith("Ran 6,000 steps"));

        // Row 1 is Bob's "First Steps" achievement card.
        Host.until(() -> feed.findViewHolderForAdapterPosition(1) != null);
        feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buttonShare).performClick();
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.zalmebex.btc.sharecontentprovider/progress.png", uri.toString());
        // Read back through the provider (the stream is left open: closing its descriptor needs
        // java.io opened to Robolectric).
        Bitmap card = BitmapFactory.decodeStream(main.getContentResolver().openInputStream(uri));
        assertEquals(1170, card.getWidth());
        assertEquals(1488, card.getHeight());

        // Row 2: Bob's steps took the team to Ennerdale Bridge; the row binds with him as its user.
        feed.scrollToPosition(2);
        Host.until(() -> feed.findViewHolderForAdapterPosition(2) != null);
        assertEquals("Reached Ennerdale Bridge", ((TextView) feed.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.textViewDescription)).getText().toString());
    }

    /** Site mode: synced steps take everyone's total (46.5 km) past Rosthwaite (47 km); the feed opens on the site's milestone card. */
    @Test
    public void siteMilestoneCardLeadsTheFeedAndShares() throws Exception {
        StubBackend b = Host.backend();
        b.challenge.addProperty("distance_mode", "site");
        GoogleFitSyncTest.connectedTwoDaysAgo(b);
        Context context = RuntimeEnvironment.getApplication();
        Fitness.insertSteps(context, Preferences.getGoogleFitLastDate(context).getTime() + 1, 1000);
        MainActivity main = Host.launch(MainActivity.class);

        Host.until(() -> main.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        assertEquals(1, feed.getAdapter().getItemViewType(0));
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonShare).performClick();
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Bitmap card = BitmapFactory.decodeStream(main.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        assertEquals(1170, card.getWidth());
    }
}
