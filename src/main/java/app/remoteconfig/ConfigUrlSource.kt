/*
 * Supplies the config download URL, whose building may throw MalformedURLException.
 */
package app.remoteconfig

import java.net.MalformedURLException
import java.net.URL

interface ConfigUrlSource {
    @Throws(MalformedURLException::class)
    fun buildUrl(): URL
}
