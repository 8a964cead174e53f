/*
 * Writes a bitmap as a PNG into the app's private files area and offers it to other apps through a
 * send chooser, and handleOnResume deletes that file again. Both methods build the path the same
 * way from getFilesDir() and SHARE_FILE_NAME, so the file written for sharing is the same one
 * removed when the host resumes.
 */
package com.zalmebex.btc.support;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

public class ShareHelper {

    public static String SHARE_FILE_NAME = "progress.png";

    public static void handleOnResume(Context context) {

        // Runs when the user comes back from the share target and removes the image; if the file
        // is absent, nothing is done.
        File file = new File(context.getFilesDir() + SHARE_FILE_NAME);
        if(file.exists()) {
            file.delete();
        }
    }

    public static void shareBitmap(Context context, Bitmap bitmap, String emailSubject) {

        // write a PNG file
        try (FileOutputStream out = new FileOutputStream(context.getFilesDir() + ShareHelper.SHARE_FILE_NAME)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        catch (Exception e) {

            Logger.error(e);
            // Nothing is shared if the file could not be written.
            return;
        }

        // pretend that we are sharing an external file.
        Uri fileUri = Uri.parse("content://com.zalmebex.btc.sharecontentprovider/" + SHARE_FILE_NAME);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The content URI goes into the ClipData as well as EXTRA_STREAM so that the read grant
        // from FLAG_GRANT_READ_URI_PERMISSION reaches the receiving app.
        sendIntent.setClipData(ClipData.newRawUri(null, fileUri));
        sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        sendIntent.setType("image/png");
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.putExtra(Intent.EXTRA_TEXT, emailSubject);

        context.startActivity(Intent.createChooser(sendIntent, null));
    }
}
