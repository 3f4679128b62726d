/*
 * Reaches an adapter's companion object through its public static Companion field, then calls its
 * register method reflectively with the parameter type set by contextType.
 */
package adnetworks

import android.content.Context

/**
 * Calls the register function of an adapter's companion object, which takes a context of
 * contextType (the application for AdColony, any context for the others).
 */
open class NetworkRegistrar(private val contextType: Class<out Context>) {
    @Throws(ReflectiveOperationException::class)
    fun register(adapter: Class<*>, context: Context) {
        val companion = adapter.getField("Companion").get(null)
        // getMethod matches the declared parameter type exactly, so register(Application) is found
        // only when contextType is Application.
        companion.javaClass.getMethod("register", contextType).invoke(companion, context)
    }
}
