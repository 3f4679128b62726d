/*
 * Handles the reply to a notification lookup on NotificationActivity. When the request succeeded,
 * the first entry of "responseData" becomes a FixedSection built from its type and url.
 * HomeFixedSectionActivity is then opened with that section under the "homefixedsection" extra.
 * Network availability is checked again before the screen starts, and any exception is only
 * printed.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberex.sportsfan.footballfan.HomeFixedSectionActivity;
import com.lorberex.sportsfan.footballfan.NotificationActivity;
import com.lorberex.sportsfan.footballfan.R;

import org.json.JSONObject;

import app.model.FixedSection;
import app.network.ApiRequest2;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;

public final class NotificationResponseCallback implements ApiRequest2.ApiCallback {
    public final NotificationActivity notificationActivity;

    public NotificationResponseCallback(NotificationActivity notificationActivity) {
        this.notificationActivity = notificationActivity;
    }

    @Override // app.network.ApiRequest2.ApiCallback
    public final void onSuccess(JSONObject jSONObject) {
        try {
            // A false or missing "success" does nothing at all: no toast and no navigation.
            if (jSONObject.optBoolean("success")) {
                // Only index 0 is used. A missing or empty array throws, the catch below prints
                // it, and nothing opens.
                JSONObject item = jSONObject.optJSONArray("responseData").getJSONObject(0);
                item.optString("name");
                item.optInt("id");
                item.optLong("time");
                String type = item.optString("type");
                String url = item.optString("url");
                item.optString("thumb");
                // optString gives empty strings when "type" or "url" is absent, and the section is
                // built with them anyway.
                FixedSection fixedSection = new FixedSection(type, url);
                // Even after a successful reply, being offline shows the no-internet toast instead
                // of opening the section.
                if (NetworkUtils.isNetworkAvailable(this.notificationActivity.activity)) {
                    Context context = this.notificationActivity;
                    context.startActivity(new Intent(this.notificationActivity.activity, (Class<?>) HomeFixedSectionActivity.class).putExtra("homefixedsection", fixedSection));
                } else {
                    AppCompatActivity appCompatActivity = this.notificationActivity.activity;
                    FanUtils.showToastMessage(appCompatActivity, appCompatActivity.getResources().getString(R.string.nointernet_msz));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // app.network.ApiRequest2.ApiCallback
    public final void onError(Throwable th) {
    }
}
