/*
 * Builds the config file URL from publisher, app and version segments under a fixed host path,
 * adding an optional account segment and a token query parameter.
 */
package app.remoteconfig

import android.net.Uri
import java.net.MalformedURLException
import java.net.URL

class RemoteConfigUrl(
    private val publisherId: String,
    private val appId: String,
    private val versionId: String,
    private val accountId: String?,
    private val authToken: String?
) : ConfigUrlSource {
    @Throws(MalformedURLException::class)
    override fun buildUrl(): URL {
        val base = "https://raw.githubusercontent.com"
        // Segments are appended as already encoded, so values are not escaped; e.g. with accountId
        // null and versionId 3 the path ends config/<publisherId>/<appId>/android/3.json.
        val uri = Uri.parse(base)
            .buildUpon()
            .appendEncodedPath("example-org/mobile-config-file")
            .apply { if (accountId != null) appendEncodedPath(accountId) }
            .appendEncodedPath("config")
            .appendEncodedPath(publisherId)
            .appendEncodedPath(appId)
            .appendEncodedPath("android")
            .appendEncodedPath("$versionId.json")
            .appendQueryParameter("token", authToken)
            .build()
        return URL(uri.toString())
    }
}
