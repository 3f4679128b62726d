/*
 * Reloads through the owner's fetcher only while the RetryingConfigFetcher is still reachable. It
 * wraps the callback in a RetryAction that holds the owner weakly.
 */
package app.remoteconfig

import java.lang.ref.WeakReference

class WeakRetryTask(
    private val ownerRef: WeakReference<RetryingConfigFetcher>,
    private val callback: (String?, Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        ownerRef.get()?.let { owner ->
            val weakOwnerRef = WeakReference(owner)
            val action = RetryAction(weakOwnerRef, callback)
            owner.fetcher.load(action)
        }
    }
}
