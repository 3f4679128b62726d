/*
 * Adapts a Kotlin function to java.util.TimerTask, invoking it from run.
 */
package ads2

import java.util.TimerTask

internal class RefreshTimerTask(
    private val task: () -> Unit) : TimerTask()
{
    override fun run() {
        task.invoke()
    }
}
