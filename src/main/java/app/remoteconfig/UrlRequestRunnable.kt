/*
 * Performs a blocking HTTP GET with 10-second connect and read timeouts and reports to the
 * handler: status and body for any HTTP answer, or the IOException when the connection or read
 * fails. It must run off the main thread because responseCode and readText block.
 */
package app.remoteconfig

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * One GET of the config URL on the client's worker thread; hands the status and body (or the
 * transport error) to the handler. The kind is the request kind its caller names (9: config GET).
 */
class UrlRequestRunnable(
    private val kind: Int,
    private val url: URL,
    private val handler: ConfigLoader.ResponseHandler
) : Runnable {
    override fun run() {
        var connection: HttpURLConnection? = null
        try {
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            val status = connection.responseCode
            // Non-2xx answers read the error stream, so a 404 still yields its body; errorStream
            // can be null, which gives a null body.
            val stream = if (status in 200..299) connection.inputStream else connection.errorStream
            // use closes the reader once the whole body is read into one string.
            val body = stream?.bufferedReader()?.use { it.readText() }
            handler.onResponse(status, body, null)
        } catch (e: IOException) {
            handler.onResponse(null, null, e)
        } finally {
            // Disconnect runs on both paths, after the body has been read or the error caught.
            connection?.disconnect()
        }
    }
}
