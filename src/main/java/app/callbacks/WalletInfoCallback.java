/*
 * Fills the wallet section of NewFanUpdateActivity from a wallet-info reply. On success it copies
 * the coin total, listing-fee total and account flag into activity fields, shows the two numbers,
 * and persists the flag and the coin balance. It then colours the coins badge by whether the coins
 * cover the listing fees. A false success flag shows the generic error toast, and transport errors
 * are ignored.
 */
package app.callbacks;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.feed2.ProviderUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.R;

import java.util.Objects;

import org.json.JSONObject;

public final class WalletInfoCallback implements ApiRequest2.ApiCallback {
    public final NewFanUpdateActivity activity;

    public WalletInfoCallback(NewFanUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            if (result.optBoolean("success")) {
                JSONObject responseData = result.optJSONObject("responseData");
                // A missing responseData throws NullPointerException here, which the catch below
                // logs. The activity fields then keep their earlier values.
                Objects.requireNonNull(responseData);
                // optInt gives 0 for a missing or non-numeric key, so a partial reply shows 0
                // instead of failing.
                activity.totalCoins = responseData.optInt("totalcoins");
                ((TextView) activity.findViewById(R.id.txt_wallet_coins)).setText(String.valueOf(this.activity.totalCoins));
                activity.totalListingFees = responseData.optInt("totallistingfees");
                ((TextView) activity.findViewById(R.id.txt_wallet_loyality_points)).setText(String.valueOf(this.activity.totalListingFees));
                activity.hasBsAccount = responseData.optBoolean("hasbsaccount");
                PrefUtils.setHasBsAccount(this.activity.activity, this.activity.hasBsAccount);
                // The coin balance is written to the provider after the activity field is set, so
                // both hold the same total.
                ProviderUtils.updateCoinBalance(this.activity.activity, this.activity.totalCoins, this.activity.totalCoins);
                // Coins below the listing fees take the first background colour, otherwise the
                // second. For example, 40 coins against 50 in fees takes the first, while 50
                // against 50 takes the second.
                if (activity.totalCoins < activity.totalListingFees) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setShape(GradientDrawable.RECTANGLE);
                    shape.setColor(Color.parseColor("#F55858"));
                    // GradientDrawable clamps a corner radius larger than half the view's size, so
                    // for a label shorter than 220 px the badge ends are fully rounded.
                    shape.setCornerRadius(110.0f);
                    activity.findViewById(R.id.txt_wallet_coins).setBackground(shape);
                } else {
                    GradientDrawable shape2 = new GradientDrawable();
                    shape2.setShape(GradientDrawable.RECTANGLE);
                    shape2.setColor(Color.parseColor("#7AD270"));
                    shape2.setCornerRadius(110.0f);
                    activity.findViewById(R.id.txt_wallet_coins).setBackground(shape2);
                }
            } else
                FanUtils.showToastMessage(activity.activity, activity.activity.getResources().getString(R.string.error_occurred));
        } catch (Exception e) {
            // Any exception from parsing or view updates is logged here, so a view missing from
            // the layout does not crash the callback.
            ErrorLogger.logException(e);
        }
    }

    /**
     * Transport errors leave the wallet views and fields unchanged and show no message.
     */
    @Override
    public void onError(Throwable error) { }
}
