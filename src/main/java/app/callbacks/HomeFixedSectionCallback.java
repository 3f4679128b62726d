/*
 * Turns the server's fixed-section reply into a launch of HomeFixedSectionActivity from
 * MainActivity. Only the first element of responseData is used: its type and url build the
 * FixedSection passed as the "homefixedsection" extra. If the device is offline at that moment, a
 * toast from a string resource is shown instead. Any exception is printed and dropped, so nothing
 * opens.
 */
package app.callbacks;

import android.content.Intent;

import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.HomeFixedSectionActivity;
import com.lorberex.sportsfan.footballfan.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.FixedSection;

public final class HomeFixedSectionCallback implements ApiRequest2.ApiCallback {
    public final MainActivity activity;

    public HomeFixedSectionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            if (jsonObject.optBoolean("success")) {
                JSONArray jsonArray = jsonObject.optJSONArray("responseData");
                // An empty array makes getJSONObject(0) throw JSONException, and a missing array
                // causes a NullPointerException. The catch below handles both, so no screen opens.
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                jsonObject1.optString("name");
                jsonObject1.optInt("id");
                jsonObject1.optLong("time");
                String type = jsonObject1.optString("type");
                String url = jsonObject1.optString("url");
                jsonObject1.optString("thumb");

                FixedSection fixedSection = new FixedSection(type, url);
                // Connectivity is checked when the reply arrives, just before launching, through
                // the static MainActivity instance.
                if (NetworkUtils.isNetworkAvailable(MainActivity.instance)) {
                    activity.startActivity(new Intent(MainActivity.instance, HomeFixedSectionActivity.class).putExtra("homefixedsection", fixedSection));
                } else {
                    FanUtils.showToastMessage(MainActivity.instance, MainActivity.instance.getResources().getString(2132017950));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
