/*
 * Wraps another ConfigFetcher. Each load clears the file cache and announces that it is empty.
 * When the source answers, the data is saved, an update is announced, and the data and flag are
 * forwarded.
 */
package app.remoteconfig

import android.content.Context
import java.lang.ref.WeakReference
import prebid.config.ChannelRegistry

internal class ConfigRepository(
    private val context: Context,
    source: RetryingConfigFetcher,
    settingsLoader: ConfigLoader
) : ConfigFetcher {

    private val cache = FileConfigStore(context)
    private val source: ConfigFetcher = source

    override fun load(callback: (String?, Boolean) -> Unit) {

        val weakThis = WeakReference(this)
        cache.clear()
        ChannelRegistry.dispatch("configCacheEmpty", false, null, null)
        // A collected repository skips saving, but the callback still runs.
        source.load { data, isCache ->
            weakThis.get()?.cache?.save(data)
            ChannelRegistry.dispatch("configCacheUpdated", false, null, null)
            callback(data, isCache)
        }
    }
}
