/*
 * Launches the service-unavailable screen while the stub backend reports itself unavailable. The
 * backend is then brought back before Try again is tapped.
 */
package com.zalmebex.btc.main;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.onboarding.OnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubbackend.StubBackend;

/** J14: a 503 shows the service-unavailable screen; "Try again" starts over through onboarding. */
@RunWith(RobolectricTestRunner.class)
public class ServiceUnavailableTest {
    @Test
    public void tryAgainStartsOver() {
        StubBackend b = Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");
        b.unavailable = true;

        ServiceUnavailableActivity unavailable = Host.launch(ServiceUnavailableActivity.class);
        // The backend has to be up again before the tap, or the restart through onboarding would
        // not get past its own requests.
        b.unavailable = false;
        unavailable.findViewById(R.id.buttonTryAgain).performClick();

        // Onboarding opens first and moves on to MainActivity, since the user is still signed in.
        Host.next(Host.next(unavailable, OnboardingActivity.class), MainActivity.class);
    }
}
