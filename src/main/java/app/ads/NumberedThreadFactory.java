/*
 * Thread factory that names each new thread with a fixed prefix plus a counter starting at 1, so
 * the first thread ends in #1 and the next in #2.
 */
package app.ads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.CvcHelpers;

public final class NumberedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter;

    public NumberedThreadFactory() {
        // AtomicInteger keeps the numbers unique when threads are created concurrently.
        this.threadCounter = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, CvcHelpers.startBuilder("Chartboost Thread #").append(this.threadCounter.getAndIncrement()).toString());
    }
}
