package com.zalmebex.btc.sectionShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.ui.ShareProgressView1;
import com.zalmebex.btc.ui.ShareProgressView2;
import com.zalmebex.btc.ui.ShareProgressView3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.lang.reflect.Field;

/** J51: the progress cards are drawn in the chosen unit and one is shared through ShareContentProvider. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    static View card(ShareActivity share, int frame) {
        return ((ViewGroup) share.findViewById(frame)).getChildAt(0);
    }

    /** The cards keep their texts only in private fields; there is no view to read them from. */
    static Object text(View card, String name) throws ReflectiveOperationException {
        Field f = card.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(card);
    }

    @Test
    public void sharesProgressImage() throws Exception {
        Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");
        MainActivity main = Host.launch(MainActivity.class);
        // Stage2's own Share button, not a feed row's.
        Host.until(() -> main.findViewById(R.id.addStepsContainer) != null);
        main.findViewById(R.id.addStepsContainer).findViewById(R.id.buttonShare).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        Host.until(() -> share.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertTrue(card(share, R.id.frameLayout1) instanceof ShareProgressView1);
        assertTrue(card(share, R.id.frameLayout2) instanceof ShareProgressView2);
        assertTrue(card(share, R.id.frameLayout4) instanceof ShareProgressView3);
        // Alice walked 27,000 steps, 20.6 km.
        assertEquals("27,000", text(card(share, R.id.frameLayout1), "myDistanceAmount"));
        // All 61,000 recorded steps, 46.5 km of the 284 km route.
        assertEquals("16%", text(card(share, R.id.frameLayout4), "percentageText"));

        share.findViewById(R.id.buttonKm).performClick();
        assertEquals("My KM", text(card(share, R.id.frameLayout1), "myDistanceLabel"));
        assertEquals("20.6", text(card(share, R.id.frameLayout1), "myDistanceAmount"));
        assertEquals("km today", text(card(share, R.id.frameLayout2), "distanceTodayLabel"));
        share.findViewById(R.id.buttonShare).performClick();

        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.zalmebex.btc.sharecontentprovider/progress.png", stream.toString());
        InputStream in = share.getContentResolver().openInputStream(stream);
        Bitmap shared = BitmapFactory.decodeStream(in);
        assertEquals(870, shared.getWidth());
        assertEquals(1040, shared.getHeight());
    }

    /** A photo wider than the share image but narrower than the card is cropped at its sides, not stretched. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharedPhotoKeepsItsShape() {
        ShareProgressView2 card = new ShareProgressView2(Robolectric.setupActivity(Activity.class));
        card.layout(0, 0, 400, 300);
        Bitmap photo = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Paint green = new Paint();
        green.setColor(Color.GREEN);
        new Canvas(photo).drawRect(0, 0, 100, 1000, green); // a green strip down its left edge
        card.setData(ShareProgressView2.Flavour.TEXT, 400, 300, "Day", "3", "Steps Today", "6,000", "Total", "27,000", null, photo);

        Bitmap shared = card.getImageShare();
        assertEquals(1040, shared.getHeight());
        // Stretched, the strip would reach x = 87; cropped at the sides, it ends near x = 19.
        assertEquals(Color.RED, shared.getPixel(40, 400));
    }
}
