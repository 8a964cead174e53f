/*
 * Drives the onboarding activity under Robolectric against a stub backend. It checks that a
 * signed-in user whose attributes were cleared is shown the attributes page, and that the
 * department and postcode entered there are stored on the backend user. It then checks that a
 * picture from the camera or the gallery switches the picture page's button between Skip and Next,
 * and ends up as the user's avatar. answerAttributes prepares that state for both tests, shown
 * finds a visible fragment of a given type, and choosePhoto captures the intent the picture page
 * starts, so the test can answer it later.
 */
package com.zalmebex.btc.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import stubbackend.StubBackend;

/** J11: complete the profile attributes; J12: set the first profile picture from the camera or the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSetupTest {
    /**
     * Looks for the first fragment that is of the given type and visible. The one-element array
     * lets the lambda store the match, since a lambda can't assign a local variable. Host.until
     * repeats the lookup until it finds one, so the cast only runs on a non-null fragment.
     */
    private static <T extends Fragment> T shown(OnboardingActivity a, Class<T> type) {
        Fragment[] found = new Fragment[1];
        Host.until(() -> (found[0] = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.isVisible()).findFirst().orElse(null)) != null);
        return type.cast(found[0]);
    }

    /** Dan without answers is sent to the attributes page; he picks "IT" and goes on. */
    private OnboardingActivity answerAttributes(StubBackend b, String postcode) {
        // User 4 is the account signed in as dan below; clearing his attributes and marking him
        // inactive comes before sign-in and the activity build.
        b.users.get(4).attributes.clear();
        b.users.get(4).active = false;
        Host.signIn("dan@acme.example", "dan-pass");
        OnboardingActivity a = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        shown(a, AttributesFragment.class);
        a.findViewById(R.id.selectField).performClick();
        // List item 0 is the department the first test expects to be saved as "it".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) a.findViewById(R.id.textField)).setText(postcode);
        a.findViewById(R.id.buttonNext).performClick();
        return a;
    }

    @Test
    public void attributesAreSavedThenPicturePageOpens() {
        StubBackend b = Host.backend();
        OnboardingActivity a = answerAttributes(b, "LS1 4AP");

        shown(a, ProfilePictureFragment.class);
        assertEquals("it", b.users.get(4).attributes.get("department"));
        assertEquals("LS1 4AP", b.users.get(4).attributes.get("postcode"));
    }

    /**
     * The try-with-resources closes the stream it is given, so callers can open a FileOutputStream
     * inline. A blank 40 by 30 RGB image is enough for a valid PNG.
     */
    private static void writeImage(OutputStream out) throws IOException {
        try (out) {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
        }
    }

    /**
     * Taps the photo button and clicks list row item of the dialog: 0 for the camera and 1 for the
     * gallery, as the test below uses them. It returns the intent the activity started for a
     * result, so the test can answer it later with receiveResult.
     */
    private static Intent choosePhoto(OnboardingActivity a, ProfilePictureFragment f, int item) {
        f.getView().findViewById(R.id.buttonPhoto).performClick();
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, item, item);
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    @Test
    public void pictureFromCameraThenGalleryIsUploaded() throws IOException {
        StubBackend b = Host.backend();
        // Mounted storage and the read permission are both set before the onboarding activity is
        // built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // An empty postcode still leads on to the picture page.
        OnboardingActivity a = answerAttributes(b, "");
        ProfilePictureFragment f = shown(a, ProfilePictureFragment.class);
        TextView next = f.getView().findViewById(R.id.buttonNext);
        assertEquals("Skip", next.getText().toString());

        // The camera writes its photo to the file behind the app's FileProvider uri.
        Intent camera = choosePhoto(a, f, 0);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.zalmebex.btc.provider", output.getAuthority());
        // The test writes the image itself, to a file in the app's external Pictures directory
        // named after the uri's last path segment. It then reports RESULT_OK with no data intent.
        writeImage(new FileOutputStream(new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment())));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("Next", next.getText().toString());
        f.getView().findViewById(R.id.buttonDelete).performClick();
        assertEquals("Skip", next.getText().toString());

        // The gallery hands back a picture the user picked.
        Intent gallery = choosePhoto(a, f, 1);
        File picked = new File(a.getFilesDir(), "picked.png");
        writeImage(new FileOutputStream(picked));
        // The gallery result carries the picked file's uri as its data.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("Next", next.getText().toString());

        next.performClick();
        // The avatar is checked only after Next has moved on to the next OnboardingActivity.
        Host.next(a, OnboardingActivity.class);
        assertNotNull(b.users.get(4).avatar);
    }
}
