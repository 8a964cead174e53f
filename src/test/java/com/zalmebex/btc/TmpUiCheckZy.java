package com.zalmebex.btc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zalmebex.btc.data.*;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.sectionMilestones.MilestonesFragment;
import com.zalmebex.btc.sectionDashboard.DomainDescriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TmpUiCheckZy {
    static <T> T alloc(Class<T> c) throws Exception {
        Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        return c.cast(((sun.misc.Unsafe) f.get(null)).allocateInstance(c));
    }

    @Test public void milestones() throws Exception {
        MainControlObject.user = alloc(User.class);
        MainControlObject.sessionKey = "k";
        MainControlObject.favourites = new ArrayList<>();
        MainControlObject.activityTypes = new ArrayList<>();
        MainControlObject.attributes = new ArrayList<>();
        Domain d = alloc(Domain.class);
        d.settingsSteps = true; d.domainsApi = "http://localhost:1"; d.challengeDescription = "<p>Hello</p>";
        MainControlObject.domain = d;
        Challenge c = alloc(Challenge.class);
        c.distanceMode = "";
        c.route = alloc(Route.class);
        c.route.totalDistance = new Distance(10000);
        c.route.steps = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Step s = alloc(Step.class);
            s.title = "Step " + i; s.descriptionText = "desc " + i; s.imageMain = "http://localhost:1/x.jpg";
            s.distanceSoFar = i * 3000; s.order = i;
            c.route.steps.add(s);
        }
        MainControlObject.challenge = c;

        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(a);
        container.setId(12345);
        a.setContentView(container);
        MilestonesFragment f = new MilestonesFragment();
        a.getSupportFragmentManager().beginTransaction().add(12345, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        Method m = MilestonesFragment.class.getDeclaredMethod("displayMilestones", Distance.class);
        m.setAccessible(true);
        m.invoke(f, new Distance(4000));
        shadowOf(Looper.getMainLooper()).idle();
        View root = f.getView();
        ViewPager vp = root.findViewById(R.id.viewPager);
        System.out.println("page " + vp.getCurrentItem() + " of " + vp.getAdapter().getCount());
        System.out.println("percent " + ((TextView) root.findViewById(R.id.textDistancePercent)).getText()
            + " steps " + ((TextView) root.findViewById(R.id.textDistanceSteps)).getText());
        FrameLayout sel = root.findViewById(R.id.milestoneSelectorContainer);
        System.out.println("selector children " + sel.getChildCount() + " width " + sel.getWidth()
            + " line " + root.findViewById(R.id.milestoneLine).getLayoutParams().width);
        for (int i = 0; i < vp.getChildCount(); i++) {
            View p = vp.getChildAt(i);
            System.out.println("page: " + ((TextView) p.findViewById(R.id.textPosition)).getText() + " | " + ((TextView) p.findViewById(R.id.textTitle)).getText() + " | " + ((TextView) p.findViewById(R.id.textNextMilestone)).getText());
        }
        assertEquals(1, vp.getCurrentItem());
        sel.getChildAt(sel.getChildCount() - 1).performClick();
        System.out.println("after click " + vp.getCurrentItem());

        DomainDescriptionActivity dd = Robolectric.buildActivity(DomainDescriptionActivity.class).setup().get();
        System.out.println("dd " + shadowOf((android.webkit.WebView) dd.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        dd.findViewById(R.id.headerBackButton).performClick();
        assertTrue(dd.isFinishing());
    }
}
