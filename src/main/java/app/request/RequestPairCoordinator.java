/*
 * Pairs a primary request with a thumbnail request and presents the pair as one Request to an
 * optional parent coordinator. All state is two integer codes: status for the primary side and
 * nextStatus for the thumbnail side. Both are touched only under the shared requestLock. begin()
 * starts the thumbnail, then the primary. Child callbacks and the can* gates consult the parent
 * first, then check which child called. Both child fields must be set before begin, clear, pause
 * or isAnyResourceSet runs.
 */
package app.request;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.compat.x_2;

public final class RequestPairCoordinator implements RequestCoordinator, Request {

    /**
     * When this is null the pair is the root: each can* gate treats the missing parent as consent,
     * and getRoot returns this.
     */
    @Nullable
    public final RequestCoordinator parentCoordinator;
    /**
     * Code for the primary side: 3 on construction and after clear (isCleared), 1 once begin
     * starts the primary (isRunning), 4 is what isComplete checks, and 2 is set by pause.
     */
    @GuardedBy("requestLock")
    public int status = 3;
    /**
     * Code for the thumbnail side, using the same values; a non-primary success stores 5 here.
     */
    @GuardedBy("requestLock")
    public int nextStatus = 3;
    public final Object requestLock;

    public RequestPairCoordinator(Object requestLock, @Nullable RequestCoordinator parentCoordinator) {
        this.requestLock = requestLock;
        this.parentCoordinator = parentCoordinator;
    }

    public volatile Request primaryRequest;

    public volatile Request thumbRequest;

    @GuardedBy("requestLock")
    public boolean isStarting;

    @Override
    public boolean isAnyResourceSet() {
        synchronized (requestLock) {
            return thumbRequest.isAnyResourceSet() || primaryRequest.isAnyResourceSet();
        }
    }

    @Override
    public boolean canSetImage(Request request) {
        synchronized (requestLock) {
            final boolean valid;
            // Only the primary may set its image, only with parent consent, and only while status
            // is not 2, the value pause stores; the thumbnail is always refused.
            valid = (parentCoordinator == null || parentCoordinator.canSetImage(this))
                    && request.equals(primaryRequest) && status != 2;
            return valid;
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (requestLock) {
            return status == 3;
        }
    }

    @Override
    public void clear() {
        synchronized (requestLock) {
            isStarting = false;
            status = 3;
            nextStatus = 3;
            thumbRequest.clear();
            primaryRequest.clear();
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (requestLock) {
            return status == 4;
        }
    }

    @Override
    public void onRequestSuccess(Request request) {
        synchronized (requestLock) {
            // Any request other than the primary counts as the thumbnail here. Its success only
            // records 5, and it neither completes the pair nor reaches the parent.
            if (!request.equals(primaryRequest)) {
                nextStatus = 5;
                return;
            }
            status = 4;
            if (parentCoordinator != null) {
                parentCoordinator.onRequestSuccess(this);
            }
        }
    }

    @Override
    public boolean canNotifyCleared(Request request) {
        synchronized (requestLock) {
            return (parentCoordinator == null || parentCoordinator.canNotifyCleared(this)) && request.equals(primaryRequest) && !isAnyResourceSet();
        }
    }

    @Override
    public void onRequestFailed(Request request) {
        synchronized (requestLock) {
            // A thumbnail failure is only recorded. Any other caller marks status 4, forwards the
            // failure upward, then clears the thumbnail when x_2.a rejects its code.
            if (request.equals(thumbRequest)) {
                nextStatus = 4;
                return;
            }
            status = 4;
            if (parentCoordinator != null) {
                parentCoordinator.onRequestFailed(this);
            }
            if (!x_2.a(nextStatus)) {
                thumbRequest.clear();
            }
        }
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (requestLock) {
            return parentCoordinator != null ? parentCoordinator.getRoot() : this;
        }
    }

    @Override
    public boolean isEquivalentTo(Request other) {
        if (other instanceof RequestPairCoordinator) {
            RequestPairCoordinator that = (RequestPairCoordinator) other;
            return (primaryRequest == null ? that.primaryRequest == null : primaryRequest.isEquivalentTo(that.primaryRequest))
                    && (thumbRequest == null ? that.thumbRequest == null : thumbRequest.isEquivalentTo(that.thumbRequest));
        }
        return false;
    }

    @Override
    public void begin() {
        synchronized (requestLock) {
            // A reentrant clear() run by thumbRequest.begin() on this thread resets this flag and
            // so stops the primary from starting below. The finally block restores false even if a
            // child throws.
            isStarting = true;
            try {
                // Start the thumbnail request unless this coordinator has already completed
                // or the thumbnail request is already running.
                if (status != 4 && nextStatus != 1) {
                    nextStatus = 1;
                    thumbRequest.begin();
                }

                // Example: a second begin while status is 1 skips primary.begin(), so a running
                // primary is not restarted.
                if (isStarting && status != 1) {
                    status = 1;
                    primaryRequest.begin();
                }
            } finally {
                isStarting = false;
            }
        }
    }

    @Override
    public boolean canNotifyCompletion(Request request) {
        synchronized (requestLock) {
            final boolean valid;
            // The primary may always report completion, subject to the parent; the thumbnail may
            // only until status reaches 4.
            valid = (parentCoordinator == null || parentCoordinator.canNotifyCompletion(this))
                    && (request.equals(primaryRequest) || status != 4);
            return valid;
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (requestLock) {
            return status == 1;
        }
    }

    @Override
    public void pause() {
        synchronized (requestLock) {
            // Each side is paused only when x_2.a rejects its current code, after which that code
            // becomes 2.
            if (!x_2.a(nextStatus)) {
                nextStatus = 2;
                thumbRequest.pause();
            }
            if (!x_2.a(status)) {
                status = 2;
                primaryRequest.pause();
            }
        }
    }
}
