/*
 * Counts processed frames, and once a one-second window has passed it restarts the window timer
 * and zeroes the reset counter. The first call only stamps the frame mark. Later calls compare the
 * timer they read before taking the mutex against the interval, and restart it while holding the
 * lock.
 */
package app.framework

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import time.Clock
import time.Duration
import time.TimeMark
import time.Timer
import time.seconds

class FrameRateTracker(name: String) {
    private val interval: Duration = 1.seconds
    private val mutex = Mutex()

    /**
     * Starts at -1 so the first call reaches 0 and skips the window check.
     */
    private val frameCount = AtomicLong(-1L)
    private val resetCounter = AtomicLong(0L)


    private var lastFrame: TimeMark? = null
    private var timer = Clock.start()

    suspend fun trackFrameProcessed() {
        val numFrames = frameCount.incrementAndGet()
        resetCounter.incrementAndGet()
        val sampleTimer: Timer = timer

        var reset = false
        if (numFrames > 0) {
            mutex.withLock {
                if (sampleTimer.elapsed() > interval) {
                    reset = true
                    timer = Clock.start()
                }
            }
        }

        // Filled only while null, so it keeps the mark of the first tracked frame.
        val localLastFrame: TimeMark = (lastFrame ?: Clock.start()).also {
            lastFrame = it
        }

        if (reset) {

            val frameLength = localLastFrame.elapsed()
            if (frameLength != Duration.ZERO) {
                frameLength.clear()
            }

            val timeSample = sampleTimer.elapsed()
            if (timeSample != Duration.ZERO) {
                timeSample.clear()

            }

            resetCounter.set(0L)
        }


    }
}
