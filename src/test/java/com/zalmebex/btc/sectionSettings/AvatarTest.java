/*
 * Tests the avatar screen reached from settings: openAvatar taps the avatar button, takes the
 * intent MainActivity started for a result and builds AvatarActivity from it. Each test hands the
 * activity a picture as the camera or the document picker would, taps Submit, and uploaded polls
 * the stub backend until user 1 has avatar bytes, then decodes them. Images are blank JPEGs made
 * by jpeg, told apart only by their width and height.
 */
package com.zalmebex.btc.sectionSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import stubbackend.StubBackend;

/** J42: a new avatar from the camera or the gallery is uploaded to the backend. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    /**
     * Encodes a blank ARGB bitmap of the given size as a quality-90 JPEG; only its dimensions are
     * checked after the backend decodes it.
     */
    static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * setup() runs the activity through create, start and resume so its buttons can be clicked at
     * once.
     */
    static ActivityController<AvatarActivity> openAvatar(MainActivity main) {
        main.findViewById(R.id.buttonAvatar).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Host.track(Robolectric.buildActivity(AvatarActivity.class, intent)).setup();
    }

    static Bitmap uploaded(StubBackend b) {
        // The upload is asynchronous, so the test waits until user 1's avatar is set before
        // decoding it.
        Host.until(() -> b.users.get(1).avatar != null);
        return BitmapFactory.decodeByteArray(b.users.get(1).avatar, 0, b.users.get(1).avatar.length);
    }

    @Test
    public void cameraPhotoIsUploaded() throws Exception {
        StubBackend b = Host.backend();
        // Marks external storage as mounted for the camera path, which writes under the external
        // files directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = SettingsTest.openSettings("alice@acme.example", "alice-pass");
        ActivityController<AvatarActivity> screen = openAvatar(main);

        screen.get().findViewById(R.id.buttonCamera).performClick();
        Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The URI the screen gave the camera as its output; its last path segment names the file
        // the photo is written to.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app writes the photo to the file behind the provider's URI, while this screen
        // is re-created (as when the system reclaimed it).
        Files.write(new File(screen.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(), jpeg(60, 40));
        // recreate() destroys and rebuilds the activity, and the camera result goes to the new
        // instance, so it must still find the photo after being re-created.
        AvatarActivity avatar = screen.recreate().get();
        shadowOf(avatar).receiveResult(camera, Activity.RESULT_OK, null);
        // Receiving a picture makes Submit visible.
        assertEquals(View.VISIBLE, avatar.findViewById(R.id.buttonSubmit).getVisibility());
        avatar.findViewById(R.id.buttonSubmit).performClick();

        Bitmap sent = uploaded(b);
        // A width of 60 shows the camera's 60 x 40 photo was the image sent.
        assertEquals(60, sent.getWidth());
        Host.until(avatar::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(avatar).getResultCode());
        // After a custom upload the signed-in user is no longer marked as having the default
        // avatar.
        assertFalse(MainControlObject.user.avatarDefault);
    }

    @Test
    public void galleryPictureIsUploaded() {
        StubBackend b = Host.backend();
        MainActivity main = SettingsTest.openSettings("alice@acme.example", "alice-pass");
        // Grants read permission up front so the gallery path is not stopped by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AvatarActivity avatar = openAvatar(main).get();

        avatar.findViewById(R.id.buttonGallery).performClick();
        Intent picker = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A12");
        byte[] picture = jpeg(30, 50);
        // The supplier builds a fresh stream on each call, so every open of the URI reads the
        // whole picture.
        shadowOf(avatar.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(picture));
        // The result carries the picked URI with read and persistable grant flags, as a document
        // picker returns it.
        shadowOf(avatar).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        avatar.findViewById(R.id.buttonSubmit).performClick();

        // A height of 50 matches the 30 x 50 source, showing the picked picture was uploaded in
        // its own shape.
        assertEquals(50, uploaded(b).getHeight());
        Host.until(avatar::isFinishing);
    }
}
