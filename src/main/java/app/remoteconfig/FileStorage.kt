/*
 * Saves or clears a named file for a Context, and either call may throw.
 */
package app.remoteconfig

import android.content.Context

interface FileStorage {
    @Throws(Exception::class)
    fun save(context: Context, fileName: String, data: String)

    @Throws(Exception::class)
    fun clear(context: Context, fileName: String)
}
