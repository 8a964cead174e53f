package com.zalmebex.btc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubbackend.StubBackend;

/**
 * What the tests share: one stub backend for the JVM (the app's API root setting points at it),
 * and waiting for the app's HTTP answers, which Volley delivers on the main looper.
 */
public final class Host {
    private static StubBackend backend;

    private Host() {
    }

    /** The running stub backend, reset to its seed data. */
    public static synchronized StubBackend backend() {
        try {
            if (backend == null) {
                backend = StubBackend.start(0);
                System.setProperty("btc.apiRoot", backend.root());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        backend.reset();
        return backend;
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
