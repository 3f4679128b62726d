/*
 * The pending Timer is cancelled and a new one made each time, because a cancelled Timer cannot
 * schedule again. Each Timer(true) runs on a daemon thread, so a waiting refresh does not keep the
 * process alive.
 */
package refresh

import ads2.RefreshTimerTask
import ads2.Scheduler
import java.util.Timer

/**
 * The ad views' refresh and retry timer: each schedule replaces the one still pending, so a view
 * has at most one refresh waiting. The task runs on the timer's thread.
 */
class DefaultScheduler : Scheduler {
    private var timer: Timer? = null

    override fun schedule(delayMillisTime: Long, task: () -> Unit) {
        timer?.cancel()
        val next = Timer(true)
        timer = next
        next.schedule(RefreshTimerTask(task), delayMillisTime)
    }
}
