/*
 * Lets the user set a profile picture during onboarding by taking a camera photo or picking an
 * image document, previews it as a circle and uploads it. Each activity result records the source
 * in State (request code, URI and, for the camera, a file path). loadBitmap then rebuilds
 * profilePictureBitmap from those fields, and showImportedPicture and handleDeleteAndNextButton
 * redraw the preview and buttons from that bitmap. State survives recreation through the saved
 * bundle, and the bitmap is rebuilt from it in onActivityCreated. Next uploads the bitmap, or
 * skips when there is none; both paths start OnboardingActivity again and finish the current
 * activity.
 */
package com.zalmebex.btc.onboarding;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.api.base.VolleySingleton;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.databinding.FragmentOnboardingProfilePictureContentBinding;
import com.zalmebex.btc.databinding.FragmentOnboardingProfilePictureFixedBinding;
import com.zalmebex.btc.databinding.FragmentOnboardingProfilePictureScrollableBinding;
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

/**
 * Onboarding step that lets the user take or pick a profile picture.
 */
public class ProfilePictureFragment extends BTCFragment {

    //region Constants
    public final static int NO_REQUEST = 0;
    /**
     * Request codes for startActivityForResult, also stored as State.currentPhotoType so
     * loadBitmap knows whether to open a file path or a content URI. NO_REQUEST (0) means no
     * picture is chosen.
     */
    public final static int CAMERA_REQUEST = 1;
    public final static int GALLERY_REQUEST = 2;
    //endregion

    //region Vars
    private boolean scrollable = false;
    /**
     * Created in onActivityCreated, so it is null before that point.
     */
    private State state;
    /**
     * Set while an upload is in flight, so repeated Next taps don't send a second update.
     */
    private boolean submitting = false;
    /**
     * Null means the preview falls back to the current avatar and Next reads Skip.
     */
    private Bitmap profilePictureBitmap = null;
    /**
     * Points at the shared content binding inside whichever layout, fixed or scrollable,
     * onCreateView inflated.
     */
    private FragmentOnboardingProfilePictureContentBinding binding;
    //endregion

    //region Creation
    public static ProfilePictureFragment newInstance(boolean scrollable) {
        ProfilePictureFragment fragment = new ProfilePictureFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("scrollable", scrollable);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // analytics
        Analytics.logScreen(this.getActivity(), this.firebaseAnalytics, "OnboardingRegisterAvatar");
    }
    //endregion

