/*
 * Checks the ApiError that ApiTask and the resource classes give a failure listener for each kind
 * of failed call against the stub backend. failure() turns a callback call into a return value: it
 * stores the error in a one-element array and runs the main looper until that is set, so a call
 * that succeeds instead times out after 15 s. The first test's scenarios run in order on one
 * backend, so each change made to it stays for those that follow.
 */
package com.zalmebex.btc.api.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.zalmebex.btc.Host;
import com.zalmebex.btc.R;
import com.zalmebex.btc.api.resources.AuthenticationResource;
import com.zalmebex.btc.api.resources.GeneralResource;
import com.zalmebex.btc.api.resources.UsersResource;
import com.zalmebex.btc.support.Codes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Map;
import java.util.function.Consumer;

import stubbackend.StubBackend;

/** J1-J7: how ApiTask reports a failed call (401, 503, no connection, error bodies) to the screens. */
@RunWith(RobolectricTestRunner.class)
public class ApiTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static ApiError failure(Consumer<ApiResourceFailureListener> call) {
        ApiError[] got = new ApiError[1];
        call.accept(error -> got[0] = error);
        Host.until(() -> got[0] != null);
        return got[0];
    }

    /**
     * Successes are dropped, so only a failure can end the wait in failure().
     */
    private static ApiTaskListener listener(ApiResourceFailureListener f) {
        return new ApiTaskListener() {
            public void success(String response) { }

            public void failure(ApiError error) { f.failure(error); }
        };
    }

    @Test
    public void failuresAreTyped() throws Exception {
        StubBackend b = Host.backend();
        // Chooses the seeded site without signing in.
        Host.chooseSite();
        String generic = context.getString(R.string.genericApiMessageFailure);

        // An error body carries the server's message and code.
        ApiError wrong = failure(f -> AuthenticationResource.login(context, "bob@acme.example", "nope", r -> { }, f));
        assertEquals(ApiErrorType.FAILURE, wrong.errorType);
        assertEquals(Integer.valueOf(422), wrong.httpCode);
        assertEquals("These credentials do not match our records.", wrong.message);

        // 401: no session.
        ApiError unauthorised = failure(f -> AuthenticationResource.sessionCheck(context, r -> { }, f));
        assertEquals(ApiErrorType.AUTHORIZATION_FAILURE, unauthorised.errorType);
        assertEquals(generic, unauthorised.message);

        // A body that is not JSON gets the generic message.
        ApiError plain = failure(f -> ApiTask.run(context, b.root() + "/oauth/garmin/confirm", 0, Map.of(),
                Map.of("oauth_token", "unknown"), listener(f)));
        assertEquals(ApiErrorType.FAILURE, plain.errorType);
        // Unlike the error body above, this failure keeps no HTTP code.
        assertNull(plain.httpCode);
        assertEquals(generic, plain.message);

        // So does a JSON error body without "error" (the Fitbit token server's), sent as a form or multipart.
        String token = b.root() + "/oauth/fitbit/token";
        // NO_WRAP keeps Base64 from appending a line break, which would end up inside the header
        // value.
        Map<String, String> basic = Map.of("Authorization", "Basic " + Base64.encodeToString(
                (Codes.FITBIT_CLIENT_ID + ":" + Codes.FITBIT_CLIENT_SECRET).getBytes(), Base64.NO_WRAP));
        assertEquals(generic, failure(f -> ApiTask.run(context, token, 1, basic, Map.of("code", "unknown"), listener(f))).message);
        assertEquals(generic, failure(f -> ApiTask.run(context, token, 1, basic, Map.of("code", "unknown"), Map.of(), listener(f))).message);

        // An answer the caller can't read counts as a failure too.
        b.versions = new JsonObject();
        assertEquals(ApiErrorType.FAILURE, failure(f -> GeneralResource.getLatestVersions(context, v -> { }, f)).errorType);

        // From here the stub answers as unavailable, which is typed SERVICE_UNVAILABLE rather than
        // FAILURE.
        b.unavailable = true;
        ApiError unavailable = failure(f -> GeneralResource.getLatestVersions(context, v -> { }, f));
        assertEquals(ApiErrorType.SERVICE_UNVAILABLE, unavailable.errorType);
        assertEquals(generic, unavailable.message);

        // Binds a free port and closes it at once, so nothing listens there and the connection is
        // refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The API root is swapped only inside try and restored in finally, so a failed assertion
        // still leaves later calls pointed at the stub.
        String root = System.getProperty("btc.apiRoot");
        System.setProperty("btc.apiRoot", "http://localhost:" + closedPort);
        try {
            ApiError offline = failure(f -> GeneralResource.getLatestVersions(context, v -> { }, f));
            assertEquals(ApiErrorType.NO_CONNECTION, offline.errorType);
            assertEquals(context.getString(R.string.genericApiMessageNoConnection), offline.message);
        } finally {
            System.setProperty("btc.apiRoot", root);
        }
    }

    /** A multipart text part carries its value in UTF-8, as its header says. */
    @Test
    public void multipartTextIsUtf8() {
        StubBackend b = Host.backend();
        Host.signIn("alice@acme.example", "alice-pass");
        Object[] done = new Object[1];
        UsersResource.updateUser(context, null, "Zo\u00eb \u00c5ngstr\u00f6m", null, null, null,
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), user -> done[0] = user, error -> done[0] = error);
        // Both listeners set done, so the wait ends on an error too, and the stored name decides
        // the test.
        Host.until(() -> done[0] != null);
        // The backend's record must hold exactly these characters, which it does only if the
        // name's bytes were sent and read as UTF-8.
        assertEquals("Zo\u00eb \u00c5ngstr\u00f6m", b.users.get(1).name);
    }
}
