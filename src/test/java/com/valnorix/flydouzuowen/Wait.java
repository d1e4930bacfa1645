package com.valnorix.flydouzuowen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import site.SiteServer;

/**
 * Test helper: brings the site stand-in up and runs the main looper while the app's worker
 * threads deliver what a test waits for.
 */
public class Wait {

    public static void siteUp() throws Exception {
        SiteServer.start();
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Runs the main looper for half a second of real time, for checks that nothing more happens. */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 500;
        until(() -> System.currentTimeMillis() > end);
    }
}
