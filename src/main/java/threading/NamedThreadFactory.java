package threading;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * `newThread()` creates a new [Thread] named "IronSourceThread-N", where N is a counter
 * that goes up by one for every thread created.
 */
public final class NamedThreadFactory implements ThreadFactory {

    /**
     * Each factory instance keeps its own count, so two factories both produce thread numbers
     * starting at 1.
     */
    public final AtomicInteger threadCount = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable r) {
        Locale locale = Locale.ENGLISH;
        // The first thread gets 1 because of incrementAndGet. The English locale keeps the digits
        // ASCII whatever the device locale is.
        String format = String.format(locale,
                "%s-%d", Arrays.copyOf(new Object[] {"IronSourceThread", threadCount.incrementAndGet()}, 2));
        return new Thread(r, format);
    }    
}
