package app.remoteconfig

import java.lang.ref.WeakReference
import prebid.config.Config2 as Config

/**
 * Passes loaded raw configuration data to the owner's [ConfigDataFetcher], or reports null
 * to the handler when nothing was loaded.
 */
class ConfigRefreshCallback(
    private val ownerRef: WeakReference<ConfigSource>,
    private val handler: (Config?) -> Unit
) : (String?, Boolean) -> Unit {

    override fun invoke(raw: String?, isCache: Boolean) {
        if (raw == null) {
            handler(null)
            return
        }
        // If the owner has been collected, non-null data is dropped and the handler is never
        // called. isCache is ignored.
        ownerRef.get()?.fetcher?.fetch(raw, handler)
    }
}
