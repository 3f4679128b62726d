/*
 * Callable handle that unregisters one ChannelRegistry entry by its key reference.
 */
package prebid.config

import java.lang.ref.WeakReference

class ChannelRemoval(val reference: WeakReference<Any>) : () -> Unit {
    override fun invoke() {
        ChannelRegistry.channels.remove(reference)
    }
}
