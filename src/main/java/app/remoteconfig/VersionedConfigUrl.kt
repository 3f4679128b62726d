/*
 * Builds a versioned config URL from a fixed host plus publisher, app and version.
 */
package app.remoteconfig

import android.net.Uri
import java.net.MalformedURLException
import java.net.URL

class VersionedConfigUrl(
    private val publisherId: String,
    private val appId: String,
    private val versionId: String
) : ConfigUrlSource {

    @Throws(MalformedURLException::class)
    override fun buildUrl(): URL {
        val configHost = "https://app.example"

        val path = Uri.parse(configHost)
            .buildUpon()
            .appendEncodedPath("config")
            .appendEncodedPath(publisherId)
            .appendEncodedPath(appId)
            .appendEncodedPath("android")
            .appendEncodedPath("$versionId.json")
            .build()
            .toString()

        return URL(path)
    }

}
