package app.remoteconfig

import events.EventCenter
import java.lang.ref.WeakReference

/**
 * Retries config fetches when the inner fetcher reports a retryable failure.
 */
class RetryingConfigFetcher(private val fetcher: ConfigLoader) : ConfigFetcher {
    private val maxRetries: Int = -1
    private val retryDelay: Long = 20
    private var retryCount: Int = 0
    private var timer = RetryTimerHolder()

    /**
     * Each fetch restarts the count at 1, so retries are counted per call and not across calls.
     */
    override fun fetch(callback: (String?, Boolean) -> Unit) {
        retryCount = 1
        // The weak reference lets the fetcher be released while a request is in flight; a late
        // response then delivers nothing.
        val weakThis = WeakReference(this)
        fetcher.fetch { config, retry ->
            val self = weakThis.get() ?: return@fetch
            when {
                config != null -> callback(config, false)
                // Retries only while the inner fetcher marks the failure retryable and retryCount
                // stays below maxRetries.
                retry && self.retryCount < self.maxRetries -> {
                    EventCenter.post("configRetry", false, null, mapOf(
                        "count" to self.maxRetries,
                        "total" to self.retryCount
                    ))
                    self.retryCount++
                    val task = WeakRetryTask(WeakReference(self), callback)
                    // The retry task holds the fetcher weakly, so a pending retry does not keep it
                    // alive.
                    self.timer.scheduleTask(self.retryDelay, task)
                }
                else -> callback(null, false)
            }
        }
    }
}
