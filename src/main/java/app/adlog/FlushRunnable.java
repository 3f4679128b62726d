/*
 * Runnable that flushes LogWriter each time it runs.
 */
package app.adlog;

import logging.LogWriter;

public final class FlushRunnable implements Runnable {
    @Override public final void run() {
        LogWriter.flush();
    }
}
