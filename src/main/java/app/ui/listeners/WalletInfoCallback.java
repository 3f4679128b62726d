/*
 * Fills the wallet screen from the wallet-info reply. When success is true it copies eligibility
 * flags, counts, minimums, conversion rates and fee settings from the first responseData element
 * onto WalletActivity fields. It then sets the validation icons and progress texts from those
 * fields. Values are read with org.json opt methods, so a missing key yields false, 0 or NaN
 * instead of throwing. onError is empty, so a failed request changes nothing here.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;

import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.Activity.WalletActivity;
import com.lorberex.sportsfan.footballfan.R;

import org.json.JSONObject;

public final class WalletInfoCallback implements ApiRequest2.ApiCallback {
    public final WalletActivity activity;
    public WalletInfoCallback(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onSuccess(JSONObject response) {
        try {
            if (response.optBoolean("success")) {
                // Only the first element is read. If responseData is absent or empty, the
                // resulting null throws inside the try and no fields are set.
                JSONObject data = response.optJSONArray("responseData").optJSONObject(0);
                activity.isReferralValidated = data.optBoolean("isreferralvalidation");
                activity.hasAvatar = data.optBoolean("avatar");
                activity.isFollowersValidated = data.optBoolean("isfollwersvalidation");
                activity.isCollectedPostValidated = data.optBoolean("iscollectedfncpostvalidation");

                activity.referralCount = data.optInt("referralcount");
                activity.followersCount = data.optInt("followerscount");
                activity.minCollectedPostFanCoin = data.optInt("fnctransfermincollectedfncpost");
                activity.collectedFanCoin = data.optInt("collectedfancoin");

                activity.minReferrals = data.optInt("fnctransferminreferral");
                activity.minFollowers = data.optInt("fnctransferminfollower");

                activity.fanCoinToUsdt = data.optDouble("fnctousdt");
                activity.fanCoinToUsd = data.optDouble("fnctousd");

                activity.binding.usdtFeeWalletAddressText.setText(data.optString("usdtfeewalletaddress"));
                activity.usdtServiceFeePercent = data.optDouble("fc_trnfr_srv_fee_usdt_prct");
                activity.fanCoinServiceFeePercent = data.optDouble("fc_trnfr_srv_fee_fnc_prct");
                activity.usdServiceFeePercent = data.optDouble("fc_trnfr_srv_fee_usd_prct");

                // Fee minimums are read with optInt, so a fractional value such as 2.5 becomes 2.
                activity.minUsdtTransferFee = data.optInt("minusdttransferfees");
                activity.minUsdTransferFee = data.optInt("minusdtransferfees");

                // Each icon shows the complete drawable when its flag is true and the incomplete
                // one otherwise. The collected-post flag drives two icons, the detail icon and the
                // summary icon.
                activity.binding.followersValidationIcon.setImageResource(activity.isFollowersValidated ? R.drawable.ic_step1_complete : R.drawable.ic_step1_incomplete);
                activity.binding.referralValidationIcon.setImageResource(activity.isReferralValidated ? R.drawable.ic_step1_complete : R.drawable.ic_step1_incomplete);
                activity.binding.avatarValidationIcon.setImageResource(activity.hasAvatar ? R.drawable.ic_step1_complete : R.drawable.ic_step1_incomplete);
                activity.binding.collectedPostIcon.setImageResource(activity.isCollectedPostValidated ? R.drawable.ic_step1_complete : R.drawable.ic_step1_incomplete);
                activity.binding.collectedPostSummaryIcon.setImageResource(activity.isCollectedPostValidated ? R.drawable.ic_step1_complete : R.drawable.ic_step1_incomplete);

                // Only a positive timestamp is shown: lasttime is used if positive, otherwise
                // signuptime, and if both are 0 or missing the text stays unchanged. Example:
                // lasttime 0 with a positive signuptime gives "Since your Signup on" followed by
                // the formatted time.
                if (data.optLong("lasttime") != 0 && data.optLong("lasttime") > 0) {
                    activity.binding.transferPeriodText.setText("Since your last FanCoin® transfer on " + FanUtils.formatDateTime(data.optLong("lasttime")));
                } else if (data.optLong("signuptime") != 0 && data.optLong("signuptime") > 0) {
                    activity.binding.transferPeriodText.setText("Since your Signup on " + FanUtils.formatDateTime(data.optLong("signuptime")));
                }

                // The texts use the fields just stored; for example, 12 followers against a
                // minimum of 50 gives "You have 12 out of 50 followers".
                activity.binding.followersProgressText.setText("You have " + activity.followersCount + " out of " + activity.minFollowers + " followers");
                activity.binding.referralsProgressText.setText("You have " + activity.referralCount + " out of " + activity.minReferrals + " referrals");
                activity.binding.collectedFanCoinText.setText(activity.collectedFanCoin + " FanCoin® collected by posting content\nout of " + activity.minCollectedPostFanCoin + " required");
                activity.binding.collectedFanCoinSummaryText.setText(activity.collectedFanCoin + " FanCoin® collected by posting content\nout of " + activity.minCollectedPostFanCoin + " required");
            }
        } catch (Exception e) {
            // An exception from parsing or binding is logged, and any fields assigned before it
            // keep their new values.
            ErrorLogger.logException(e);
        }
    }

    @Override
    public final void onError(Throwable error) {
    }
}
