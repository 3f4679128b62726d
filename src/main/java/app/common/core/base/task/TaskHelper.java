/*
 * Holder of the Listener interface that cannot be instantiated; onResult takes Object, so
 * MessageSendTask's booleans arrive boxed.
 */
package app.common.core.base.task;

/** Result hooks of the app's background tasks (MessageSendTask). */
public final class TaskHelper {

    private TaskHelper() {
    }

    public interface Listener {
        void onResult(Object result);

        void onError(Exception e);
    }
}
