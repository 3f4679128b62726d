package app.framework

import androidx.annotation.RestrictTo
import java.util.LinkedList
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps, for each identifier, the most recent frames saved under it, newest first.
 *
 * @param Identifier key under which saved frames are grouped
 * @param Frame type of the saved frames
 * @param MetaData data passed along with a frame to compute its identifier
 */

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
abstract class FrameSaver<Identifier, Frame, MetaData> {
    private val mutex = Mutex()
    private val frameBuckets = mutableMapOf<Identifier, LinkedList<Frame>>()

    abstract fun createIdentifier(frame: Frame, metaData: MetaData): Identifier?
    abstract fun onNewIdentifier(identifier: Identifier)


    /**
     * Drops every bucket; later saves start new lists.
     */
    suspend fun reset() {
        mutex.withLock {
            frameBuckets.clear()
        }
    }

    suspend fun saveFrame(frame: Frame, metaData: MetaData) {
        // Called outside the lock; a null identifier drops the frame without touching any bucket.
        val frameId = createIdentifier(frame, metaData) ?: return
        mutex.withLock {
            // Runs on every saved frame, under the lock, even for an identifier seen before.
            onNewIdentifier(frameId)
            frameBuckets.getOrPut(frameId) { LinkedList<Frame>() }.apply {
                addFirst(frame) // Add the frame
                // For example, a bucket holding six frames grows to seven here, so one oldest
                // frame is removed.
                var extraCount = size - 6 // Keep at most six frames
                while (extraCount > 0) {
                    removeLast() // Remove the oldest frame
                    extraCount--
                }
            }
        }
    }
}
