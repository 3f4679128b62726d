/*
 * Turns raw config text into a Config, or null, through a handler callback.
 */
package app.remoteconfig

import prebid.config.Config2 as Config

interface ConfigDataFetcher {
    fun fetch(data: String, handler: (Config?) -> Unit)
}
