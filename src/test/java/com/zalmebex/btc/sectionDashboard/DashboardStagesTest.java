/*
 * Robolectric tests drive MainActivity against a stub backend. Each test first sets challenge
 * dates or feed data on the backend, then signs in, launches, and waits until the dashboard shows
 * the expected stage or feed rows. Share buttons are checked by taking the chooser intent the
 * activity started and unwrapping its EXTRA_INTENT to reach the send intent. Rendered cards are
 * decoded back through the content resolver to check their size. Every test calls Host.backend()
 * before anything signs in or launches, so the backend state is set before the app reads it.
 */
package com.zalmebex.btc.sectionDashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.fitness.Fitness;
import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.api.base.VolleySingleton;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.DrawHelper;
import com.zalmebex.btc.support.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

import stubbackend.StubBackend;

/** J17-J20: the dashboard's countdown, completed summary, team feed and card sharing. */
@RunWith(RobolectricTestRunner.class)
public class DashboardStagesTest {
    /**
     * Returns the stage fragment the dashboard currently hosts in its child container. The
     * dashboard fragment must already be attached to the activity's container, so callers only use
     * this inside a wait.
     */
    private static Fragment stage(MainActivity main) {
        Fragment dashboard = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        return dashboard.getChildFragmentManager().findFragmentById(R.id.childFragmentContainer);
    }

