package com.ralvalin.vjnews;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import newsportal.StubPortal;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric against the stub portal, started once for the whole run on a free
 * loopback port; the vjnews.baseurl setting points RestClient at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTestCase {

    @BeforeClass
    public static void startPortal() throws IOException {
        if (System.getProperty("vjnews.baseurl") == null) {
            System.setProperty("vjnews.baseurl", StubPortal.start().baseUrl());
        }
    }

    /**
     * Runs the main looper until the condition holds, so Retrofit's callbacks get delivered.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the portal's answer");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
