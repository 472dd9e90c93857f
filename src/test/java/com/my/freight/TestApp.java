package com.my.freight;

import android.support.v4.content.FileProvider;

import java.lang.reflect.Method;
import java.util.Map;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

/**
 * The App as Robolectric runs it in tests (found by its name). Three process-wide states are reset
 * before each test: FileProvider's cached roots (every test has its own files dirs), ButterKnife's
 * click debounce (a test that ended right after a click would swallow the next test's clicks) and
 * EventBus's default bus (screens a test left open would answer the next test's events).
 */
public class TestApp extends App implements TestLifecycleApplication {

    /**
     * Runs before every test, so one test's leftovers cannot reach the next.
     */
    @Override
    public void beforeTest(Method method) {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // A click in a previous test may have left clicks disabled, waiting for a re-enable that
        // never ran.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Cleared so that EventBus.getDefault() builds a new bus with no subscribers from earlier
        // tests.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
