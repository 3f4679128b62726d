/*
 * Runs once in the background. It builds a JSON body with the email and nickname and hands it to
 * ApiRequest2 with the "sendemail" command and a listener that only logs. The task returns no
 * result.
 */
package tasks;

import android.os.AsyncTask;

import org.json.JSONObject;

import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.network.ApiRequest2;

/**
 * Asks the backend to send the signed-up user their e-mail (command "sendemail" with the address
 * and nickname); run by FootBallFanApp's SendEmail receiver. A failure is only logged.
 */
public final class SendEmailTask extends AsyncTask<Void, Void, Void> {
    public final String email;
    public final String nickname;

    public SendEmailTask(String email, String nickname) {
        this.email = email;
        this.nickname = nickname;
    }

    @Override
    public final Void doInBackground(Void... voids) {
        try {
            JSONObject body = new JSONObject();
            body.put("email", email);
            body.put("nickname", nickname);
            new ApiRequest2(new ApiRequest2.ResultListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    // optBoolean yields false when the response has no success field.
                    FanUtils.logDebug("SendEmailTask::" + response.optBoolean("success"));
                }

                @Override
                public void onError(Throwable t) {
                    FanUtils.logDebug("SendEmailTask::error::" + t);
                }
            }, "sendemail", body);
        } catch (Exception e) {
            // Failures while building the body or the request are logged, so an Exception does not
            // escape doInBackground.
            ErrorLogger.logException(e);
        }
        return null;
    }
}