    //region Life Cycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.scrollable = this.getArguments().getBoolean("scrollable");
        if (this.scrollable) {
            // Both outer layouts embed the same content layout, so the rest of the fragment works
            // only through binding, whichever one was inflated.
            FragmentOnboardingProfilePictureScrollableBinding scrollableBinding = FragmentOnboardingProfilePictureScrollableBinding.inflate(inflater, container, false);
            this.binding = scrollableBinding.fragmentOnboardingProfilePictureContent;
            return scrollableBinding.getRoot();
        } else {
            FragmentOnboardingProfilePictureFixedBinding fixedBinding = FragmentOnboardingProfilePictureFixedBinding.inflate(inflater, container, false);
            this.binding = fixedBinding.fragmentOnboardingProfilePictureContent;
            return fixedBinding.getRoot();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A restored bundle brings back the photo source and avatar URL. A fresh start instead
        // takes the avatar URL from MainControlObject.user, which must already be set.
        if (savedInstanceState != null) {
            this.state = new State(savedInstanceState);
        } else {
            this.state = new State();
            this.state.userAvatarMain = MainControlObject.user.avatarMain;
        }

        // The bitmap must be rebuilt from state before the preview and button labels are drawn
        // from it.
        this.loadBitmap();
        this.showImportedPicture();
        this.handleDeleteAndNextButton();

        this.binding.bottomButtonsBinding.buttonBack.setVisibility(View.GONE);

        this.prepareScreen();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only State is saved; the bitmap is rebuilt from it on recreation.
        this.state.save(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results can arrive after the fragment is detached, and the content resolver and dialogs
        // below need an activity.
        if (this.getActivity() == null) return;
        if (resultCode == Activity.RESULT_OK) {
            // camera
            if (requestCode == CAMERA_REQUEST) {
                // The FileProvider URI granted to camera apps in startCamera is revoked here,
                // before photoFileUri is replaced by the file URI.
                this.removeProviderPermissions(false, this.state.photoFileUri);
                this.state.currentPhotoType = CAMERA_REQUEST;
                // photoFilePath carries a file: prefix. For example,
                // file:/data/pictures/camera_12345.jpg parses to a URI whose getPath is
                // /data/pictures/camera_12345.jpg, which loadBitmap opens as a File.
                this.state.photoFileUri = Uri.parse(this.state.photoFilePath);
                this.loadBitmap();
                if (this.profilePictureBitmap != null) {
                    // Hands the saved photo to the media scanner; the completion callback does
                    // nothing.
                    MediaScannerConnection.scanFile(this.getActivity(), new String[]{this.state.photoFileUri.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
                    this.showImportedPicture();
                } else {
                    this.showImportError();
                }
            }
            // gallery
            if (requestCode == GALLERY_REQUEST) {
                // A gallery result without a data URI is ignored and leaves the previous picture
                // in place.
                if (data != null && data.getData() != null) {
                    this.state.currentPhotoType = GALLERY_REQUEST;
                    this.state.photoFileUri = data.getData();
                    this.loadBitmap();
                    // Keeps only the read and write grant bits returned by the picker and persists
                    // them, so the stored document URI stays openable when loadBitmap runs again
                    // later.
                    int flags = (data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                    this.getActivity().getContentResolver().takePersistableUriPermission(this.state.photoFileUri, flags);
                    if (this.profilePictureBitmap != null) {
                        this.showImportedPicture();
                    } else {
                        this.showImportError();
                    }
                }
            }
            // Runs for every successful result, so the Next label and the delete button follow
            // whether a bitmap loaded.
            this.handleDeleteAndNextButton();
        }
    }
    //endregion

    //region Etc
    private void loadBitmap() {
        // For a camera picture it reads the file at the URI's path; for a gallery picture it opens
        // two streams from the content resolver and passes no path. With NO_REQUEST, or when an
        // IOException is logged, the current bitmap is left unchanged.
        try {
            if (state.currentPhotoType == CAMERA_REQUEST) {
                File file = new File(state.photoFileUri.getPath());
                this.profilePictureBitmap = ImageIntentHelpers.resizeImage(new FileInputStream(file), new FileInputStream(file), state.photoFileUri.getPath());
            } else if (state.currentPhotoType == GALLERY_REQUEST) {
                this.profilePictureBitmap = ImageIntentHelpers.resizeImage(this.getActivity().getContentResolver().openInputStream(state.photoFileUri), this.getActivity().getContentResolver().openInputStream(state.photoFileUri), null);
            }
        } catch (IOException error) {
            Logger.error(error);
        }
    }

    /**
     * Next reads Next when a bitmap exists and Skip otherwise, and the delete button is shown only
     * when there is a bitmap.
     */
    private void handleDeleteAndNextButton() {
        // next button
        this.binding.bottomButtonsBinding.buttonNext.setText(profilePictureBitmap != null ? "Next" : "Skip");

        // delete button
        if (this.profilePictureBitmap != null) {
            this.binding.buttonDelete.setVisibility(View.VISIBLE);
            this.binding.buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deleting clears the bitmap and every State field about the source, so
                    // showImportedPicture falls back to loading the current avatar URL.
                    ProfilePictureFragment.this.profilePictureBitmap = null;
                    ProfilePictureFragment.this.state.currentPhotoType = NO_REQUEST;
                    ProfilePictureFragment.this.state.photoFileUri = null;
                    ProfilePictureFragment.this.state.photoFilePath = null;
                    ProfilePictureFragment.this.showImportedPicture();
                    view.setVisibility(View.INVISIBLE);
                    ProfilePictureFragment.this.binding.bottomButtonsBinding.buttonNext.setText(profilePictureBitmap != null ? "Next" : "Skip");
                }
            });
        } else {
            this.binding.buttonDelete.setVisibility(View.INVISIBLE);
        }
    }

    private void showImportError() {
        Helpers.showOneButtonDialog(this.getActivity(), "Error", "Sorry, there was an error importing your picture. Please try again.");
    }

    /**
     * A picked bitmap is shown at once, cut to a 90 dp circle. Otherwise the avatar at
     * userAvatarMain is fetched through the shared Volley ImageLoader at that size, and a failed
     * fetch leaves the image view as it is.
     */
    private void showImportedPicture() {
        if (this.profilePictureBitmap != null) {
            this.binding.imageProfilePicture.setImageBitmap(ImageHelper.sliceBitmapCircular(this.profilePictureBitmap, (int) DrawHelper.dpToPixels(this.getActivity(), 90)));
        } else {
            final int sizePx = (int) DrawHelper.dpToPixels(this.getActivity(), 90);
            ImageLoader imageLoader = VolleySingleton.getInstance(this.getActivity()).getImageLoader();
            imageLoader.get(this.state.userAvatarMain, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // The reply may come after the view is destroyed; returning then avoids
                    // touching a stale binding.
                    if (ProfilePictureFragment.this.getView() == null) {
                        return;
                    }
                    if (response.getBitmap() != null) {
                        ProfilePictureFragment.this.binding.imageProfilePicture.setImageBitmap(ImageHelper.sliceBitmapCircular(response.getBitmap(), sizePx));
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }, sizePx, sizePx);
        }
    }

    private void prepareScreen() {
        // Item 0 opens the camera straight away. Item 1 first asks for read storage permission and
        // opens the picker only once it is granted; otherwise it shows the denied dialog for the
        // storage group.
        this.binding.buttonPhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final CharSequence[] items = {"From Camera", "From Gallery"};
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ProfilePictureFragment.this.getActivity());
                builder.setTitle("Choose an option");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                ProfilePictureFragment.this.startCamera();
                                break;
                            case 1:
                                ProfilePictureFragment.this.permissionsHelper.handlePermissionFragment(ProfilePictureFragment.this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionsHelper.PermissionsHandlerListener() {
                                    @Override
                                    public void permissionAccepted(boolean firstTimeAccepted) {
                                        ProfilePictureFragment.this.startGallery();
                                    }

                                    @Override
                                    public void permissionDenied() {
                                        ProfilePictureFragment.this.permissionsHelper.showPermissionDeniedDialog("android.permission-group.STORAGE");
                                    }
                                });
                                break;
                        }
                    }
                });
                builder.show();
            }
        });
        this.binding.bottomButtonsBinding.buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OnboardingActivity) ProfilePictureFragment.this.getActivity()).setOnboardingPage(OnboardingActivity.OnboardingPage.ATTRIBUTES);
            }
        });
        this.binding.bottomButtonsBinding.buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks a second upload while one is running; submitting is cleared on both
                // success and error.
                if (submitting) return;
                if (ProfilePictureFragment.this.profilePictureBitmap != null) {
                    ProfilePictureFragment.this.showProgressDialog("Saving...");
                    submitting = true;
                    // Only the bitmap is sent, and the five preceding arguments are left null. On
                    // success the returned user replaces MainControlObject.user before
                    // OnboardingActivity is started again and this activity is finished.
                    UsersResource.updateUser(ProfilePictureFragment.this.getActivity(), null, null, null, null, null, profilePictureBitmap, user -> {
                        Analytics.logEvent(ProfilePictureFragment.this.firebaseAnalytics, "Onboarding", "AvatarSubmit", ProfilePictureFragment.this.getAvatarSubmitEventLabel());
                        submitting = false;
                        ProfilePictureFragment.this.hideProgressDialog();
                        MainControlObject.user = user;
                        OnboardingActivity.start(ProfilePictureFragment.this.getActivity());
                        ProfilePictureFragment.this.getActivity().finish();
                    }, error -> {
                        // On failure the progress dialog closes and the user stays on this step to
                        // retry.
                        submitting = false;
                        ProfilePictureFragment.this.hideProgressDialog();
                        ProfilePictureFragment.this.handleFailure(error);
                    });
                } else {
                    // With no picture the step is skipped without any request and is logged as
                    // AvatarSkip.
                    Analytics.logEvent(ProfilePictureFragment.this.firebaseAnalytics, "Onboarding", "AvatarSkip", null);
                    OnboardingActivity.start(ProfilePictureFragment.this.getActivity());
                    ProfilePictureFragment.this.getActivity().finish();
                }
            }
        });
    }
    //endregion

    //region Permissions
    private void setProviderPermissions(boolean camera, Intent intent, Uri uri) {
        // Grants read and write on the URI to every package that has an activity able to handle
        // the capture intent, since the chosen camera app must write to EXTRA_OUTPUT.
        List<ResolveInfo> resInfoList = this.getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            this.getActivity().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    private void removeProviderPermissions(boolean camera, Uri uri) {
        // Revokes both grants on the URI in a single call.
        this.getActivity().revokeUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    //endregion

    //region Activities
    private void startCamera() {
        // A capture needs mounted external storage, because the photo file goes under the app's
        // external pictures directory.
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED) == false) {
            Helpers.showOneButtonDialog(this.getActivity(), "No SD Card", "Your SD card is not installed. You need this to take pictures.");
        } else {
            // A timestamped name such as camera_12345.jpg keeps each capture in its own file.
            File photoFile = new File(this.getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera_" + System.currentTimeMillis() + ".jpg");
            // The file: path is kept separately so that after the capture the photo can be opened
            // as a File instead of through the content URI.
            this.state.photoFilePath = "file:" + photoFile.getAbsolutePath();
            // getUriForFile needs this authority to match a FileProvider declared for the app.
            this.state.photoFileUri = FileProvider.getUriForFile(this.getActivity(), "com.zalmebex.btc.provider", photoFile);
            Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Grants are set before launching so the camera app may write to the URI.
            this.setProviderPermissions(true, photoIntent, this.state.photoFileUri);
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.state.photoFileUri);
            this.startActivityForResult(photoIntent, CAMERA_REQUEST);
        }
    }

    private void startGallery() {
        // ACTION_OPEN_DOCUMENT returns a document URI whose grant can be persisted, which
        // onActivityResult relies on.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        this.startActivityForResult(intent, GALLERY_REQUEST);
    }
    //endregion

    //region Analytics
    private String getAvatarSubmitEventLabel() {
        // Maps the photo source to the AvatarSubmit label: camera, gallery, or an empty string for
        // any other type.
        switch (this.state.currentPhotoType) {
            case CAMERA_REQUEST: {
                return "camera";
            }
            case GALLERY_REQUEST: {
                return "gallery";
            }
            default: {
                return "";
            }
        }
    }
    //endregion

    //region State Management
    private class State {
        /**
         * Holds the photo source, the URI to load from, the file: path set in startCamera and read
         * after capture, and the avatar URL used for the fallback preview.
         */
        private int currentPhotoType = NO_REQUEST;
        private Uri photoFileUri;
        private String photoFilePath;
        private String userAvatarMain;

        private State() {
        }

        private State(Bundle savedInstanceState) {
            // Reads back the keys written by save; a missing currentPhotoType reads as 0, which is
            // NO_REQUEST.
            this.currentPhotoType = savedInstanceState.getInt("currentPhotoType");
            this.photoFileUri = savedInstanceState.getParcelable("photoFileUri");
            this.photoFilePath = savedInstanceState.getString("photoFilePath");
            this.userAvatarMain = savedInstanceState.getString("userAvatarMain");
        }

        private void save(Bundle saveInstanceState) {
            // Keys here must match those read in the Bundle constructor.
            saveInstanceState.putInt("currentPhotoType", this.currentPhotoType);
            saveInstanceState.putParcelable("photoFileUri", this.photoFileUri);
            saveInstanceState.putString("photoFilePath", this.photoFilePath);
            saveInstanceState.putString("userAvatarMain", this.userAvatarMain);
        }
    }
    //endregion
}
