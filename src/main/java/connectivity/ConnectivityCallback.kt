/*
 * Acts as a five-argument function that drops the listener and aux arguments and passes name,
 * timeout flag and data to the monitor's onEvent.
 */
package connectivity

/**
 * The channel action that hands each accepted event, with its payload, to the monitor.
 */
class ConnectivityCallback(private val monitor: ConnectivityMonitor) :
    (Any, String, Boolean, Map<String, Any?>, Map<String, Any?>) -> Unit {
    override fun invoke(listener: Any, name: String, isTimeout: Boolean, aux: Map<String, Any?>, data: Map<String, Any?>) {
        monitor.onEvent(name, isTimeout, data)
    }
}
