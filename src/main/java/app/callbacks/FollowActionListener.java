/*
 * Click listener for follow buttons in two places, chosen by the type code. Type 0 serves a user
 * row in BanterDetailActivity: with a network it posts a savefollowers request for that row's user
 * and lets FollowResponseCallback update the row, otherwise it shows a no-network toast. Any other
 * type serves a fan-update detail view. There, logged-in users start a SaveFollowTask for the
 * position, users who filled sign-up without email OTP verification return to OTP entry, and
 * everyone else goes to FanUtils.openMobileActivity.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import app.dalbevia.FanUpdateDetailViewHolder;

import com.lorberex.sportsfan.footballfan.BanterDetailActivity;
import com.lorberex.sportsfan.footballfan.FollowResponseCallback;
import com.lorberex.sportsfan.footballfan.R;

import org.json.JSONObject;

public final class FollowActionListener implements View.OnClickListener {
    public final Object holder;
    public final Object owner;
    public final int position;
    public final int type;

    /**
     * The roles of owner and holder depend on type: for 0, owner is the UserAdapter and holder its
     * ViewHolder; otherwise owner is the FanUpdateDetailViewHolder and holder the Activity.
     */
    public FollowActionListener(Object obj, Object obj2, int i, int i2) {
        this.type = i2;
        this.owner = obj;
        this.holder = obj2;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BanterDetailActivity.UserAdapter.ViewHolder viewHolder = (BanterDetailActivity.UserAdapter.ViewHolder) this.holder;
                int i = this.position;
                BanterDetailActivity.UserAdapter userAdapter = (BanterDetailActivity.UserAdapter) this.owner;
                BanterDetailActivity banterDetailActivity = (BanterDetailActivity) userAdapter.activity;
                // The button text is logged before the network check, so it is logged even when no
                // request is sent.
                FanUtils.logFollow(viewHolder.followButton.getText().toString());
                if (NetworkUtils.isNetworkAvailable(banterDetailActivity.host)) {
                    // The lookup sits outside the try, so a position that no longer indexes users
                    // throws instead of being printed.
                    String str = userAdapter.users.get(i).username;
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("username", PrefUtils.getUsername(banterDetailActivity.host));
                        jSONObject.put("followusername", str);
                        jSONObject.put("type", "fan");
                        // Client time in milliseconds since the epoch, taken at the click.
                        jSONObject.put("time", System.currentTimeMillis());
                        // Same request body as UpdateClickListener's follow branch; the callback
                        // receives the adapter, holder and position of this row.
                        new ApiRequest2(new FollowResponseCallback(userAdapter, viewHolder, i), "savefollowers", jSONObject);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    AppCompatActivity appCompatActivity = banterDetailActivity.host;
                    FanUtils.showToastMessage(appCompatActivity, appCompatActivity.getResources().getString(R.string.alert_no_network));
                    return;
                }
            default:
                FanUpdateDetailViewHolder fanUpdateDetailViewHolder = (FanUpdateDetailViewHolder) this.owner;
                Activity activity = (Activity) this.holder;
                int i2 = FanUpdateDetailViewHolder.ZERO_INDEX;
                fanUpdateDetailViewHolder.getClass();
                if (PrefUtils.isLoggedIn(activity)) {
                    FanUtils.logFollow(fanUpdateDetailViewHolder.followButton.getText().toString());
                    // The position is boxed and passed as the task's only argument.
                    fanUpdateDetailViewHolder.new SaveFollowTask().execute(Integer.valueOf(this.position));
                    return;
                } else if (PrefUtils.isSignUpPageFilled(activity) && !PrefUtils.isEmailOtpVerified(activity)) {
                    FanUtils.openEmailOtp(activity, PrefUtils.getTempEmail(activity));
                    return;
                } else {
                    FanUtils.openMobileActivity(activity);
                    return;
                }
        }
    }
}
