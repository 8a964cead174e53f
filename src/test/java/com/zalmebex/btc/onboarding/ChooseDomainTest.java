/*
 * Walks the first onboarding pages against the stub backend. The enter helper finds the current
 * DomainFragment, types a site name and taps Enter. One test blanks the site's description and
 * checks an unknown name and then a known one. The other keeps the description and checks how
 * DescriptionFragment loads it before moving on to log in.
 */
package com.zalmebex.btc.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.main.MainControlObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import stubbackend.StubBackend;

/** J2: choose the organisation domain; J3: read the challenge description. */
@RunWith(RobolectricTestRunner.class)
public class ChooseDomainTest {
    /**
     * Looks up the page through the activity each time, so it works on whichever DomainFragment is
     * current.
     */
    private static void enter(OnboardingActivity onboarding, String name) {
        View page = Host.fragment(onboarding, DomainFragment.class).requireView();
        ((EditText) page.findViewById(R.id.editDomain)).setText(name);
        page.findViewById(R.id.buttonEnter).performClick();
    }

    /** An unknown address is not found; a site without a description goes straight to log in. */
    @Test
    public void chooseDomain() {
        StubBackend b = Host.backend();
        // Setting the description's html to a single space makes the known site count as having no
        // description.
        b.site.getAsJsonObject("challenge_description").addProperty("html", " ");
        // Recreated during the splash (a configuration change): only the new screen's splash moves on.
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().recreate().get();

        enter(onboarding, "nowhere");
        // The typed name appears in the message with the site suffix added, and no domain is
        // stored after the failure.
        assertEquals("The address nowhere.eventsite.example can't be found. Did you misspell it?", Host.dialogMessage());
        assertNull(MainControlObject.getDomain(onboarding));

        enter(onboarding, "acme");
        // With the description blank, the next page is log in.
        Host.fragment(onboarding, RegisterLoginFragment.class);
        assertEquals("Acme Corporation", MainControlObject.getDomain(onboarding).title);
    }

    @Test
    public void readDescription() throws Exception {
        Host.backend();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        enter(onboarding, "acme");

        View page = Host.fragment(onboarding, DescriptionFragment.class).requireView();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView));
        // The html is loaded with the asset folder as its base URL, so relative references resolve
        // against the app's assets.
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("Walk the Coast to Coast route together"));
        assertEquals("file:///android_asset/", web.getLastLoadDataWithBaseURL().baseUrl);
        // open throws if the stylesheet is missing from assets, which fails the test.
        onboarding.getAssets().open("domain_description.css").close(); // the page's stylesheet

        page.findViewById(R.id.buttonNext).performClick();
        Host.fragment(onboarding, RegisterLoginFragment.class);
    }
}
