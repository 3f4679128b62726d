package com.lorberex.sportsfan.common.task;

/** The answer of a background task: its result, or the exception that ended it. */
public final class ResultTask {
    private ResultTask() {
    }

    public interface Listener {
        void onSuccess(Object result);

        void onError(Exception e);
    }
}
