/*
 * Each onEvent call asks the checker for availability at that moment and writes one debug line
 * with the name, timeout flag, that result and the data map.
 */
package connectivity

import app.feed2.AppLog

/**
 * Follows the events dispatched through ChannelRegistry and logs each one together with the
 * network state at that moment, so a failed config fetch or ad registration can be told apart
 * from a missing connection.
 */
class ConnectivityMonitor(private val checker: ConnectivityChecker) {
    fun onEvent(name: String, isTimeout: Boolean, data: Map<String, Any?>) {
        AppLog.logDebug("PWEvent:: $name timeout=$isTimeout online=${checker.isAvailable()} data=$data")
    }
}
