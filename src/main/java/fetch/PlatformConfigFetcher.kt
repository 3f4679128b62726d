/*
 * Parses the config text with Gson and always calls the handler exactly once. An unparsable text,
 * an empty text and a config without adUnits all end as null.
 */
package fetch

import app.remoteconfig.ConfigDataFetcher
import com.google.gson.Gson
import prebid.config.Config2 as Config

/**
 * The old ("Platform") config format: the file is the config itself, in JSON with the field names
 * of Config (serverConfigs, adUnits, app, omConfig). Text that does not read as one, or has no ad
 * units, gives null.
 */
class PlatformConfigFetcher : ConfigDataFetcher {
    override fun fetch(data: String, handler: (Config?) -> Unit) {
        val config = try {
            // Malformed JSON throws and is caught below. An empty input yields null from Gson
            // without throwing.
            Gson().fromJson(data, Config::class.java)
        } catch (e: Exception) {
            null
        }
        // A config whose adUnits field is missing counts as no config.
        handler(if (config?.adUnits == null) null else config)
    }
}
