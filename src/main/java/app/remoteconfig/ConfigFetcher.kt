package app.remoteconfig

/**
 * An interface for an object that can load raw configuration data.
 */
interface ConfigFetcher {
    /**
     * Loads the configuration data.
     *
     * @param callback A lambda to be executed with the loaded configuration data. The first
     *   parameter is the configuration string, or null. The second parameter is a flag
     *   reported by the source.
     */
    fun load(callback: (String?, Boolean) -> Unit)
}
