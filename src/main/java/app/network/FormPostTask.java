/*
 * Runs one form POST on AsyncTask's background thread and reports back on the UI thread. The
 * failed flag marks transport and HTTP failures, so that onPostExecute can tell them apart from a
 * reply that simply wasn't JSON, since both arrive as a null result. As with any AsyncTask, an
 * instance runs once.
 */
package app.network;

import android.os.AsyncTask;

import java.util.Map;

import org.json.JSONObject;

import api.ApiClient;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Posts form fields (the command in "cmd" and its values) to the backend script ffapi.php off the
 * main thread; the answer goes to the listener on the main thread: the parsed JSON body (null when
 * the body is not JSON) to onResponse, a request that could not be made or an HTTP error to onFailure.
 */
public class FormPostTask extends AsyncTask<String, Void, JSONObject> {
    private final ResponseListener listener;
    private final Map<String, String> params;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes the background write
     * visible to the UI-thread read.
     */
    private boolean failed;

    public FormPostTask(ResponseListener listener, Map<String, String> params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected JSONObject doInBackground(String... unused) {
        try {
            Retrofit client = ApiClient.createFfapiClient();
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : params.entrySet()) {
                // A null value is sent as an empty field, not dropped; for example {cmd=x,
                // id=null} posts cmd=x&id=.
                form.add(field.getKey(), field.getValue() == null ? "" : field.getValue());
            }
            // ffapi.php is resolved against the client's base URL, so it replaces the last path
            // segment unless the base URL ends with a slash.
            Request request = new Request.Builder().url(client.baseUrl().resolve("ffapi.php")).post(form.build()).build();
            // try-with-resources closes the response and its body on every path.
            try (Response response = client.callFactory().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    failed = true;
                    return null;
                }
                try {
                    return new JSONObject(response.body().string());
                } catch (Exception notJson) {
                    return null;
                }
            }
        } catch (Exception e) {
            // Covers client creation, URL and I/O errors alike, all reported as onFailure.
            failed = true;
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        // Without a listener the result is discarded.
        if (listener == null) {
            return;
        }
        if (failed) {
            listener.onFailure();
        } else {
            listener.onResponse(json);
        }
    }
}
