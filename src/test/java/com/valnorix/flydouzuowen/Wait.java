package com.valnorix.flydouzuowen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import site.SiteServer;

/**
 * Test helper: brings the site stand-in up and runs the main looper until the app's worker
 * threads have delivered what a test waits for.
 */
public class Wait {

    public static void siteUp() throws Exception {
        SiteServer.start();
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
