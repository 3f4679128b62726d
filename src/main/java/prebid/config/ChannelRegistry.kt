/*
 * Keeps a global map of weakly held listeners and passes each dispatched result to those whose
 * filter accepts it. A listener that has been collected is dropped the next time dispatch runs.
 * Removal needs the same reference object that keys the entry.
 */
package prebid.config

import java.lang.ref.WeakReference

object ChannelRegistry {
    data class Channel(val listenerRef: WeakReference<Any>, val filter: (String, Boolean, Map<String, Any?>) -> Boolean,
                  val action: (Any, String, Boolean, Map<String, Any?>, Map<String, Any?>) -> Unit) {
        override fun toString(): String = "PWChannel(listenerRef=$listenerRef, filter=$filter, action=$action)"
    }

    val channels = HashMap<WeakReference<Any>, Channel>()

    @JvmStatic
    fun dispatch(result: String, isTimeout: Boolean, auxMap: Map<String, Any?>?, dealMap: Map<String, Any?>?) {
        // Iterates over a copy, so entries removed inside the loop or by an action cannot break
        // the iteration.
        val listCopy = HashMap(channels).values
        for(ch in listCopy) {
            val listener = ch.listenerRef.get()
            if (listener == null) {
                channels.remove(ch.listenerRef)
                continue
            }

            val aux = auxMap?: HashMap<String, Any?>()
            val deal = dealMap?: emptyMap()

            var filter = ch.filter(result, isTimeout, aux)
            if (filter) {
                ch.action(listener, result, isTimeout, aux, deal)
            }
        }
    }
}
