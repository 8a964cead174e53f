package com.zalmebex.btc.onboarding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.zalmebex.btc.data.Attribute;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.onboarding.OnboardingActivity.OnboardingPage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Rules of J2-J12: a page scrolls only when its content is taller than the space it gets. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingPageHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private boolean scrollable(OnboardingPage page, float heightDp) {
        View parent = new View(context);
        parent.layout(0, 0, 100, Math.round(heightDp * context.getResources().getDisplayMetrics().density));
        return OnboardingPageHelper.getScrollable(context, parent, page);
    }

    @Test
    public void pagesScrollOnlyWhenTheirContentIsTaller() throws Exception {
        // Register/login: strip 10 + ten 48dp entries + nine 1dp spacers = 499dp.
        assertFalse(scrollable(OnboardingPage.REGISTER_LOGIN, 499));
        assertTrue(scrollable(OnboardingPage.REGISTER_LOGIN, 498));
        // The domain and description pages never scroll.
        assertFalse(scrollable(OnboardingPage.DOMAIN, 0));
        assertFalse(scrollable(OnboardingPage.DESCRIPTION, 0));

        // Attributes: strip + two entries (106dp), plus 110dp for a select with a description
        // and 80dp for a text field; unknown types take no room.
        MainControlObject.attributes = new ArrayList<>(List.of(
                new Attribute(new JSONObject("{id:1,order:1,key:d,title:D,description:'Which?',type:select,required:true,editable:true,options:{a:A}}")),
                new Attribute(new JSONObject("{id:2,order:2,key:p,title:P,type:text,required:false,editable:true}")),
                new Attribute(new JSONObject("{id:3,order:3,key:x,title:X,type:checkbox,required:false,editable:true}"))));
        assertFalse(scrollable(OnboardingPage.ATTRIBUTES, 296));
        assertTrue(scrollable(OnboardingPage.ATTRIBUTES, 295));
        MainControlObject.attributes.get(0).description = "";
        assertFalse(scrollable(OnboardingPage.ATTRIBUTES, 266));
        assertTrue(scrollable(OnboardingPage.ATTRIBUTES, 265));
    }
}
