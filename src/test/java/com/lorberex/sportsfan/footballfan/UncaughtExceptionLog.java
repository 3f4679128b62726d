/*
 * Installs, when a test run starts, a default handler for uncaught exceptions that prints the
 * thread name and stack trace to standard error. It does this only when no default handler is set,
 * so an existing handler is never replaced.
 */
package com.lorberex.sportsfan.footballfan;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The test JVM's default handler of uncaught exceptions (surefire listener, pom.xml): it prints the exception, as a
 * JVM without one does. A device always has one (Android's runtime installs it), and Crashlytics, which the app
 * starts, hands a crash on to it, or ends the process when there is none.
 */
public final class UncaughtExceptionLog extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                e.printStackTrace();
            });
        }
    }
}
