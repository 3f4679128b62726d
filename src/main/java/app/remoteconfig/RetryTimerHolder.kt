package app.remoteconfig

import java.util.Timer

/**
 * Holds at most one pending retry timer. RetryTask clears it when it runs.
 */
class RetryTimerHolder {
    var timer: Timer? = null
}
