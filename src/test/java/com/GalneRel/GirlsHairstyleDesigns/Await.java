/*
 * Polls a condition up to 500 times, draining the main looper and sleeping 10 ms each round, which
 * gives background work about five seconds before the final check fails with "timed out".
 */
package com.GalneRel.GirlsHairstyleDesigns;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until work of other threads (image loading) has reached the views. */
public final class Await {
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
