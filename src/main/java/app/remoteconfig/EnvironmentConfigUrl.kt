/*
 * Builds the config.json URL for a publisher and app, with the host chosen by environment.
 */
package app.remoteconfig

import android.net.Uri
import java.net.MalformedURLException
import java.net.URL
import prebid.config.ConfigFileMetadata.Environment

class EnvironmentConfigUrl(
    private val publisherId: String,
    private val appId: String,
    private val environment: Environment
) : ConfigUrlSource {

    @Throws(MalformedURLException::class)
    override fun buildUrl(): URL {
        val configHost = when (environment) {
            Environment.Production -> "https://config.example"
            Environment.Staging -> "https://config-dev.example"
        }

        val path = Uri.parse(configHost)
            .buildUpon()
            .appendEncodedPath(publisherId)
            .appendEncodedPath("apps")
            .appendEncodedPath(appId)
            .appendEncodedPath("config.json")
            .build()
            .toString()

        return URL(path)
    }

}
