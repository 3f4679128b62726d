/*
 * Wraps one backend call. The constructor builds the JSON envelope and enqueues it at once, and
 * every outcome goes through deliver, so the callback runs on the main thread with either a parsed
 * body or an error. A blocking static variant uses the same envelope builder for callers already
 * on a worker thread. Requests share no state; each one creates its own service from the secure
 * client.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import api.ApiClient;
import api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One backend command. Constructing it posts {"cmd", "device", "key", "requestData"} to the FFAPI
 * endpoint of the secure client, and the answer goes to the callback on the main thread: the parsed
 * body to onSuccess (whatever its "success" says), a failed call, an HTTP error or a body that is
 * not JSON to onError.
 */
public class ApiRequest2 {

    /**
     * Exactly one of the two methods is called per request, unless the callback is null.
     */
    public interface ApiCallback {
        void onSuccess(JSONObject response);

        void onError(Throwable t);
    }

    /**
     * Adds nothing to ApiCallback; any of these types can be passed to the constructor.
     */
    public interface ResultListener extends ApiCallback {
    }

    /**
     * Adds nothing to ApiCallback; it is accepted wherever an ApiCallback is.
     */
    public interface ApiCallbackAction extends ApiCallback {
    }

    private final ApiCallback callback;
    private final String command;

    /**
     * The request starts as soon as the object is constructed; there is no separate send call and
     * no way to cancel it from here.
     */
    public ApiRequest2(ApiCallback callback, String command, JSONObject requestData) {
        this.callback = callback;
        this.command = command;
        ApiService service = ApiClient.createSecureApiClient().create(ApiService.class);
        service.callFfApi(body(command, requestData)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A non-2xx code or an empty body becomes an error that names the command and the
                // status, for example "getroomdetails: HTTP 500".
                if (!response.isSuccessful() || response.body() == null) {
                    deliverError(new IllegalStateException(command + ": HTTP " + response.code()));
                    return;
                }
                try {
                    // The Gson tree is serialised again and parsed into org.json, the type callers
                    // expect; a parse failure goes to onError.
                    JSONObject json = new JSONObject(response.body().toString());
                    deliver(json, null);
                } catch (Exception e) {
                    deliverError(e);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                deliverError(t);
            }
        });
    }

    /**
     * Both the asynchronous and the blocking path use this builder, so both send the same
     * envelope.
     */
    private static JsonObject body(String command, JSONObject requestData) {
        JsonObject body = new JsonObject();
        body.addProperty("cmd", command);
        body.addProperty("device", "android");
        body.addProperty("key", "YOUR_API_KEY");
        // requestData is parsed into a JSON tree so that it is sent as a nested object, not as a
        // quoted string; null sends {}.
        body.add("requestData", JsonParser.parseString(requestData != null ? requestData.toString() : "{}"));
        return body;
    }

    /** The same command answered on the calling thread, for a step of a chain that runs in order (SmackHelper.changePassword). */
    public static JSONObject execute(String command, JSONObject requestData) throws Exception {
        // Blocks until the reply arrives, so it must run off the main thread; on the main thread
        // Android throws NetworkOnMainThreadException.
        Response<JsonObject> response = ApiClient.createSecureApiClient().create(ApiService.class)
                .callFfApi(body(command, requestData)).execute();
        // Unlike the constructor path, failures here are thrown to the caller instead of going to
        // a callback.
        if (!response.isSuccessful() || response.body() == null) {
            throw new IllegalStateException(command + ": HTTP " + response.code());
        }
        return new JSONObject(response.body().toString());
    }

    private void deliverError(Throwable t) {
        deliver(null, t);
    }

    private void deliver(JSONObject json, Throwable t) {
        // Every outcome is posted to the main looper, so onSuccess and onError run on the thread
        // where the UI can be touched.
        new Handler(Looper.getMainLooper()).post(() -> {
            // A null callback only drops the result; the request itself has already run.
            if (callback == null) {
                return;
            }
            if (t != null) {
                callback.onError(t);
            } else {
                callback.onSuccess(json);
            }
        });
    }
}
