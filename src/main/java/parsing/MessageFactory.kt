/*
 * Parses the text with a single Gson instance and catches any exception from parsing. The callback
 * is therefore called exactly once, with the config or with null.
 */
package parsing

import app.remoteconfig.RampConfig
import com.google.gson.Gson

/**
 * Reads a RAMP config file (JSON: "settings" and "adUnits", the field names of RampConfig and its
 * parts) and hands the result to the callback at once, on the calling thread; text that is not
 * such a file is handed on as null.
 */
class MessageFactory {
    private val gson = Gson()

    fun send(data: String, callback: (RampConfig?) -> Unit) {
        val config = try {
            gson.fromJson(data, RampConfig::class.java)
        } catch (e: Exception) {
            null
        }
        callback(config)
    }
}
