/*
 * Contract for a sink that stores typed values, dispatches event batches with indexed values, and
 * closes.
 */
package app.util

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface EventSink {
    fun close()

    fun dispatch(events: Array<Any?>, values: Map<Int, Any?>)

    fun store(type: Any?, value: Any?)
}
