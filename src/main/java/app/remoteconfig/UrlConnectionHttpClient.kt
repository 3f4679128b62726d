/*
 * Each request runs on a lazily created cached thread pool, so request returns without waiting.
 */
package app.remoteconfig

import java.net.URL
import java.util.concurrent.Executors

class UrlConnectionHttpClient : HttpClient {

    private val executor by lazy {
        Executors.newCachedThreadPool(Executors.defaultThreadFactory())
    }

    override fun request(url: URL, handler: ConfigLoader.ResponseHandler) {
        executor.execute(UrlRequestRunnable(9, url, handler))
    }

}
