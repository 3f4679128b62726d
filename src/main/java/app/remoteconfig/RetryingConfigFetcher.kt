package app.remoteconfig

import prebid.config.ChannelRegistry
import java.lang.ref.WeakReference

/**
 * Retries config fetches when the inner fetcher reports a retryable failure.
 */
class RetryingConfigFetcher(internal val fetcher: ConfigLoader) : ConfigFetcher {
    internal val maxRetries: Int = -1
    internal val retryDelay: Long = 20
    internal var retryCount: Int = 0
    internal var timer = RetryTimerHolder()

    /**
     * Each fetch restarts the count at 1, so retries are counted per call and not across calls.
     */
    override fun load(callback: (String?, Boolean) -> Unit) {
        retryCount = 1
        // The weak reference lets the fetcher be released while a request is in flight; a late
        // response then delivers nothing.
        val weakThis = WeakReference(this)
        fetcher.load { config, retry ->
            val self = weakThis.get() ?: return@load
            when {
                config != null -> callback(config, false)
                // Retries only while the inner fetcher marks the failure retryable and retryCount
                // stays below maxRetries (a negative maxRetries sets no limit).
                retry && (self.maxRetries < 0 || self.retryCount < self.maxRetries) -> {
                    ChannelRegistry.dispatch("configRetry", false, null, mapOf(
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
