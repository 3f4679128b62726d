/*
 * Persists a config string through save and removes it through clear.
 */
package app.remoteconfig

interface ConfigStore {
    fun save(value: String?)
    fun clear()
}
