package com.zalmebex.btc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ArrayAdapter;

import org.robolectric.RuntimeEnvironment;

import com.zalmebex.btc.data.DatabaseHelper;
import com.zalmebex.btc.data.Leg;
import com.zalmebex.btc.sectionTracker.TrackerService;
import com.zalmebex.btc.ui.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TmpUiCheckZz {
    Context ctx = RuntimeEnvironment.getApplication();

    @Test public void suffix() {
        DomainSuffixEditText e = new DomainSuffixEditText(ctx);
        e.setText("");
        e.getText().insert(0, "a");
        assertEquals("a.teamwalk.example", e.getText().toString());
        e.setSelection(e.getText().length());
        System.out.println("sel " + e.getSelectionStart());
        e.getText().insert(e.getSelectionStart(), "b");
        assertEquals("ab.teamwalk.example", e.getText().toString());
        e.getText().delete(0, 2);
        assertEquals("", e.getText().toString());
        e.setText("acme.teamwalk.example");
        assertEquals("acme.teamwalk.example", e.getText().toString());
    }

    @Test public void blur() {
        Bitmap b = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLACK);
        b.setPixel(4, 4, Color.WHITE);
        Bitmap out = FastBlur.doBlur(b, 2, true);
        assertSame(b, out);
        int sum = 0;
        for (int x = 0; x < 9; x++) for (int y = 0; y < 9; y++) sum += Color.red(out.getPixel(x, y));
        System.out.println("center " + Color.red(out.getPixel(4,4)) + " side " + Color.red(out.getPixel(6,4)) + " sum " + sum + " alpha " + Color.alpha(out.getPixel(0,0)));
        assertTrue(Color.red(out.getPixel(4, 4)) < 255 && Color.red(out.getPixel(5, 4)) > 0);
    }

    @Test public void bottom() {
        BottomCallbackListView lv = new BottomCallbackListView(ctx);
        final int[] hits = {0};
        lv.setBottomListViewListener(() -> hits[0]++);
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) items.add("x" + i);
        lv.setAdapter(new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1, items));
        lv.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 500, 2000);
        System.out.println("hits " + hits[0]);
        assertTrue(hits[0] > 0);
    }

    @Test public void achievement() {
        AchievementActivityView v = new AchievementActivityView(ctx);
        v.setData("1 hour ago", null, "Title", "Desc");
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        assertNotNull(v.getImageShare());
    }

    private Location loc(double lat, double lng, long t) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat); l.setLongitude(lng); l.setTime(t); l.setAccuracy(5);
        l.setElapsedRealtimeNanos(t * 1000000L);
        return l;
    }

    @Test public void tracker() {
        shadowOf((Application) ctx).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ServiceController<TrackerService> c = Robolectric.buildService(TrackerService.class).create().startCommand(0, 1);
        shadowOf(lm).simulateLocation(loc(56.0, -3.0, 1000000));
        shadowOf(lm).simulateLocation(loc(56.0001, -3.0, 1010000)); // ~11 m in 10 s
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ArrayList<Leg> legs = DatabaseHelper.getInstance(ctx).readChildlessDatabaseObjects(Leg.class);
        assertEquals(1, legs.size());
        shadowOf(lm).simulateLocation(loc(56.01, -3.0, 1020000)); // 1 km in 10 s
        shadowOf(lm).simulateLocation(loc(56.0101, -3.0, 1030000));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, DatabaseHelper.getInstance(ctx).readChildlessDatabaseObjects(Leg.class).size());
        c.destroy();
        shadowOf(lm).simulateLocation(loc(56.0102, -3.0, 1040000));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, DatabaseHelper.getInstance(ctx).readChildlessDatabaseObjects(Leg.class).size());
    }
}
