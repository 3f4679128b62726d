/*
 * Declares a readiness check, a delay, a count and a clear operation for implementers to provide.
 */
package app.adlog;

public interface AdConfig2 {
    boolean isReady();

    long getDelay();

    int getCount();

    void clear();
}
