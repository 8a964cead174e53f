package com.zalmebex.btc;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app's application as the tests run it (robolectric.properties): each test's screens and
 * requests end with the test.
 */
public class TestBTCApplication extends BTCApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Host.endTest();
    }
}
