package app.remoteconfig

/**
 * Receives the loaded config string, or null, together with the load result.
 */
interface ConfigCallback {
    /**
     * Called once for each load, with a null config on failure.
     */
    fun deliver(config: String?, result: ConfigResult)
}
