package app.remoteconfig

import java.lang.ref.WeakReference
import prebid.config.Config2 as Config

/**
 * Pairs the raw-data loader with the fetcher that turns its output into a Config.
 */
class ConfigSource(
    val loader: ConfigFetcher,
    val fetcher: ConfigDataFetcher
) {
    /** Loads the raw config and hands it to the fetcher; the handler gets null when nothing loaded. */
    fun load(handler: (Config?) -> Unit) {
        loader.load(ConfigRefreshCallback(WeakReference(this), handler))
    }
}
