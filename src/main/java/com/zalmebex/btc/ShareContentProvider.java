/*
 * Serves one share file by name, read-only, and reports every URI as a PNG image. The file is
 * matched against ShareHelper.SHARE_FILE_NAME. query, insert, delete and update do nothing and
 * return null or 0.
 */
package com.zalmebex.btc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.zalmebex.btc.support.ShareHelper;

import java.io.File;
import java.io.FileNotFoundException;

public class ShareContentProvider extends ContentProvider
{
    @Override
    public boolean onCreate()
    {
        return false;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {

        // A null last segment throws FileNotFoundException. A name other than the share file name
        // returns null.
        String fileName = uri.getLastPathSegment();

        if(fileName != null) {
            if(fileName.equals(ShareHelper.SHARE_FILE_NAME)) {
                File shareFile = new File(getContext().getFilesDir() + fileName);

                // Opened read-only, so receiving apps can read the file but not change it.
                return ParcelFileDescriptor.open(shareFile, ParcelFileDescriptor.MODE_READ_ONLY);
            }
        } else {
            throw new FileNotFoundException();
        }

        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // The type is fixed, whatever the URI names.
        return "image/png";
    }
}
