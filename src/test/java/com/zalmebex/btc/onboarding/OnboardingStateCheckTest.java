/*
 * Runs OnboardingStateCheck against an activity built from a given intent and reads what the
 * resulting OnboardingState carries. Links are parsed into a Fitbit or a Garmin payload, with the
 * other left null. A plain intent with a destination extra passes that value through. The stub
 * backend is set up first, before any activity is built.
 */
package com.zalmebex.btc.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmebex.btc.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J1, J47, J48, J40: what the start carries on from its intent (OAuth callback links, a
 * notification's destination). The first page without a session is covered by the J2 and J4 tests.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingStateCheckTest {
    private static OnboardingState check(Intent intent) {
        // The activity is built but not set up, so its lifecycle has not run; the check works from
        // its intent.
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class, intent).get();
        return new OnboardingStateCheck(activity, FirebaseAnalytics.getInstance(activity)).run();
    }

    private static OnboardingState check(String link) {
        return check(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Test
    public void callbackLinksAndDestination() {
        Host.backend();
        // A code parameter gives a successful Fitbit payload holding that code, and no Garmin
        // payload.
        OnboardingState fitbit = check("btc://fitbit?code=abc");
        assertTrue(fitbit.fitbitPayload.result);
        assertEquals("abc", fitbit.fitbitPayload.code);
        assertNull(fitbit.garminPayload);

        // The host matches regardless of case. An error parameter gives a failed result and no
        // code.
        OnboardingState fitbitDenied = check("btc://Fitbit?error=access_denied");
        assertFalse(fitbitDenied.fitbitPayload.result);
        assertNull(fitbitDenied.fitbitPayload.code);

        OnboardingState garmin = check("btc://garmin?oauth_token=t1&oauth_verifier=v1");
        assertTrue(garmin.garminPayload.result);
        assertEquals("t1", garmin.garminPayload.oauthToken);
        assertEquals("v1", garmin.garminPayload.oauthVerifier);
        assertNull(garmin.fitbitPayload);

        // A verifier given as the text null counts as a refusal: the result fails and the verifier
        // is null, while the token is kept.
        OnboardingState garminDenied = check("btc://garmin?oauth_token=t1&oauth_verifier=null");
        assertFalse(garminDenied.garminPayload.result);
        assertEquals("t1", garminDenied.garminPayload.oauthToken);
        assertNull(garminDenied.garminPayload.oauthVerifier);

        // A destination extra with no link is returned unchanged and sets no OAuth payload.
        OnboardingState news = check(new Intent().putExtra("destination", "ProfileFragment/NewsFragment"));
        assertEquals("ProfileFragment/NewsFragment", news.destination);
        assertNull(news.fitbitPayload);
    }
}
