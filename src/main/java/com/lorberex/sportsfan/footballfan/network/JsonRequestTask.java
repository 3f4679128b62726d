/*
 * Wraps the caller's JsonRequestListener in an ApiRequest2.ApiCallback that forwards each outcome
 * unchanged.
 */
package com.lorberex.sportsfan.footballfan.network;

import org.json.JSONObject;

import app.network.ApiRequest2;

/**
 * One backend command as the older screens send it: constructing it posts the command through
 * ApiRequest2, and the answer comes to the listener's onResult (or onError) on the main thread.
 */
public class JsonRequestTask extends ApiRequest2 {

    public interface JsonRequestListener {
        void onResult(JSONObject result);

        void onError(Throwable t);
    }

    /**
     * The listener is captured by the callback and must not be null, since both outcomes call it
     * without a check.
     */
    public JsonRequestTask(JsonRequestListener listener, String command, JSONObject requestData) {
        super(new ApiRequest2.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // The whole response, including its "success" flag, is passed on; checking it is
                // left to the listener.
                listener.onResult(response);
            }

            @Override
            public void onError(Throwable t) {
                listener.onError(t);
            }
        }, command, requestData);
    }
}