    /**
     * Casts the found view without a check, so the id must name a TextView that is on screen when
     * this is called.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void countdownToAScheduledStartOpensTheActiveDashboard() {
        StubBackend b = Host.backend();
        // A start two hours after the seeded moment puts the challenge before its start, so the
        // dashboard opens on the countdown stage.
        b.challengeStart = b.seededAt.plusHours(2);
        Host.signIn("alice@acme.example", "alice-pass");
        MainActivity main = Host.launch(MainActivity.class);

        Host.until(() -> stage(main) instanceof ChallengeStage1Fragment && main.findViewById(R.id.textReady) != null);
        // Two hours to go, minus the few minutes the test has run, reads as zero days, one hour
        // and fifty-odd minutes, for example "0D 01H 58M 12S". The first argument puts the actual
        // text into the failure message.
        assertTrue(text(main, R.id.textCountdownValue), text(main, R.id.textCountdownValue).matches("0D 01H 5\\dM \\d\\dS"));

        // Advancing two hours passes the scheduled start. Without any user action, the dashboard
        // must then swap in the active stage and the shared challenge status must read "active".
        Host.idle(2 * 3600 * 1000);
        Host.until(() -> stage(main) instanceof ChallengeStage2Fragment);
        assertEquals("active", MainControlObject.challenge.status);
    }

    @Test
    public void completedChallengeShowsTheSummaryAndSharesIt() {
        StubBackend b = Host.backend();
        // A start thirty days back and an end one hour back make the challenge completed, which
        // the dashboard shows as its third stage.
        b.challengeStart = b.seededAt.minusDays(30);
        b.challengeEnd = b.seededAt.minusHours(1);
        Host.signIn("alice@acme.example", "alice-pass");
        MainActivity main = Host.launch(MainActivity.class);

        // The wait includes the walked text because the summary fills in after its data arrives,
        // not when the fragment attaches.
        Host.until(() -> stage(main) instanceof ChallengeStage3Fragment && !text(main, R.id.textWalked2).isEmpty());
        assertEquals("27,000 Steps", text(main, R.id.textWalked2));
        assertEquals("Badges x2", text(main, R.id.textBadgesLabel));

        stage(main).getView().findViewById(R.id.buttonShare).performClick();
        // The activity started is a chooser; the send intent it offers is nested inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("I logged 27,000 steps on the Acme Corporation challenge"));
    }

    @Test
    public void teamFeedListsTheTeamsActivityAndSharesAnAchievementCard() throws Exception {
        StubBackend b = Host.backend();
        // Long ago Dan, who has his own avatar, left the team: the feed's last row.
        StubBackend.Activity left = new StubBackend.Activity();
        left.event = "UserLeftTeam";
        left.userId = 4;
        left.teamId = 1;
        left.createdAt = b.seededAt.minusDays(40);
        b.activities.add(left);
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // A real 60x60 JPEG is encoded so that the avatar served for user 4 decodes to a bitmap.
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        b.users.get(4).avatar = photo.toByteArray();
        Host.signIn("alice@acme.example", "alice-pass");
        MainActivity main = Host.launch(MainActivity.class);

        Host.until(() -> main.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter() != null);
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        // Integer.valueOf(1).equals avoids unboxing a null teamId. The adapter must hold exactly
        // one row for each of team 1's activities, including the one added above.
        assertEquals(b.activities.stream().filter(a -> Integer.valueOf(1).equals(a.teamId)).count(), feed.getAdapter().getItemCount());
        Host.until(() -> feed.findViewHolderForAdapterPosition(0) != null);
        TextView title = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewTitle);
        TextView description = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewDescription);
        // Row 0 is the signed-in user's own activity, so its title reads "You" rather than a name.
        assertEquals("You", title.getText().toString());
        assertTrue(description.getText().toString().startsWith("Ran 6,000 steps"));

        // A row rebound while Dan's avatar still loads keeps its new user's avatar when his lands.
        ImageLoader images = VolleySingleton.getInstance(main).getImageLoader();
        // The requested size must match the row's own request, because the image loader's cache
        // key includes the maximum width and height.
        int size = (int) DrawHelper.dpToPixels(main, 50);
        boolean[] loaded = new boolean[2];
        // Loading the default image first means that when the holder is later rebound to row 0, it
        // is served straight from the cache.
        images.get(b.root() + "/img/avatar-default.png", listener(loaded, 0), size, size); // row 0's, cached
        Host.until(() -> loaded[0]);
        // A holder of view type 0, created outside the list's layout, can be bound twice by hand
        // without the RecyclerView recycling it in between.
        RecyclerView.ViewHolder row = feed.getAdapter().createViewHolder(feed, 0);
        // Binding to the last row, Dan's, starts his avatar loading into this holder's ImageView.
        feed.getAdapter().bindViewHolder(row, feed.getAdapter().getItemCount() - 1);
        // The same URL and size make this request attach to the row's pending one. The flag
        // therefore turns true when the row's response lands.
        images.get(b.root() + "/avatars/4?v=0", listener(loaded, 1), size, size); // joins the row's request
        // The holder is rebound to row 0 while Dan's image is still on its way. His late response
        // must not replace the avatar of the row's new user.
        feed.getAdapter().bindViewHolder(row, 0);
        ImageView avatar = row.itemView.findViewById(R.id.imageActivityAvatar);
        // Captured just after the rebind, when the cached image for row 0 is the one shown.
        Bitmap alices = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        Host.until(() -> loaded[1]);
        // assertSame compares the Bitmap instance itself, so any later set of Dan's image onto
        // this view fails the check.
        assertSame(alices, ((BitmapDrawable) avatar.getDrawable()).getBitmap());

        // Row 1 is Bob's "First Steps" achievement card.
        Host.until(() -> feed.findViewHolderForAdapterPosition(1) != null);
        feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buttonShare).performClick();
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The card is shared as a stream from the app's share provider, under a fixed file name.
        assertEquals("content://com.zalmebex.btc.sharecontentprovider/progress.png", uri.toString());
        // Read back through the provider (the stream is left open: closing its descriptor needs
        // java.io opened to Robolectric).
        Bitmap card = BitmapFactory.decodeStream(main.getContentResolver().openInputStream(uri));
        // 1170 by 1488 pixels is the size of the rendered achievement card.
        assertEquals(1170, card.getWidth());
        assertEquals(1488, card.getHeight());

        // Row 2: Bob's steps took the team to Ennerdale Bridge; the row binds with him as its user.
        feed.scrollToPosition(2);
        // Scrolling first lays out row 2. Until it is laid out, findViewHolderForAdapterPosition
        // returns null.
        Host.until(() -> feed.findViewHolderForAdapterPosition(2) != null);
        assertEquals("Reached Ennerdale Bridge", ((TextView) feed.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.textViewDescription)).getText().toString());
    }

    /**
     * Volley's ImageLoader reports an uncached image at once with a null bitmap. The flag is
     * therefore set only when a response actually carries a bitmap.
     */
    private static ImageLoader.ImageListener listener(boolean[] loaded, int i) {
        return new ImageLoader.ImageListener() {
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // The |= keeps a flag that is already true, so a later response without a bitmap
                // cannot clear it.
                loaded[i] |= response.getBitmap() != null;
            }

            // Errors are ignored, so a failed load leaves the flag false and the wait on it never
            // sees it turn true.
            public void onErrorResponse(VolleyError error) { }
        };
    }

    /** Site mode: synced steps take everyone's total (46.5 km) past Rosthwaite (47 km); the feed opens on the site's milestone card. */
    @Test
    public void siteMilestoneCardLeadsTheFeedAndShares() throws Exception {
        StubBackend b = Host.backend();
        // The mode is set on the backend's challenge before the Fit connection and the launch read
        // it.
        b.challenge.addProperty("distance_mode", "site");
        GoogleFitSyncTest.connectedTwoDaysAgo(b);
        Context context = RuntimeEnvironment.getApplication();
        // One millisecond past the saved connect time puts the 1000 steps inside the first day
        // that the sync reads.
        Fitness.insertSteps(context, Preferences.getGoogleFitLastDate(context).getTime() + 1, 1000);
        MainActivity main = Host.launch(MainActivity.class);

        Host.until(() -> main.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        // View type 1 at position 0 means the milestone card leads the feed, ahead of the team's
        // activity rows.
        assertEquals(1, feed.getAdapter().getItemViewType(0));
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonShare).performClick();
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Bitmap card = BitmapFactory.decodeStream(main.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        assertEquals(1170, card.getWidth());
    }
}
