/*
 * Reads, writes and deletes whole text files by name in the app's private files directory.
 */
package filestore

import android.content.Context
import app.remoteconfig.FileStorage

/**
 * Keeps a file in the app's internal storage (Context.getFilesDir()).
 */
class InternalFileStorage : FileStorage {
    /**
     * Reads the whole file as UTF-8. A missing file makes openFileInput throw
     * FileNotFoundException.
     */
    @Throws(Exception::class)
    fun read(context: Context, fileName: String): String =
        context.openFileInput(fileName).bufferedReader().use { it.readText() }

    @Throws(Exception::class)
    override fun save(context: Context, fileName: String, data: String) {
        // MODE_PRIVATE replaces any earlier content with the UTF-8 bytes of data. The use block
        // closes the stream even when writing fails.
        context.openFileOutput(fileName, Context.MODE_PRIVATE).use { it.write(data.toByteArray()) }
    }

    @Throws(Exception::class)
    override fun clear(context: Context, fileName: String) {
        // deleteFile reports a missing file by returning false, and that result is ignored, so
        // clearing an absent file does nothing.
        context.deleteFile(fileName)
    }
}
