package com.zalmebex.btc.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a picture from the camera or the gallery at a size fit for an avatar upload or a share
 * card.
 */
public class ImageIntentHelpers {

    // The longer side of a loaded picture is at most this many pixels.
    private static final int MAX_IMAGE_SIZE = 1024;

    /**
     * Both streams must be over the same image: the first is read for its bounds only and the
     * second is decoded, sampled down by a power of two and then scaled so the longer side fits
     * MAX_IMAGE_SIZE. Both streams are closed. When path is given (a camera file), the picture is
     * turned upright from its EXIF orientation. Returns null when the data is not an image.
     */
    public static Bitmap resizeImage(InputStream boundsStream, InputStream decodeStream, String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            boundsStream.close();
        }

        // e.g. 4000 x 3000 gives a sample size of 2, decoding at 2000 x 1500.
        int longest = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longest / (sampleSize * 2) >= MAX_IMAGE_SIZE) {
            sampleSize *= 2;
        }

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(decodeStream, null, decodeOptions);
        } finally {
            decodeStream.close();
        }
        if (bitmap == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        float scale = (float) MAX_IMAGE_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            matrix.postScale(scale, scale);
        }
        if (path != null) {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
        }
        if (matrix.isIdentity()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
