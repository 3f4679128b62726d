package app.remoteconfig

import java.util.Timer

/**
 * Holds at most one pending retry timer. RetryTask clears it when it runs.
 */
class RetryTimerHolder {
    var timer: Timer? = null

    /** Runs the task once after the delay (ms), replacing a retry still pending. */
    fun scheduleTask(delay: Long, task: () -> Unit) {
        timer?.cancel()
        val next = Timer()
        timer = next
        next.schedule(RetryTask(this, task), delay)
    }
}
