package com.alvanix.shop;

import com.alvanix.shop.application.MyApplication;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * The app's Application in the tests (robolectric.properties): after each test it waits for the calls
 * still in flight and delivers their answers, so that none reaches the next test's screens.
 */
public class ShopTestApplication extends MyApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        ShopTest.settle();
    }
}
