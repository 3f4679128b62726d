/*
 * Copies the transfer rules of a gettransferrule reply into WalletActivity's fields and then
 * writes the screen from those fields. The eligibility icons, the last-transfer line and the
 * progress texts are all derived from values just copied, so they always agree with the stored
 * rules. Errors change nothing.
 */
package listeners;

import android.annotation.SuppressLint;

import com.lorberex.sportsfan.footballfan.Activity.WalletActivity;

import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.network.ApiRequest2;

import org.json.JSONObject;

/**
 * Handles gettransferrule for WalletActivity: the first element of responseData holds the
 * eligibility checklist (the same keys WalletTransferCallback reads on a refused transfer) and the
 * fee rules that WalletAmountTextWatcher computes with. Nothing changes unless "success" is true;
 * failures keep the previous values.
 */
public final class TransferRuleCallback implements ApiRequest2.ApiCallback {
    public final WalletActivity activity;

    public TransferRuleCallback(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onSuccess(JSONObject response) {
        try {
            // A reply without "success": true leaves every field and view as it was.
            if (!response.optBoolean("success")) return;
            // A missing or empty responseData gives a null details object. The first read below
            // then throws before any field changes, and the catch logs it.
            JSONObject details = response.optJSONArray("responseData").optJSONObject(0);
            // opt getters never throw on absent keys. A missing flag reads as false, a missing
            // count as 0, a missing rate as NaN, and a missing address as "".
            activity.referralValid = details.optBoolean("isreferralvalidation");
            activity.avatarValid = details.optBoolean("avatar");
            activity.followersValid = details.optBoolean("isfollwersvalidation");
            activity.postsValid = details.optBoolean("iscollectedfncpostvalidation");
            activity.referralCount = details.optInt("referralcount");
            activity.followersCount = details.optInt("followerscount");
            activity.totalCoins = details.optInt("collectedfancoin");
            activity.minCollectedFnc = details.optInt("fnctransfermincollectedfncpost");
            activity.minReferralCoins = details.optInt("fnctransferminreferral");
            activity.minFollowerCoins = details.optInt("fnctransferminfollower");
            // These rates, percentages and minimum fees are the values the wallet's fee
            // calculation reads later, so they must be set before the user enters an amount.
            activity.rateA = details.optDouble("fnctousdt");
            activity.rateB = details.optDouble("fnctousd");
            activity.percentA = details.optDouble("fc_trnfr_srv_fee_usdt_prct");
            activity.percentB = details.optDouble("fc_trnfr_srv_fee_fnc_prct");
            activity.percentC = details.optDouble("fc_trnfr_srv_fee_usd_prct");
            activity.minFeeA = details.optInt("minusdttransferfees");
            activity.minFeeB = details.optInt("minusdtransferfees");
            // The fee wallet address is shown as sent, or as empty text when the key is absent.
            activity.binding.walletAddressText.setText(details.optString("usdtfeewalletaddress"));

            // Each check's icon is one of the same two drawables, picked by its flag, so all
            // checks share one look for met and unmet.
            activity.binding.followersIcon.setImageResource(activity.followersValid ? 2131232266 : 2131231094);
            activity.binding.referralIcon.setImageResource(activity.referralValid ? 2131232266 : 2131231094);
            activity.binding.avatarIcon.setImageResource(activity.avatarValid ? 2131232266 : 2131231094);
            activity.binding.postsIcon.setImageResource(activity.postsValid ? 2131232266 : 2131231094);
            // Both posts icons follow the same flag, so the two posts checks always show the same
            // state.
            activity.binding.postsIconAlt.setImageResource(activity.postsValid ? 2131232266 : 2131231094);
            // A positive last-transfer time takes priority over the signup time. When neither is
            // positive, the line keeps its previous text.
            if (details.optLong("lasttime") > 0L) {
                activity.binding.lastTransferText.setText("Since your last FanCoin\u00ae transfer on " + FanUtils.formatDateTime(details.optLong("lasttime")));
            } else if (details.optLong("signuptime") > 0L) {
                activity.binding.lastTransferText.setText("Since your Signup on " + FanUtils.formatDateTime(details.optLong("signuptime")));
            }
            // Built from the fields just assigned. For example, followersCount 12 and
            // minFollowerCoins 50 give "You have 12 out of 50 followers".
            activity.binding.followersText.setText("You have " + activity.followersCount + " out of " + activity.minFollowerCoins + " followers");
            activity.binding.referralsText.setText("You have " + activity.referralCount + " out of " + activity.minReferralCoins + " referrals");
            activity.binding.collectedPostsText.setText(activity.totalCoins + " FanCoin\u00ae collected by posting content\nout of " + activity.minCollectedFnc + " required");
            activity.binding.collectedPostsTextAlt.setText(activity.totalCoins + " FanCoin\u00ae collected by posting content\nout of " + activity.minCollectedFnc + " required");
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    /**
     * Left empty, so a failed request keeps the previous rules and texts on screen.
     */
    @Override
    public final void onError(Throwable t) {
    }
}
