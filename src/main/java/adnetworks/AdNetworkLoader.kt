/*
 * Looks up an adapter class by name and passes it to a NetworkRegistrar. A missing class and a
 * failed reflective registration both become a false result, so callers can try each optional
 * adapter in turn without guarding each call.
 */
package adnetworks

import android.content.Context
import app.feed2.AppLog

/**
 * Registers the PlayWire bidders and mediators whose adapter classes are part of the app; each one
 * lives in an optional module (playwiresdk_coppa / playwiresdk_noncoppa) and may be absent.
 */
object AdNetworkLoader {
    /**
     * Returns true once the adapter named by className has been registered; false when the class
     * is absent or its registration fails.
     */
    @JvmStatic
    fun registerIfPresent(className: String, registrar: NetworkRegistrar, context: Context): Boolean {
        val adapter = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            return false
        }
        return try {
            registrar.register(adapter, context)
            true
        } catch (e: ReflectiveOperationException) {
            // For an InvocationTargetException the cause is the adapter's own register failure, so
            // that cause is logged instead of the wrapper.
            AppLog.logDebug("AdNetworkLoader:: $className not registered: ${e.cause ?: e}")
            false
        }
    }
}
