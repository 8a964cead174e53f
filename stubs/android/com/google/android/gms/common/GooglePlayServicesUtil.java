// Stand-in for play-services-base's GooglePlayServicesUtil: the Google Play services app is missing
// here. The stand-in host (these stubs) is present and current, so the check answers SUCCESS.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** A plain dialog naming the status; there is no Play Store here to offer a fix. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services is not available (" + errorCode + ").")
                .setOnCancelListener(cancelListener)
                .create();
    }
}
