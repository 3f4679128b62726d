/*
 * A fun interface, so a Kotlin lambda can serve as the initializer.
 */
package startup

/**
 * Runs once the RAMP config has loaded (MediationRegistry.initializer).
 */
fun interface ConfigInitializer {
    fun onConfigLoaded()
}
