/*
 * Keeps the application context, or the given context when that is null, and asks NetworkUtils for
 * availability on every call.
 */
package connectivity

import android.content.Context
import app.feed2.NetworkUtils

/**
 * Tells whether the device has a usable network; only the application context is kept.
 */
class ConnectivityChecker(context: Context) {
    private val context: Context = context.applicationContext ?: context

    fun isAvailable(): Boolean = NetworkUtils.isNetworkAvailable(context)
}
