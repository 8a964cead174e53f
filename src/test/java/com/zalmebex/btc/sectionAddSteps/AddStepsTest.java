/*
 * Walks the add-steps flow from the main screen through the day, activity type, unit and amount
 * screens against a stub backend. It checks that an amount over the config's max_steps is refused
 * and that one within it is posted with today's date, type 1 and source "android". A direct call
 * to ChallengesResource with a late-evening time is checked for the date it is filed under. A
 * second test calls the day screen's refresh listener by reflection while it holds the backend's
 * monitor, lets the challenge's end time pass, and recreates the screen to count day fragments. A
 * third test checks Config.distanceInvalid directly, with no UI.
 */
package com.zalmebex.btc.sectionAddSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.api.resources.ChallengesResource;
import com.zalmebex.btc.data.Config;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

import stubbackend.StubBackend;

/** J21: steps added by hand for a day, activity type and unit; an amount over the config's limit is refused. */
@RunWith(RobolectricTestRunner.class)
public class AddStepsTest {
    /**
     * Depth-first search of the view tree for the first TextView whose text equals the string
     * exactly; a child's whole subtree is searched before the next sibling. It returns null when
     * nothing matches, which would make the caller's performClick throw.
     */
    private static View withText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(text)) return child;
            View found = child instanceof ViewGroup ? withText((ViewGroup) child, text) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void stepsForTodayArePostedAndTooManyRefused() {
        StubBackend b = Host.backend();
        // With a limit of 20000, 20001 is the smallest refused whole amount.
        b.config.addProperty("max_steps", 20000);
        Host.signIn("alice@acme.example", "alice-pass");
        MainActivity main = Host.launch(MainActivity.class);

        Host.until(() -> main.findViewById(R.id.buttonAddSteps) != null);
        main.findViewById(R.id.buttonAddSteps).performClick();
        AddStepsDaysActivity days = Host.next(main, AddStepsDaysActivity.class);
        RecyclerView list = days.findViewById(R.id.recyclerView);
        // The last adapter row needs a view holder before its add button can be clicked.
        Host.until(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) != null);
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.buttonAdd).performClick();
        days.findViewById(R.id.buttonAddSteps).performClick();
        AddStepsActivityActivity types = Host.next(days, AddStepsActivityActivity.class);
        withText(types.findViewById(R.id.activityTypesContainer), "walk").performClick();
        AddStepsUnitActivity units = Host.next(types, AddStepsUnitActivity.class);
        units.findViewById(R.id.textSteps).performClick();
        AddStepsCompleteActivity complete = Host.next(units, AddStepsCompleteActivity.class);

        EditText amount = complete.findViewById(R.id.editTextSteps);
        // 20001 is one over the limit; the last test shows the limit itself is allowed.
        amount.setText("20001");
        complete.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Sorry - You can't add that amount of distance in one go.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Counted before the valid submit, so the new entry's index is known.
        int before = b.distances.size();
        amount.setText("4321");
        complete.findViewById(R.id.buttonSubmit).performClick();
        // The positive button confirms the submission, which leads back to MainActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.next(complete, MainActivity.class);

        assertEquals(before + 1, b.distances.size());
        StubBackend.Entry added = b.distances.get(before);
        // footsteps is a floating value, so the overload with delta 0 compares it exactly.
        assertEquals(4321, added.footsteps, 0);
        // typeId 1 must be what the "walk" button picked above maps to.
        assertEquals(1, added.typeId);
        assertEquals("android", added.source);
        assertEquals(LocalDate.now(), added.date);

        // A distance recorded at 23:30 is filed on its own day.
        Calendar late = Calendar.getInstance();
        // Only the hour and minute change, so the time stays on today's date in the default time
        // zone.
        late.set(Calendar.HOUR_OF_DAY, 23);
        late.set(Calendar.MINUTE, 30);
        // The callbacks do nothing, so the test sees success only by polling the stub's distance
        // list.
        ChallengesResource.addChallengeDistance(main, MainControlObject.challenge.id, "1000", "footsteps",
                MainControlObject.getDefaultActivityType(), "android", late.getTime(), null, null, d -> { }, e -> { });
        Host.until(() -> b.distances.size() == before + 2);
        assertEquals(LocalDate.now(), b.distances.get(before + 1).date);
    }

    /** Waits for the days and picks the last one (today), whose activity then shows below. */
    private static AddStepsDayFragment pickToday(AddStepsDaysActivity days) {
        RecyclerView list = days.findViewById(R.id.recyclerView);
        Host.until(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) != null);
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.buttonAdd).performClick();
        return Host.fragment(days, AddStepsDayFragment.class);
    }

    @Test
    public void dayScreenRefreshesInPlaceAndOutlivesLeavingIt() throws ReflectiveOperationException {
        StubBackend b = Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");
        Host.launch(MainActivity.class);
        // An end one minute away lets the 120000 ms idle below run past it.
        MainControlObject.challenge.endsAt = new Date(System.currentTimeMillis() + 60000);
        ActivityController<AddStepsDaysActivity> screen = Host.track(Robolectric.buildActivity(AddStepsDaysActivity.class)).setup();
        AddStepsDayFragment day = pickToday(screen.get());
        View swipe = day.getView().findViewById(R.id.swipeRefreshLayout);
        Host.until(() -> swipe.getVisibility() == View.VISIBLE);
        // What the layout calls once a pull-down is let go (its gesture ends in a view animation).
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Reading the private field gives the listener the layout itself would call, without a
        // touch gesture.
        SwipeRefreshLayout.OnRefreshListener refreshing = (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
        // While the test holds the backend's monitor, the refresh gets no answer. After 1000 ms
        // idle, the layout must still be visible.
        synchronized (b) { // the refresh's answer waits
            refreshing.onRefresh();
            Host.idle(1000);
            assertEquals(View.VISIBLE, swipe.getVisibility());
        }

        // Back from the add-steps screen, the challenge's end is still counted down to.
        screen.pause().resume();
        Host.idle(120000);
        assertEquals("complete", MainControlObject.challenge.status);

        // Re-created (e.g. after a settings change) with a day shown, the screen starts again:
        // the day shown before (whose container is gone) is not kept on, unseen, beside the next.
        screen.recreate();
        pickToday(screen.get());
        // Exactly one day fragment exists after today is picked again.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AddStepsDayFragment).count());
    }

    @Test
    public void limitIsInclusiveAndPerUnit() {
        // With a default Config, 140000 footsteps passes and 140000.5 fails, so the footsteps
        // limit is inclusive. 100 kilometres passes while 62.5 miles fails, so each unit has its
        // own limit.
        Config config = new Config();
        assertFalse(config.distanceInvalid(140000, Distance.Type.FOOTSTEPS));
        assertTrue(config.distanceInvalid(140000.5, Distance.Type.FOOTSTEPS));
        assertFalse(config.distanceInvalid(100, Distance.Type.KILOMETRES));
        assertTrue(config.distanceInvalid(62.5, Distance.Type.MILES));
    }
}
