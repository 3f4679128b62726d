package app.remoteconfig

import events.EventCenter

class ConfigLoader(private val urlSource: ConfigUrlSource) : ConfigFetcher {
    private val httpClient: HttpClient = UrlConnectionHttpClient()

    /**
     * An unbuildable URL is reported as a non-retryable failure, and no request is sent.
     */
    override fun fetch(callback: (String?, Boolean) -> Unit) {
        val url = try {
            urlSource.buildUrl()
        } catch (e: Exception) {
            callback(null, false)
            return
        }

        httpClient.fetch(url) { status, body, error ->
            // A missing status code is treated as a retryable failure.
            val code = status ?: Int.MAX_VALUE
            // A transport error wins over any status code and is always retryable.
            when {
                error != null -> {
                    EventCenter.post("configHttpError", false, null, mapOf("error" to error))
                    callback(null, true)
                }
                code !in 200..299 -> {
                    // 4xx responses are treated as final; 5xx, other codes and a missing status
                    // (mapped to Int.MAX_VALUE) are retryable.
                    val noRetry = code in 400..499
                    EventCenter.post("configHttpFailure", noRetry, null, mapOf("status" to code))
                    callback(null, !noRetry)
                }
                else -> {
                    // Any 2xx counts as success, even with a null body, which the caller receives
                    // as a null config.
                    EventCenter.post("configHttpSuccess", false, null, body?.let { mapOf("config" to it) })
                    callback(body, false)
                }
            }
        }
    }
}
