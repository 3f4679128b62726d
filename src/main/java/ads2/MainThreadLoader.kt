/*
 * Runs each task later on the Android main thread by posting it to a main-Looper Handler,
 * returning immediately.
 */
package ads2

import android.os.Handler
import android.os.Looper

class MainThreadLoader : Loader2 {
    private val handler = Handler(Looper.getMainLooper())
    override fun load(task: () -> Unit) {
        val myRunnable = Runnable { task() }
        handler.post(myRunnable)
    }
}
