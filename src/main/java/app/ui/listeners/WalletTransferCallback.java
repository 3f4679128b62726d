/*
 * Handles the reply to a FanCoin transfer request for the wallet screen. Both the error and
 * success paths clear window flag 16 so the screen accepts touches again. A successful reply
 * updates the balance, resets the two notes and shows a confirmation dialog. A refused reply shows
 * the server's error or a generic message and restores the action button. When responseData has an
 * entry, it also refreshes the eligibility flags, icons, thresholds and progress texts from that
 * entry.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AlertDialog;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.Activity.WalletActivity;

import app.feed2.FanUtils;
import feed2.MessageStore;
import app.feed2.PrefUtils;

import app.ui.dialog.ActionClickListener;

import app.network.ApiRequest2.ApiCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WalletTransferCallback implements ApiCallback {
    /**
     * Screen whose fields, views and window this callback reads and updates.
     */
    public final WalletActivity activity;

    public WalletTransferCallback(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    @Override
    public final void onError(Throwable e) {
        WalletActivity walletActivity = this.activity;
        // A request failure shows an alert built from two string resources before the screen is
        // re-enabled.
        FanUtils.showAlertDialog(walletActivity.activity, walletActivity.getString(2132019057), this.activity.getString(2132017278));
        try {
            // Clears flag 16, which the wallet dialog sets before starting the transfer. A failure
            // here is only logged.
            this.activity.getWindow().clearFlags(16);
        }
        catch (Exception e1) {
            android.support.v4.media.a_2.e(e1, unnamed.CvcHelpers.startBuilder("wallet page click enable"));
        }
        // Restores the action button's label and full opacity, which the payment path changed to a
        // waiting label.
        this.activity.binding.actionButton.setText(2132019080);
        this.activity.binding.actionButton.setAlpha(1.0f);
    }

    @SuppressLint(value={"SetTextI18n"})
    @Override
    public final void onSuccess(JSONObject response) {
        try {
            // On success the flag is cleared first, before the reply is inspected, so touches are
            // restored whatever the reply says.
            this.activity.getWindow().clearFlags(16);
        }
        catch (Exception e) {
            android.support.v4.media.a_2.e(e, unnamed.CvcHelpers.startBuilder("wallet page click enable"));
        }
        if (response.optBoolean("success")) {
            // A success reply must carry responseData as an object with totalcoins. The refusal
            // branch instead reads responseData as an array.
            int coins = response.optJSONObject("responseData").optInt("totalcoins");
            response.optString("error");
            // A non-empty error field, even on success, replaces the confirmation text. Otherwise
            // the fixed sentence is combined with the coin count, for example ending in 120 when
            // totalcoins is 120.
            String text = !response.optString("error").isEmpty() ? response.optString("error") : unnamed.MicrodepositHelpers.concatInt("Transaction successful.\nYour FanCoin\u00ae balance is ", coins);
            // The server's total is passed as both count arguments. fanCoins is then read back
            // from PrefUtils rather than taken from the reply.
            MessageStore.updateCoinBalance(this.activity.activity, coins, coins);
            WalletActivity walletActivity = this.activity;
            walletActivity.fanCoins = PrefUtils.getFanCoin(walletActivity.activity);
            walletActivity = this.activity;
            // Both notes are emptied only after a successful transfer.
            walletActivity.note1 = "";
            walletActivity.note2 = "";
            try {
                // The dialog cannot be cancelled with back or an outside tap, so the positive
                // button, handled by ActionClickListener with index 1, must be pressed to close
                // it. A failure to show it is only logged.
                new AlertDialog.Builder(this.activity.activity).setTitle(2132019055).setMessage(text).setCancelable(false).setPositiveButton(R.string.ok, new ActionClickListener(this, 1)).show();
            }
            catch (Exception exception) {
                FanUtils.logDebug("transfer success crash");
            }
        } else {
            try {
                WalletActivity walletActivity;
                response.optString("error");
                // The server's error text is shown when present; otherwise the generic message
                // from resources is used.
                if (!response.optString("error").isEmpty()) {
                    String text = response.optString("error");
                    walletActivity = this.activity;
                    FanUtils.showAlertDialog(walletActivity.activity, walletActivity.getString(2132019057), text);
                } else {
                    walletActivity = this.activity;
                    FanUtils.showAlertDialog(walletActivity.activity, walletActivity.getString(2132019057), this.activity.getString(2132017278));
                }
                // The button is restored before the details are parsed, so it comes back even when
                // responseData is absent.
                this.activity.binding.actionButton.setText(2132019080);
                this.activity.binding.actionButton.setAlpha(1.0f);
                JSONArray detailsArray = response.optJSONArray("responseData");
                // Eligibility details are optional. A missing or empty array ends the method here.
                if (detailsArray == null) return;
                if (detailsArray.length() <= 0) return;

                JSONObject details = detailsArray.optJSONObject(0);
                // Flags and thresholds come from the first entry and are stored on the activity.
                // optBoolean and optInt yield false or 0 for absent keys.
                this.activity.referralValid = details.optBoolean("isreferralvalidation");
                this.activity.avatarValid = details.optBoolean("avatar");
                this.activity.followersValid = details.optBoolean("isfollwersvalidation");
                this.activity.postsValid = details.optBoolean("iscollectedfncpostvalidation");
                this.activity.referralCount = details.optInt("referralcount");
                this.activity.followersCount = details.optInt("followerscount");
                this.activity.totalCoins = details.optInt("collectedfancoin");
                this.activity.minCollectedFnc = details.optInt("fnctransfermincollectedfncpost");
                this.activity.minReferralCoins = details.optInt("fnctransferminreferral");
                this.activity.minFollowerCoins = details.optInt("fnctransferminfollower");
                // Each icon shows one of two drawables chosen by its flag. The posts flag drives
                // two icons.
                this.activity.binding.followersIcon.setImageResource(this.activity.followersValid ? 2131232266 : 2131231094);
                this.activity.binding.referralIcon.setImageResource(this.activity.referralValid ? 2131232266 : 2131231094);
                this.activity.binding.avatarIcon.setImageResource(this.activity.avatarValid ? 2131232266 : 2131231094);
                this.activity.binding.postsIcon.setImageResource(this.activity.postsValid ? 2131232266 : 2131231094);
                this.activity.binding.postsIconAlt.setImageResource(this.activity.postsValid ? 2131232266 : 2131231094);
                // The last transfer time takes priority. Signup time is used only when lasttime is
                // absent or not positive. If neither is positive, the text keeps its previous
                // value.
                if (details.optLong("lasttime") != 0L && details.optLong("lasttime") > 0L) {
                    this.activity.binding.lastTransferText.setText("Since your last FanCoin\u00ae transfer on " + FanUtils.formatDateTime(details.optLong("lasttime")));

                } else if (details.optLong("signuptime") != 0L && details.optLong("signuptime") > 0L) {
                    this.activity.binding.lastTransferText.setText("Since your Signup on " + FanUtils.formatDateTime(details.optLong("signuptime")));
                }
                // Each progress line pairs a count with its threshold. For example, 40 followers
                // against a required 100 reads "You have 40 out of 100 followers".
                this.activity.binding.followersText.setText("You have " + this.activity.followersCount + " out of " + this.activity.minFollowerCoins + " followers");
                this.activity.binding.referralsText.setText("You have " + this.activity.referralCount + " out of " + this.activity.minReferralCoins + " referrals");
                // The same collected-posts text is written to two views.
                this.activity.binding.collectedPostsText.setText(this.activity.totalCoins + " FanCoin\u00ae collected by posting content\nout of " + this.activity.minCollectedFnc + " required");
                this.activity.binding.collectedPostsTextAlt.setText(this.activity.totalCoins + " FanCoin\u00ae collected by posting content\nout of " + this.activity.minCollectedFnc + " required");
                return;
            }
            catch (Exception exception) {
                // Any exception in the refusal branch is logged with a fixed message and
                // swallowed.
                FanUtils.logDebug("handel back press crash");
            }
        }
    }
}
