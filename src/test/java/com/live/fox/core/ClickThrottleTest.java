/*
 * Checks the tap throttle against Robolectric's main-looper clock, which idleFor moves forward, so
 * each tap's time is set by the test and not by the wall clock.
 */
package com.live.fox.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.live.fox.utils.ClickThrottle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A second tap within the interval is refused; one after it, or with the check off, passes. */
@RunWith(RobolectricTestRunner.class)
public class ClickThrottleTest {

    @Test
    public void aTapWithinTheIntervalIsRefused() {
        // Moving the clock a minute ahead puts this first tap well past any earlier one, so it
        // must pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(ClickThrottle.isFastClick());
        assertTrue(ClickThrottle.isFastClick());
        assertFalse(ClickThrottle.checkFastClick(false));

        // Idling exactly FAST_INTERVAL is enough for the next tap to pass, so the interval's end
        // counts as outside it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickThrottle.FAST_INTERVAL));
        assertFalse(ClickThrottle.isFastClick());
    }
}
