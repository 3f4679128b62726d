/*
 * Each call formats the current time to the second and appends the next value of a shared atomic
 * counter, giving FF_yyyyMMdd_HHmmss_n. Two calls within the same second therefore still differ.
 */
package common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/** Names for media files saved from chat messages: a time stamp plus a counter, unique within the process. */
public final class FileNameGenerator {

    private static final AtomicInteger counter = new AtomicInteger();

    private FileNameGenerator() {
    }

    public static String generateFileName() {
        // Locale.US keeps the digits ASCII whatever the device locale.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return "FF_" + stamp + "_" + counter.incrementAndGet();
    }
}
