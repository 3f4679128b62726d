/*
 * Covers three FanUtils helpers: the short form of large counts, truncation of a timestamp to
 * midnight UTC, and a click debounce that disables a view and re-enables it later on the main
 * looper. Only the debounce needs the Android runtime; the other two are pure arithmetic.
 */
package app.feed2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FanUtilsTest {

    @Test
    public void countsAbove999AreShortenedWithOneDecimal() {
        assertEquals("999", FanUtils.formatCount(999));
        assertEquals("1K", FanUtils.formatCount(1000));
        // 1299 gives 1.2K where rounding would give 1.3K, and 3,450,000 gives 3.4M rather than
        // 3.5M, so the decimal is cut, not rounded; 1000 shows as 1K with no trailing .0.
        assertEquals("1.2K", FanUtils.formatCount(1299));
        assertEquals("3.4M", FanUtils.formatCount(3_450_000));
    }

    @Test
    public void startOfDayUtcDropsTheTimeOfDay() {
        long late = 1_700_000_000_000L; // 2023-11-14 22:13:20 UTC
        // 1,700,000,000,000 minus 80,000,000 ms (22 h 13 m 20 s) gives 1,699,920,000,000, exactly
        // 19,675 days of 86,400,000 ms.
        assertEquals(1_699_920_000_000L, FanUtils.startOfDayUtc(late));
        // A value already at midnight comes back unchanged.
        assertEquals(1_699_920_000_000L, FanUtils.startOfDayUtc(1_699_920_000_000L));
    }

    @Test
    public void debouncedViewIgnoresTapsUntilTheDelayEnds() {
        View view = new View(RuntimeEnvironment.getApplication());
        FanUtils.debounceClick(view);
        assertFalse(view.isEnabled());
        // Running the main looper forward by exactly DEBOUNCE_MS fires the delayed task that
        // re-enables the view; before that the view stays disabled.
        ShadowLooper.idleMainLooper(FanUtils.DEBOUNCE_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(view.isEnabled());
    }
}
