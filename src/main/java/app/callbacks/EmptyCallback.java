/*
 * Supplies a callback that ignores both the response and any error, for requests whose outcome
 * needs no handling.
 */
package app.callbacks;

import app.network.ApiRequest2;

import org.json.JSONObject;

public final class EmptyCallback implements ApiRequest2.ApiCallback {
    @Override
    public void onSuccess(JSONObject jsonObject) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
