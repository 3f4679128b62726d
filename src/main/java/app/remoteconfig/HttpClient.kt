/*
 * Requests a URL and reports to a ConfigLoader.ResponseHandler.
 */
package app.remoteconfig

import java.net.URL

interface HttpClient {
    fun request(url: URL, handler: ConfigLoader.ResponseHandler)
}
