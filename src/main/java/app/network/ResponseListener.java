/*
 * Callback interface: an implementer handles a parsed JSON answer in one method and a failed
 * request in the other.
 */
package app.network;

import org.json.JSONObject;

/**
 * The answer of a FormPostTask: the parsed body (null when it is not JSON) or the failure of the
 * request itself.
 */
public interface ResponseListener {
    void onResponse(JSONObject jsonObject);

    void onFailure();
}
