/*
 * Handles the history API reply for LoadHistoryMessageService. Failure or an empty history is
 * reported through the service's result receiver with code 45741. Otherwise the returned array
 * goes to a HistoryInsertTask on AsyncTask's thread pool.
 */
package ads;

import android.os.AsyncTask;
import android.os.Bundle;

import com.lorberex.sportsfan.footballfan.service.LoadHistoryMessageService;

import java.util.ArrayList;

import app.feed2.ErrorLogger;
import app.network.ApiRequest2;
import org.json.JSONArray;
import org.json.JSONObject;

public final class HistoryLoadCallback
        implements ApiRequest2.ApiCallback {
    public final LoadHistoryMessageService service;

    public HistoryLoadCallback(LoadHistoryMessageService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (result.optBoolean("success")) {
            try {
                // A first element with statuscode 404 means there is no history, so the bundle
                // reports success with historyChatLoad false. A missing or empty responseData
                // makes this chain throw; the catch only logs it, so no result is sent.
                if (result.optJSONArray("responseData").optJSONObject(0).optInt("statuscode") == 404) {
                    Bundle resultData = new Bundle();
                    resultData.putBoolean("success", true);
                    resultData.putBoolean("historyChatLoad", false);
                    service.resultReceiver.send(45741, resultData);
                } else {
                    JSONArray historyMessagesData = result.optJSONArray("responseData");
                    ArrayList batch = new ArrayList<>();
                    // Insertion runs off this callback's thread, and the task itself sends the
                    // success bundle.
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(
                            new HistoryInsertTask(service, historyMessagesData, batch));
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        } else {
            Bundle resultData = new Bundle();
            resultData.putBoolean("success", false);
            service.resultReceiver.send(45741, resultData);
        }

    }

    @Override
    public void onError(Throwable error) {
        Bundle resultData = new Bundle();
        resultData.putBoolean("success", false);
        service.resultReceiver.send(45741, resultData);
    }
}
