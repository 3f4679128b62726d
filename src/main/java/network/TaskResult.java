/*
 * Holds only the ResultCallback interface; the private constructor keeps the class from being
 * instantiated.
 */
package network;

/** The outcome of a background task, handed to the screen that started it. */
public final class TaskResult {

    private TaskResult() {
    }

    /** Told once, on the main thread: the task's result, or the exception that ended it. */
    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onError(Exception error);
    }
}
