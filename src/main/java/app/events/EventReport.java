/*
 * Base for event reports: a subclass such as OutcomeEventReport stores commonParams and adType,
 * converts events with eventToJson, then hands the array to buildPayload to produce the request
 * string.
 */
package app.events;

import android.text.TextUtils;

import com.ironsource.environment.c.a_2;
import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventReport {
    public JSONObject commonParams;
    public int adType;
    public String name;

    public abstract String getName();

    public abstract String getUrl();

    public abstract String buildRequest(ArrayList<a_2> eventList, JSONObject params);

    public static JSONObject eventToJson(a_2 event) {
        JSONObject jsonObject;
        try {
            // A non-empty c() string seeds the object, then a() and b() overwrite any eventId and
            // timestamp keys; bad JSON yields null.
            if (!TextUtils.isEmpty(event.c()))
                jsonObject = new JSONObject(event.c());
            else
                jsonObject = new JSONObject();
            jsonObject.put("eventId", event.a());
            jsonObject.put("timestamp", event.b());
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;

        }
        return jsonObject;
    }

    public final String buildPayload(JSONArray reportEvents) {
        try {
            if (this.commonParams != null) {
                // Rebuilt from its string so the stored commonParams stay unchanged. adType 2
                // files the events under InterstitialEvents and any other value under events; a
                // null commonParams or any exception gives an empty string.
                JSONObject reportRequestJson = new JSONObject(this.commonParams.toString());
                reportRequestJson.put("timestamp", IronSourceUtils.getTimestamp());
                reportRequestJson.put(this.adType == 2 ? "InterstitialEvents" : "events", reportEvents);
                return reportRequestJson.toString();
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

}
