/*
 * Gives a 4000 ms timeout while TimeoutSwitch is enabled, and Long.MAX_VALUE, in effect no limit,
 * when it is not.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class FourSecondTimeout implements TimeoutPolicy {
  public static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(4);

  @Override
  public final long getTimeoutMillis() {
    long res;
    if (TimeoutSwitch.isEnabled()) {
      res = TIMEOUT_MS;
    } else {
      res = Long.MAX_VALUE;
    }
    return res;
  }
}
