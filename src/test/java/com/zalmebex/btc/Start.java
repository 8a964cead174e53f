/*
 * Starts the stub backend, launches OnboardingActivity, waits for its DomainFragment to show, then
 * draws the whole window into a bitmap and saves it as a PNG.
 */
package com.zalmebex.btc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalmebex.btc.onboarding.DomainFragment;
import com.zalmebex.btc.onboarding.OnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): the stub backend, then the launcher activity under Robolectric until its
 * first screen, written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Host.backend();
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        Host.until(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DomainFragment && f.isVisible()));
        // Moves the main looper's clock on two seconds, so delayed work queued by the first screen
        // has run before drawing.
        Host.idle(2000);

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream needs the target folder to exist; the path is relative to the working
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("First screen written to target/start.png");
    }
}
