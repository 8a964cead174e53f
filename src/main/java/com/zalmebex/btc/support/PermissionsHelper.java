/*
 * Checks and requests Android runtime permissions for one activity, and shows a dialog that points
 * the user to the app's settings after a refusal. handlePermissionActivity or
 * handlePermissionFragment first checks the permission. If it is already granted, the listener is
 * called straight away; otherwise the listener is kept and a request is sent with code 1000. The
 * answer arrives only when the host activity or fragment passes its own onRequestPermissionsResult
 * call on to this object's method of the same name, which then reports the grant or denial to the
 * kept listener. Only one listener is held, so a second request made before the answer replaces
 * the first.
 */
package com.zalmebex.btc.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zalmebex.btc.R;

public class PermissionsHelper {

    public interface PermissionsHandlerListener {

        // permission has been accepted - true means that permission was granted by user, false
        // means that permission was already granted
        void permissionAccepted(boolean explicity);

        // permission was denied
        void permissionDenied();

    }

    /**
     * Context for permission checks, requests, resources, dialogs and the settings intent; set
     * once in the constructor.
     */
    private Activity activity;
    /**
     * Listener for the request now pending. It is set only when a request is actually sent,
     * cleared after a grant is reported, and left in place after a denial.
     */
    private PermissionsHandlerListener permissionsHandlerListener;

    public PermissionsHelper(Activity activity) {

        this.activity = activity;
    }

    public boolean permissionAllowed(String type) {

        return ContextCompat.checkSelfPermission(activity, type) == PackageManager.PERMISSION_GRANTED;
    }

    public void handlePermissionActivity(String type, PermissionsHandlerListener permissionsHandlerListener) {

        handlePermission(type, permissionsHandlerListener, null);
    }

    public void handlePermissionFragment(Fragment fragment, String type, PermissionsHandlerListener permissionsHandlerListener) {

        handlePermission(type, permissionsHandlerListener, fragment);
    }

    private void handlePermission(String type, PermissionsHandlerListener permissionsHandlerListener, Fragment fragment) {

        // first we need to check whether the permission is already granted
        if ( ContextCompat.checkSelfPermission(activity, type) != PackageManager.PERMISSION_GRANTED) {

            // Kept so the asynchronous result can reach the caller later; the already-granted
            // branch below calls the listener directly and does not store it.
            this.permissionsHandlerListener = permissionsHandlerListener;

            // request the permission
            if(fragment != null) {
                // Requesting through the fragment delivers the result to that fragment's
                // onRequestPermissionsResult, so the fragment must forward it here.
                fragment.requestPermissions(new String[]{type}, 1000);
            }
            else {
                ActivityCompat.requestPermissions(activity, new String[]{type}, 1000);
            }
        }
        else {

            // we don't need to request permission
            permissionsHandlerListener.permissionAccepted(false);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // 1000 is the code both request calls use, and results for any other code are ignored.
        // Only the first result is checked, since one permission is requested at a time. An empty
        // array, which Android returns when the request is interrupted, falls through to the
        // denied branch.
        if (requestCode == 1000) {

            // check whether we received permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if(permissionsHandlerListener != null) {

                    permissionsHandlerListener.permissionAccepted(true);
                    // Cleared so that a later duplicate result cannot report the grant twice.
                    permissionsHandlerListener = null;
                }
            }
            else if (permissionsHandlerListener != null) {

                permissionsHandlerListener.permissionDenied();
            }
        }
    }

    /**
     * Treats the string as a permission group name and returns that group's label in the device
     * language; if no group by that name exists, the string is returned unchanged.
     */
    private String getLocalisedPermissionGroupString(String permission) {

        try {

            return activity.getPackageManager().getPermissionGroupInfo(permission, 0).loadLabel(activity.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {

            return permission;
        }
    }

    /**
     * Each entry of the given array is overwritten with its label, so a caller that passes its own
     * array will see it changed. Zero names give the generic message, one name gives the singular
     * message with that name, and more give the plural message with the names joined by commas,
     * e.g. labels Camera and Location give "Camera, Location".
     */
    public void showPermissionDeniedDialog(String ...permissions) {

        for(int count = 0; count < permissions.length; count++) {

            permissions[count] = getLocalisedPermissionGroupString(permissions[count]);
        }

        String title;
        String content;

        // welcome to awful message building...
        if(permissions.length == 0) {
            title = activity.getResources().getString(R.string.permissionsDeniedTitleSingular);
            content = activity.getResources().getString(R.string.permissionsDeniedMessageGeneric);
        }
        else if(permissions.length == 1) {

            title = activity.getResources().getString(R.string.permissionsDeniedTitleSingular);
            content = activity.getResources().getString(R.string.permissionsDeniedMessageSingular, permissions[0]);
        }
        else {

            String allPermissions = permissions[0];
            for(int count = 1; count < permissions.length; count++) {
                allPermissions += ", " + permissions[count];
            }

            title = activity.getResources().getString(R.string.permissionsDeniedTitlePlural);
            content = activity.getResources().getString(R.string.permissionsDeniedMessagePlural, allPermissions);
        }

        // The neutral button opens this app's system settings page, where a refused permission can
        // still be switched on; the positive button only closes the dialog.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(content).

                setNeutralButton(R.string.permissionsDeniedOpenSettings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        openSettings();
                        dialog.dismiss();
                    }}).

                setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }}).
                create().show();
    }

    private void openSettings() {

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package-scheme URI built from this app's package name makes the details screen open
        // for this app.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }
}
