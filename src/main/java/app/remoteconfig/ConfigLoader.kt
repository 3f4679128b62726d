package app.remoteconfig

import prebid.config.ChannelRegistry

class ConfigLoader(private val urlSource: ConfigUrlSource) : ConfigFetcher {
    private val httpClient: HttpClient = UrlConnectionHttpClient()

    /**
     * An unbuildable URL is reported as a non-retryable failure, and no request is sent.
     */
    override fun load(callback: (String?, Boolean) -> Unit) {
        val url = try {
            urlSource.buildUrl()
        } catch (e: Exception) {
            callback(null, false)
            return
        }

        httpClient.request(url) { status, body, error ->
            // A missing status code is treated as a retryable failure.
            val code = status ?: Int.MAX_VALUE
            // A transport error wins over any status code and is always retryable.
            when {
                error != null -> {
                    ChannelRegistry.dispatch("configHttpError", false, null, mapOf("error" to error))
                    callback(null, true)
                }
                code !in 200..299 -> {
                    // 4xx responses are treated as final; 5xx, other codes and a missing status
                    // (mapped to Int.MAX_VALUE) are retryable.
                    val noRetry = code in 400..499
                    ChannelRegistry.dispatch("configHttpFailure", noRetry, null, mapOf("status" to code))
                    callback(null, !noRetry)
                }
                else -> {
                    // Any 2xx counts as success, even with a null body, which the caller receives
                    // as a null config.
                    ChannelRegistry.dispatch("configHttpSuccess", false, null, body?.let { mapOf("config" to it) })
                    callback(body, false)
                }
            }
        }
    }

    /** What an HttpClient hands back for a request: the status (null if none came), the body, or the transport error. */
    fun interface ResponseHandler {
        fun onResponse(status: Int?, body: String?, error: Exception?)
    }
}
