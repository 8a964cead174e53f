package com.zalmebex.btc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.RequestQueue;
import com.zalmebex.btc.api.base.VolleySingleton;
import com.zalmebex.btc.api.resources.AuthenticationResource;
import com.zalmebex.btc.api.resources.SitesResource;
import com.zalmebex.btc.data.DatabaseHelper;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.onboarding.OnboardingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubbackend.StubBackend;

/**
 * What the tests share: one stub backend for the JVM (the app's API root setting points at it),
 * and waiting for the app's HTTP answers, which Volley delivers on the main looper.
 */
public final class Host {
    private static StubBackend backend;
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    private Host() {
    }

    /** The running stub backend, reset to its seed data. */
    public static synchronized StubBackend backend() {
        try {
            if (backend == null) backend = StubBackend.start(0);
            // Set each time: a test class in another Robolectric sandbox has its own Host and backend.
            System.setProperty("btc.apiRoot", backend.root());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        backend.reset();
        // The app keeps its session in static fields, which outlive one test's application.
        MainControlObject.loggedIn = false;
        MainControlObject.user = null;
        MainControlObject.sessionKey = null;
        MainControlObject.challenge = null;
        MainControlObject.favourites = null;
        MainControlObject.userTeam = null;
        MainControlObject.viewedTeam = null;
        MainControlObject.steps = null;
        MainControlObject.domain = null;
        MainControlObject.links = null;
        MainControlObject.config = null;
        // So are the database helper, the request queue and FileProvider's paths, which hold the
        // old application's folders.
        forget(DatabaseHelper.class, "helper");
        forget(VolleySingleton.class, "instance");
        // So is the dashboard feed's Google Fit post in flight, which a request cancelled at a test's end never clears.
        forget(com.zalmebex.btc.sectionDashboard.ChallengeActivityFragment.class, "currentGoogleFitDataDay");
        try {
            java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((java.util.Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return backend;
    }

    /**
     * At the end of each test (TestBTCApplication): its screens stop (their timers too) and its
     * unanswered requests are dropped, so that no answer lands in the next test's start, when the
     * app has no application yet.
     */
    static void endTest() {
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // it had finished already
            }
        }
        screens.clear();
        if (queue() != null) queue().cancelAll(request -> true);
    }

    /** The app's request queue, or null before its first request. */
    private static RequestQueue queue() {
        try {
            java.lang.reflect.Field instance = VolleySingleton.class.getDeclaredField("instance");
            java.lang.reflect.Field queue = VolleySingleton.class.getDeclaredField("requestQueue");
            instance.setAccessible(true);
            queue.setAccessible(true);
            return instance.get(null) == null ? null : (RequestQueue) queue.get(instance.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until every request the app has sent is answered (its answer delivered). */
    public static void answered() {
        until(() -> !waiting(""));
    }

    /** Whether a request the app has sent, whose address holds the given text, is not answered yet. */
    public static boolean waiting(String address) {
        try {
            java.lang.reflect.Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            if (queue() == null) return false;
            java.util.Set<?> requests = (java.util.Set<?>) current.get(queue());
            synchronized (requests) { // the queue's own lock: its threads add and remove meanwhile
                return requests.stream().anyMatch(request -> ((com.android.volley.Request<?>) request).getUrl().contains(address));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forget(Class<?> type, String field) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            if (f.get(null) instanceof AutoCloseable) ((AutoCloseable) f.get(null)).close();
            f.set(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A stored session, as a user who chose the seeded site and logged in before has: the site
     * through the app's site lookup, the session through its login.
     */
    public static void signIn(String email, String password) {
        Context context = RuntimeEnvironment.getApplication();
        chooseSite();
        AuthenticationResource.login(context, email, password,
                response -> MainControlObject.login(context, response.user, response.user.team, response.key),
                error -> { throw new AssertionError(error.message); });
        until(() -> MainControlObject.loggedIn);
    }

    /** The seeded site, chosen before through the app's site lookup (no session). */
    public static void chooseSite() {
        Context context = RuntimeEnvironment.getApplication();
        SitesResource.findSites(context, "acme.eventsite.example",
                domains -> MainControlObject.saveDomain(context, domains.get(0)),
                error -> { throw new AssertionError(error.message); });
        until(() -> MainControlObject.domain != null);
    }

    /** Waits until the activity shows a resumed fragment of the given class, and returns it. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        until(() -> (found[0] = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.isResumed()).findFirst().orElse(null)) != null);
        return type.cast(found[0]);
    }

    /** Waits for a message dialog (not a progress spinner) and returns its message. */
    public static String dialogMessage() {
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Launches the app as its launcher does and returns the activity the start ends on. */
    public static <T extends Activity> T launch(Class<T> expected) {
        OnboardingActivity onboarding = track(Robolectric.buildActivity(OnboardingActivity.class)).setup().get();
        return next(onboarding, expected);
    }

    /** Waits until the activity starts another one of the given class, and creates it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        // Implicit intents (camera, gallery, browser) that went out before are passed over.
        until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        if (!started[0].getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        return track(Robolectric.buildActivity(expected, started[0])).setup().get();
    }

    /** Pauses and resumes a screen the test built, as when the user comes back to it. */
    public static void reopen(Activity activity) {
        for (org.robolectric.android.controller.ActivityController<?> screen : screens)
            if (screen.get() == activity) screen.pause().resume();
    }

    /** Remembers a screen a test builds, so that it stops when the test ends. */
    public static <T extends org.robolectric.android.controller.ActivityController<?>> T track(T screen) {
        screens.add(screen);
        return screen;
    }

    /** Runs the main looper (and its clock) until the condition holds, or fails after 15 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's clock run for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
