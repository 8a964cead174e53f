package com.zalmebex.btc.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: a stored session is checked and the preloaded app opens on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartWithSessionTest {
    @Test
    public void storedSessionOpensMainScreen() {
        Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");
        MainControlObject.challenge = null;

        MainActivity main = Host.launch(MainActivity.class);

        assertNotNull(MainControlObject.challenge);
        assertEquals("Trail Blazers", MainControlObject.userTeam.title);
        assertNotNull(main.getWindow().getDecorView());
    }
}
