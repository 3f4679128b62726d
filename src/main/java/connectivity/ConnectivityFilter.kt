/*
 * An enum usable as an event predicate; its only constant, DEFAULT, ignores its arguments and
 * returns true.
 */
package connectivity

/**
 * Decides which dispatched events reach the connectivity monitor.
 */
enum class ConnectivityFilter : (String, Boolean, Map<String, Any?>) -> Boolean {
    /** Lets every event through. */
    DEFAULT {
        override fun invoke(name: String, isTimeout: Boolean, aux: Map<String, Any?>): Boolean = true
    }
}
