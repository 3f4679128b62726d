/*
 * Function object used as a fetch's completion. Given a config it forwards it; given a retryable
 * failure within the owner's limit it dispatches a "configRetry" event, raises the owner's
 * retryCount and schedules a WeakRetryTask on the owner's timer with the same callback; otherwise
 * it reports null. Every retry of one owner shares that owner's counter, delay and timer.
 */
package app.remoteconfig

import prebid.config.ChannelRegistry
import java.lang.ref.WeakReference

/**
 * The answer to a retried fetch: delivers a config, schedules the next retry while the failure is
 * retryable (as RetryingConfigFetcher.load does), or reports the failure. Does nothing once the
 * fetcher has been collected.
 */
class RetryAction(
    private val ownerRef: WeakReference<RetryingConfigFetcher>,
    private val callback: (String?, Boolean) -> Unit
) : (String?, Boolean) -> Unit {
    override fun invoke(config: String?, retry: Boolean) {
        val owner = ownerRef.get() ?: return
        when {
            // A delivered config always reaches the callback with false as its second argument.
            config != null -> callback(config, false)
            // A negative maxRetries means no limit; with maxRetries 3, retries run while
            // retryCount is 0, 1 and 2, and the fourth failure reports null.
            retry && (owner.maxRetries < 0 || owner.retryCount < owner.maxRetries) -> {
                ChannelRegistry.dispatch("configRetry", false, null, mapOf(
                    "count" to owner.maxRetries,
                    "total" to owner.retryCount
                ))
                // The counter rises before scheduling, so the next attempt is judged against the
                // new count.
                owner.retryCount++
                owner.timer.scheduleTask(owner.retryDelay, WeakRetryTask(WeakReference(owner), callback))
            }
            else -> callback(null, false)
        }
    }
}
