/*
 * Cancels and clears its holder's timer before the callback runs, so the callback can schedule a
 * fresh retry.
 */
package app.remoteconfig

import java.util.TimerTask

class RetryTask(
    private val owner: RetryTimerHolder,
    private val callback: () -> Unit
) : TimerTask() {

    override fun run() {
        owner.timer?.cancel()
        owner.timer = null
        callback()
    }
}
