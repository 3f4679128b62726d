/*
 * Runs a task after a delay in milliseconds; ad retries and auto-refresh use it.
 */
package ads2

interface Scheduler {
    fun schedule(delayMillisTime: Long, task: () -> Unit)
}
