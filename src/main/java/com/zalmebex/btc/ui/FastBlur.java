package com.zalmebex.btc.ui;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with three passes of a box blur in each direction, which comes close to a
 * Gaussian blur of the same radius.
 */
public class FastBlur {

    private static final int PASSES = 3;

    /**
     * Returns the blurred bitmap. With canReuseInBitmap and a mutable source the source itself is
     * blurred and returned; otherwise a copy is. A radius below 1 leaves the pixels as they are.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap
                : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);

        if (radius < 1) {
            return bitmap;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        for (int i = 0; i < PASSES; i++) {
            // Rows of pixels into buffer, then columns of buffer back into pixels.
            boxBlur(pixels, buffer, w, h, 1, w, radius);
            boxBlur(buffer, pixels, h, w, w, 1, radius);
        }

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs lines of length `length` along `step`; consecutive lines start `lineStep` apart. Each
     * output pixel is the mean of the 2 * radius + 1 pixels around it, with the edge pixels
     * repeated past the ends.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        int div = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + clamp(i, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                // Rounded to nearest, so the passes together don't darken the image.
                int half = div / 2;
                out[start + i * step] = (((a + half) / div) << 24) | (((r + half) / div) << 16) | (((g + half) / div) << 8) | ((b + half) / div);

                int removed = in[start + clamp(i - radius, length) * step];
                int added = in[start + clamp(i + radius + 1, length) * step];
                a += (added >>> 24) - (removed >>> 24);
                r += ((added >> 16) & 0xFF) - ((removed >> 16) & 0xFF);
                g += ((added >> 8) & 0xFF) - ((removed >> 8) & 0xFF);
                b += (added & 0xFF) - (removed & 0xFF);
            }
        }
    }

    private static int clamp(int index, int length) {
        return Math.max(0, Math.min(length - 1, index));
    }
}
