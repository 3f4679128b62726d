/*
 * Holds the block list screen and, when the server answers, runs its current search again, so the
 * list keeps the user's filter.
 */
package app.contacts;

import com.lorberex.sportsfan.footballfan.BlockContactActivity;

import org.json.JSONObject;

import app.feed2.ErrorLogger;
import app.network.ApiRequest2;

/**
 * Answer of "userunblock" for the contacts unblocked on the block list: the list is loaded again
 * once the server has them; a failure is only logged (the local rows were already unblocked).
 */
public final class UnblockCallback implements ApiRequest2.ApiCallback {
    public final BlockContactActivity activity;

    public UnblockCallback(BlockContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Any answer that reaches onSuccess reloads the list, whatever its success flag says.
        activity.search(activity.query);
    }

    @Override
    public void onError(Throwable t) {
        ErrorLogger.log(t);
    }
}
