/*
 * Outcome report that turns a list of events into one JSON request string, using the base class's
 * conversion and payload steps under a fixed name and URL.
 */
package app.events;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ironsource.environment.c.a_2;

public final class OutcomeEventReport extends EventReport {

    public OutcomeEventReport(int adType) {
        this.adType = adType;
    }

    @Override
    public final String getName() {
        return "outcome";
    }

    @Override
    public final String getUrl() {
        return "https://outcome-ssp.supersonicads.com/mediation?adUnit=3";
    }

    @Override
    public final String buildRequest(ArrayList<a_2> eventList, JSONObject params) {

        // A null params becomes an empty object and is stored as commonParams before buildPayload
        // reads it. Events that fail conversion are dropped, and an empty list still yields a
        // payload with an empty array.
        if (params == null) {
            params = new JSONObject();
        }
        this.commonParams = params;
        JSONArray fullEvents = new JSONArray();

        if (!eventList.isEmpty()) {
            Iterator it = eventList.iterator();
            while (it.hasNext()) {

                final JSONObject jsonFullEvent = eventToJson((a_2) it.next());
                if (jsonFullEvent != null) {
                    fullEvents.put(jsonFullEvent);
                }
            }
        }
        return buildPayload(fullEvents);
    }
}
