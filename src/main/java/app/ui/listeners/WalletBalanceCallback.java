/*
 * API callback for the wallet balance. On a reply whose success flag is true, it takes totalcoins
 * from the first element of responseData, stores it as the activity's fanCoins, shows it on the
 * pay button and passes it to MessageStore.updateCoinBalance. A reply without success true changes
 * nothing, and the error callback does nothing.
 */
package app.ui.listeners;

import com.lorberex.sportsfan.footballfan.Activity.WalletActivity;

import app.feed2.ErrorLogger;
import feed2.MessageStore;

import app.network.ApiRequest2.ApiCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WalletBalanceCallback implements ApiCallback {
    public final WalletActivity activity;

    public WalletBalanceCallback(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            if (response.optBoolean("success")) {
                JSONArray detailsArray = response.optJSONArray("responseData");
                // A missing or empty responseData leads to a dereference of null in the next
                // steps. The catch below then logs the exception instead of letting it escape.
                JSONObject details = detailsArray.optJSONObject(0);
                this.activity.fanCoins = details.optInt("totalcoins");
                this.activity.binding.payButton.setText(String.valueOf(this.activity.fanCoins));
                WalletActivity walletActivity = this.activity;
                // The same balance is passed as both count arguments.
                MessageStore.updateCoinBalance(walletActivity.activity, walletActivity.fanCoins, walletActivity.fanCoins);
            }
            return;
        }
        catch (Exception exception) {
            // Any parsing or view exception is handed to ErrorLogger and the callback returns
            // quietly.
            ErrorLogger.logError(exception);
            return;
        }
    }

    @Override
    public final void onError(Throwable throwable) {
    }
}
