/*
 * Processes the reply to a wallet creation request for WalletProfileUpdateActivity. On success it
 * copies "hasbsaccount" into the activity's isValid and saves that flag and the account address to
 * preferences. It then shows a confirmation that cannot be cancelled, whose OK button
 * DialogActionHandler handles with code 4. On an unsuccessful reply or any exception, the submit
 * button is re-enabled and its label reset so the user can retry. An unsuccessful reply also shows
 * a problem dialog.
 */
package app.callbacks;

import androidx.appcompat.app.AlertDialog;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;

import java.util.Objects;

import org.json.JSONObject;

import handlers.DialogActionHandler;
import app.ui.listeners.FanUpdateDialogClickListener;
import app.network.ApiRequest2;
import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

public final class WalletCreateCallback implements ApiRequest2.ApiCallback {
    public final WalletProfileUpdateActivity walletActivity;

    public WalletCreateCallback(WalletProfileUpdateActivity walletProfileUpdateActivity) {
        this.walletActivity = walletProfileUpdateActivity;
    }

    @Override // app.network.ApiRequest2.ApiCallback
    public final void onSuccess(JSONObject jSONObject) {
        try {
            FanUtils.logDebug("Create wallet Responce-" + jSONObject.toString());
            if (jSONObject.optBoolean("success")) {
                JSONObject responseData = jSONObject.optJSONObject("responseData");
                WalletProfileUpdateActivity walletProfileUpdateActivity = this.walletActivity;
                // A missing "responseData" throws here. The catch turns that into a logged error
                // and a re-enabled submit button, and nothing is saved.
                Objects.requireNonNull(responseData);
                walletProfileUpdateActivity.isValid = responseData.optBoolean("hasbsaccount");
                WalletProfileUpdateActivity walletProfileUpdateActivity2 = this.walletActivity;
                // Preferences get the same value as isValid, so both hold the same flag after this
                // line.
                PrefUtils.setHasBsAccount(walletProfileUpdateActivity2.activity, walletProfileUpdateActivity2.isValid);
                PrefUtils.setAccountAddress(this.walletActivity.activity, responseData.optString("accountAddress"));
                // Source "Nft" gets the wallet-updated resource text; any other source, an empty
                // string included, gets the generic profile message. fromSource must be non-null,
                // since equals is called on it.
                String string = this.walletActivity.fromSource.equals("Nft") ? this.walletActivity.getString(R.string.wallet_updated_msg) : "Your profile has been successfully updated";
                new AlertDialog.Builder(this.walletActivity.activity).setTitle(2132019055).setMessage(string).setCancelable(false).setPositiveButton(R.string.title_ok, new DialogActionHandler(this, 4)).show();
            } else {
                // Restores the button so the user can submit again.
                this.walletActivity.submitButton.setEnabled(true);
                this.walletActivity.submitButton.setText(R.string.title_submit);
                new AlertDialog.Builder(this.walletActivity.activity).setTitle(R.string.title_problem).setMessage(R.string.msg_wallet_problem).setCancelable(false).setPositiveButton(R.string.title_ok, new FanUpdateDialogClickListener(8)).show();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
            this.walletActivity.submitButton.setEnabled(true);
            this.walletActivity.submitButton.setText(R.string.title_submit);
        }
    }

    @Override // app.network.ApiRequest2.ApiCallback
    public final void onError(Throwable th) {
    }
}
