/*
 * Handles a tap on a fan row's follow button. It logs the current button text, animates the
 * button, then branches on network and login state. A signed-in user gets a savefollowers request
 * built from the stored username, the row's username, the type "fan" and the current time, and the
 * answer goes to FollowResponseCallback with the same holder and position. A user who is not
 * signed in is sent to the email OTP screen or the mobile sign-in screen.
 */
package app.feed;

import android.util.Log;
import android.view.View;

import org.json.JSONObject;

import app.feed.FanResultAdapter.FanViewHolder;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.feed2.AnimationPresets;
import app.network.ApiRequest2;

public class FollowClickListener2 implements View.OnClickListener {
    public final FanResultAdapter adapter;
    public final FanViewHolder holder;
    public final int position;
    public FollowClickListener2(FanResultAdapter adapter, FanViewHolder holder,int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Logs the label as it is before any change, which is the text set at bind time.
        FanUtils.logFollow(holder.binding.followButton.getText().toString());
        AnimationPresets.startAnimation(holder.binding.followButton);
        if (NetworkUtils.isNetworkAvailable(adapter.activity)) {
            if (PrefUtils.isLoggedIn(adapter.activity)) {

                // Looks up the entry using the position captured at bind time, so the list must
                // not have shifted since this row was bound.
                String userName = adapter.items.get(position).getUsername();

                FanViewHolder newFanViewHolder = holder;
                int newPos = position;

                try {

                    JSONObject parameter = new JSONObject();
                    parameter.put("username", PrefUtils.getUsername(adapter.activity));
                    parameter.put("followusername", userName);
                    parameter.put("type", "fan");
                    parameter.put("time", System.currentTimeMillis());
                    ApiRequest2.ApiCallback callback = new FollowResponseCallback(newPos,newFanViewHolder,adapter,userName);
                    ApiRequest2 request = new ApiRequest2(callback, "savefollowers", parameter);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("excep==>", e.toString());
                }
            } else if (PrefUtils.isSignUpPageFilled(adapter.activity) && !PrefUtils.isEmailOtpVerified(adapter.activity)) {

                // Reached when the user is not signed in, the sign-up page is filled and the email
                // OTP is not yet verified; the OTP screen reopens with the temporarily stored
                // email.
                FanUtils.openEmailOtp(adapter.activity, PrefUtils.getTempEmail(adapter.activity));
            } else {
                FanUtils.openMobileActivity(adapter.activity);
            }
        } else {
            androidx.camera.core.b0_2.c(adapter.activity, 2132017950, adapter.activity);
        }

    }
}
