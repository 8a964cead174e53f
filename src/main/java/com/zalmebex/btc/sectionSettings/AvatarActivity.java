/*
 * Lets the user replace their avatar with a camera photo or a gallery image, preview it as a
 * circle and upload it. For the camera, startCamera creates a file under the app's pictures
 * directory, exposes it through FileProvider and grants access to camera apps. onActivityResult
 * then revokes that access, decodes the file and asks the media scanner to index it. For the
 * gallery, a storage permission check leads to the document picker, whose URI gets a persistable
 * permission before decoding. A successful decode stores profilePictureBitmap and reveals Submit.
 * Submit uploads the bitmap, stores the returned user on MainControlObject and finishes with
 * RESULT_OK. The photo path and URI survive activity recreation through the saved state.
 */
package com.zalmebex.btc.sectionSettings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zalmebex.btc.BTCActivity;
import com.zalmebex.btc.api.base.VolleySingleton;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.databinding.ActivityAvatarBinding;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.DrawHelper;
import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.ImageHelper;
import com.zalmebex.btc.support.ImageIntentHelpers;
import com.zalmebex.btc.support.Logger;
import com.zalmebex.btc.support.PermissionsHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class AvatarActivity extends BTCActivity {

    /**
     * These request codes are passed to startActivityForResult and copied into currentRequest to
     * pick the analytics label.
     */
    public static final int NO_REQUEST = 0;
    public static final int CAMERA_REQUEST = 1;
    public static final int GALLERY_REQUEST = 2;


    private ActivityAvatarBinding binding;

    /**
     * Holds the resized imported image. It stays null until an import succeeds, and Submit does
     * nothing while it is null.
     */
    private Bitmap profilePictureBitmap = null;

    /**
     * Set to the request code of every OK result, even if decoding afterwards fails. NO_REQUEST
     * gives an empty analytics label.
     */
    private int currentRequest = NO_REQUEST;

    /**
     * photoFilePath is "file:" plus the absolute path and is used to read the photo back.
     * photoFileUri is the content URI handed to the camera and later revoked.
     */
    private String photoFilePath;
    private Uri photoFileUri;


    /*
     * Launch.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AvatarActivity.class);
        activity.startActivity(intent);
    }



    /*
     * Lifecycle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAvatarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Analytics.logScreen(this, firebaseAnalytics, "SettingsAvatar");

        // The camera can outlive this activity, and its result needs the photo's file.
        if (savedInstanceState != null) {
            photoFilePath = savedInstanceState.getString("photoFilePath");
            photoFileUri = savedInstanceState.getParcelable("photoFileUri");
        }

        // Setup buttons.
        prepareButtons();

        // Display user.
        final int sizePx = (int)DrawHelper.dpToPixels(this, 200f);
        // sizePx (200dp in pixels) is both the maximum width and height requested from the loader
        // and the diameter of the circular slice.
        ImageLoader imageLoader = VolleySingleton.getInstance(this).getImageLoader();
        // Any load error leaves the image view as it is.
        imageLoader.get(MainControlObject.user.avatarMain, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley's ImageLoader can call onResponse right away with a null bitmap while the
                // request is still in flight. That call is skipped, and the later call with the
                // bitmap draws the avatar.
                if (response.getBitmap() != null) {
                    binding.imageAvatar.setImageBitmap(ImageHelper.sliceBitmapCircular(response.getBitmap(), sizePx));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, sizePx, sizePx);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These two fields are what onActivityResult needs to find the camera's file if the
        // activity is recreated while the camera is open.
        outState.putString("photoFilePath", photoFilePath);
        outState.putParcelable("photoFileUri", photoFileUri);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, which leaves any earlier bitmap and request
        // code in place.
        if (resultCode == RESULT_OK) {
            currentRequest = requestCode;

            if (requestCode == CAMERA_REQUEST) {
                // Remove provider permissions.
                removeProviderPermissions(false, photoFileUri);

                // Load photo taken.
                Uri uri = Uri.parse(photoFilePath);
                // Parsing the "file:"-prefixed string gives a file URI whose path is the plain
                // absolute path written in startCamera.
                File photoFile = new File(uri.getPath());
                try {
                    // resizeImage gets two independent streams over the same file, plus the path
                    // (the gallery branch passes null instead). A null result counts as an import
                    // failure.
                    profilePictureBitmap = ImageIntentHelpers.resizeImage(new FileInputStream(photoFile), new FileInputStream(photoFile), uri.getPath());
                    if (profilePictureBitmap != null) {
                        // Notify media scanner service.
                        MediaScannerConnection.scanFile(this, new String[] { uri.getPath() }, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {}
                        });

                        // Show circular preview.
                        showImportedPicture();
                    } else {
                        showImportError();
                    }
                } catch (IOException e) {
                    Logger.error(e);
                    showImportError();
                }
            }

            // A gallery result without data or a URI does nothing further, although currentRequest
            // has already been set.
            if (requestCode == GALLERY_REQUEST && data != null && data.getData() != null) {
                Uri uri = data.getData();
                // Only the read and write grant bits that the picker set are kept, and the content
                // resolver is asked to persist exactly those for this URI.
                final int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getContentResolver().takePersistableUriPermission(uri, takeFlags);
                try {
                    // Two separate streams are opened on the content URI. A failure to open one is
                    // an IOException and ends in the error dialog.
                    profilePictureBitmap = ImageIntentHelpers.resizeImage(getContentResolver().openInputStream(uri), getContentResolver().openInputStream(uri), null);
                    if (profilePictureBitmap != null) {
                        // Show circular preview.
                        showImportedPicture();
                    } else {
                        showImportError();
                    }
                } catch (IOException e) {
                    Logger.error(e);
                    showImportError();
                }
            }
        }
    }


    private void showImportError() {
        Helpers.showOneButtonDialog(this, "Error", "Sorry, there was an error importing your picture. Please try again.");
    }


    private void showImportedPicture() {
        // The slice diameter is the view's current width, so the preview fits the laid-out avatar
        // view.
        binding.imageAvatar.setImageBitmap(ImageHelper.sliceBitmapCircular(profilePictureBitmap, binding.imageAvatar.getWidth()));
        // Submit only becomes visible after a successful import.
        binding.buttonSubmit.setVisibility(View.VISIBLE);
    }


    /*
     * Setup methods.
     */
    private void prepareButtons() {
        /*
         * BUTTON: camera.
         */
        binding.buttonCamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startCamera();
            }
        });

        /*
         * BUTTON: gallery.
         */
        binding.buttonGallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Gallery access goes through the permission helper. permissionAccepted starts the
                // picker whatever the hasPermissions value is.
                permissionsHelper.handlePermissionActivity(Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionsHelper.PermissionsHandlerListener() {
                    @Override
                    public void permissionAccepted(boolean hasPermissions) {
                        startGallery();
                    }

                    @Override
                    public void permissionDenied() {
                        permissionsHelper.showPermissionDeniedDialog(Manifest.permission_group.STORAGE);
                    }
                });
            }
        });

        /*
         * BUTTON: close.
         */
        binding.buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        /*
         * BUTTON: submit.
         */
        binding.buttonSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (profilePictureBitmap != null) {
                    showProgressDialog("Saving...");
                    // Only the bitmap is supplied, and the five other arguments are passed as
                    // null.
                    UsersResource.updateUser(AvatarActivity.this, null, null, null, null, null, profilePictureBitmap, response -> {
                        Analytics.logEvent(firebaseAnalytics, "Settings", "AvatarSubmit", getAvatarSubmitEventLabel());
                        hideProgressDialog();
                        // The server's returned user replaces the shared MainControlObject.user,
                        // so later reads see the new avatar.
                        MainControlObject.user = response;
                        setResult(RESULT_OK);
                        finish();
                    }, error -> {
                        hideProgressDialog();
                        // On failure the progress dialog is closed and the error goes to the
                        // inherited failure handler. The screen stays open for another try.
                        handleFailure(error);
                    });
                }
            }
        });
    }


    private void setProviderPermissions(boolean isGallery, Intent intent, Uri fileUri) {
        // FileProvider URIs are not readable by other apps by default. Every activity that can
        // handle the capture intent is granted read and write access to the file's URI.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }


    private void removeProviderPermissions(boolean isGallery, Uri uri) {
        // This revokes the read and write grants on the URI for all packages once the camera has
        // returned.
        revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }


    // Start camera.
    private void startCamera() {
        // Capture is refused unless external storage is mounted, because the photo file lives in
        // external app storage.
        if (!(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))) {
            Helpers.showOneButtonDialog(this, "No SD Card", "Your SD card is not installed. You need this to take pictures.");
            return;
        }

        // Handle picture name.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The millisecond timestamp gives each capture its own file name.
        File imageFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        photoFilePath = "file:" + imageFile.getAbsolutePath();

        // Save filename for later.
        photoFileUri = FileProvider.getUriForFile(this, "com.zalmebex.btc.provider", imageFile);

        // Start intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        setProviderPermissions(true, intent, photoFileUri);
        // EXTRA_OUTPUT makes the camera write the full image into the file. This is why the camera
        // branch reads the file and not the result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoFileUri);
        startActivityForResult(intent, CAMERA_REQUEST);
    }


    private void startGallery() {
        // ACTION_OPEN_DOCUMENT with the openable category returns document URIs that accept the
        // persistable permission taken in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, GALLERY_REQUEST);
    }


    private String getAvatarSubmitEventLabel() {
        // For example, a currentRequest of 2 gives "gallery", and the initial NO_REQUEST gives "".
        switch (currentRequest) {
            case CAMERA_REQUEST:
                return "camera";

            case GALLERY_REQUEST:
                return "gallery";

            default:
                return "";
        }
    }
}
