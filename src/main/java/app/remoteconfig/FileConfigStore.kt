/*
 * Keeps the config string in an internal file named PWConfig.json; construction reads any existing
 * content and hands it to save, which clears the file when given null.
 */
package app.remoteconfig

import android.content.Context
import filestore.InternalFileStorage

class FileConfigStore(private val context: Context) : ConfigStore {
    private val fileName = "PWConfig.json"
    private val storage: FileStorage = InternalFileStorage()

    init {
        // A failed read becomes null, so construction then clears the file.
        val existingConfig = try {
            (storage as InternalFileStorage).read(context, fileName)
        } catch (e: Exception) {
            null
        }
        save(existingConfig)
    }

    override fun save(value: String?) {
        try {
            if (value == null) {
                storage.clear(context, fileName)
            } else {
                storage.save(context, fileName, value)
            }
        } catch (e: Exception) {
            // File errors are ignored.
        }
    }

    override fun clear() {
    }
}
