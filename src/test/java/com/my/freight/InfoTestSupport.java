package com.my.freight;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import backend.Backend;

/**
 * Issue 11's screens against the backend stand-in: starts it for each test and runs the main
 * looper until what the user should see is there.
 */
public abstract class InfoTestSupport {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("freight.server", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("freight.server");
    }

    /** Idles the main looper until done holds (the backend answers on OkHttp's threads). */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
