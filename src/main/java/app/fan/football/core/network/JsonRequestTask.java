/*
 * Adapts ApiRequest2's callback to the JsonRequestListener interface. Constructing the task sends
 * the command at once, and each callback is forwarded to the listener unchanged.
 */
package app.fan.football.core.network;

import org.json.JSONObject;

import app.network.ApiRequest2;

/**
 * One backend command whose answer goes to a JsonRequestListener: sent through ApiRequest2, the parsed answer
 * reaches onPostResult and a failed call onError, both on the main thread.
 */
public class JsonRequestTask {

    public interface JsonRequestListener {
        void onPostResult(JSONObject result);

        void onError(Throwable th);
    }

    /**
     * The request is made inside the constructor. There is no separate start call and no way to
     * cancel it through this class.
     */
    public JsonRequestTask(final JsonRequestListener listener, String command, JSONObject requestData) {
        new ApiRequest2(new ApiRequest2.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                listener.onPostResult(response);
            }

            @Override
            public void onError(Throwable t) {
                listener.onError(t);
            }
        }, command, requestData);
    }
}
