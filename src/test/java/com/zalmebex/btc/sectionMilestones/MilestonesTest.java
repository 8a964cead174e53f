/*
 * A test opens Milestones from MainActivity's menu against the stub backend, then checks the
 * distance summary and the pager's milestone pages. page finds a page by its title among the
 * ViewPager's currently attached children. It returns null until that page is laid out, so the
 * test polls it before reading.
 */
package com.zalmebex.btc.sectionMilestones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23: the menu's milestones open on the last one the team reached. */
@RunWith(RobolectricTestRunner.class)
public class MilestonesTest {
    /**
     * Matches on the title text rather than a child index, because a ViewPager keeps only the
     * pages near the current one attached and its child order need not follow page order.
     */
    private static View page(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView text = pager.getChildAt(i).findViewById(R.id.textTitle);
            if (text != null && text.getText().toString().equals(title)) return pager.getChildAt(i);
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void milestonesShowTheTeamsProgressAlongTheRoute() {
        Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");
        MainActivity main = Host.launch(MainActivity.class);

        main.findViewById(R.id.buttonMilestones).performClick();
        // Also waits for non-empty percent text, since that label is filled in after the data
        // loads.
        Host.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof MilestonesFragment
                && main.findViewById(R.id.textDistancePercent) != null && text(main.getWindow().getDecorView(), R.id.textDistancePercent).length() > 0);
        View screen = main.getWindow().getDecorView();
        // 35,000 team steps are 26.7 km of the 284 km route: St Bees and Ennerdale Bridge reached.
        assertEquals("9%", text(screen, R.id.textDistancePercent));
        assertEquals("35,000 steps", text(screen, R.id.textDistanceSteps));
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Item 1 is the second milestone, Ennerdale Bridge, the last one reached.
        assertEquals(1, pager.getCurrentItem());
        Host.until(() -> page(pager, "Ennerdale Bridge") != null && page(pager, "Rosthwaite") != null);
        assertEquals("Milestone 2 of 8", text(page(pager, "Ennerdale Bridge"), R.id.textPosition));
        assertEquals("Milestone reached!", text(page(pager, "Ennerdale Bridge"), R.id.textNextMilestone));
        // Rosthwaite is not yet reached, so its label counts the steps left rather than saying
        // reached.
        assertTrue(text(page(pager, "Rosthwaite"), R.id.textNextMilestone).endsWith(" steps to go"));
    }
}
