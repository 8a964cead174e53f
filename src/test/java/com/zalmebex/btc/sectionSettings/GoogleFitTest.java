/*
 * Drives Google Fit from the Sync Devices screen, using SyncDevicesTest's helpers to open it,
 * click by label, read the status and disconnect. Connecting goes through GoogleFitActivity and
 * must leave a server app record, local preferences and authorisation in place. Disconnecting must
 * remove all of these and also delete the locally stored GoogleFitDataDay rows.
 */
package com.zalmebex.btc.sectionSettings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.data.DatabaseHelper;
import com.zalmebex.btc.data.GoogleFitDataDay;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.support.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import stubbackend.StubBackend;

/** J49: Google Fit is connected through GoogleFitActivity and disconnected from Sync Devices. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitTest {

    @Test
    public void connectsAndDisconnectsGoogleFit() {
        StubBackend b = Host.backend();
        MainActivity main = SyncDevicesTest.openSyncDevices("alice@acme.example", "alice-pass");

        SyncDevicesTest.click(main, "Connect to Google Fit");
        GoogleFitActivity fit = Host.next(main, GoogleFitActivity.class);
        // A double tap sends two requests; once both have answered, no progress dialog is left up.
        fit.findViewById(R.id.buttonConnect).performClick();
        fit.findViewById(R.id.buttonConnect).performClick();
        // Connecting is done only when both the server records the app and the local preference is
        // on.
        Host.until(() -> b.users.get(1).apps.containsKey("googlefit") && Preferences.getGoogleFitOn(fit));
        // The two requests from the double tap should each end in a non-progress dialog, so two
        // must be showing.
        Host.until(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && !(d instanceof ProgressDialog)).count() == 2);
        // No progress dialog may remain showing once both requests have answered.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d instanceof ProgressDialog));
        assertTrue(GoogleFitHelper.googleFitAuthorised(fit));
        assertNotNull(Preferences.getGoogleFitStartOfLastDate(fit));
        // Confirming the connection dialog closes GoogleFitActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.until(fit::isFinishing);

        // Reopening Sync Devices fetches the connected apps again, so the status reflects the new
        // connection.
        main.findViewById(R.id.buttonSyncDevices).performClick();
        Host.until(() -> SyncDevicesTest.status(main).equals("You are connected to Google Fit."));
        DatabaseHelper db = DatabaseHelper.getInstance(main);
        // A stored day for today, with its time removed, gives disconnecting something local to
        // delete, checked at the end.
        db.createChildlessDatabaseObject(new GoogleFitDataDay(GoogleFitHelper.removeTimeComponentFromDate(new Date()), 0, 1200));

        // Disconnect taps the active connection's button and confirms the dialog.
        SyncDevicesTest.disconnect(main);
        Host.until(() -> !Preferences.getGoogleFitOn(main));
        assertFalse(b.users.get(1).apps.containsKey("googlefit"));
        assertFalse(GoogleFitHelper.googleFitAuthorised(main));
        assertTrue(db.readChildlessDatabaseObjects(GoogleFitDataDay.class).isEmpty());
    }
}
