/*
 * Abstracts where a deferred task runs; requestAd uses it for fetchAd.
 */
package ads2

interface Loader2 {
    fun load(task: () -> Unit)
}
