/*
 * Dialog button handler for the wallet screen, with two paths chosen by the constructor's index.
 * Index 0 opens the redeem page in the in-app web view. Any other value starts a payment. For a
 * payment it first sets window flag 16. It then either opens a cart session through the API when
 * the selected currency is USD, with StripeSessionCallback receiving the reply, or shows a waiting
 * label and calls transferFanCoin.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorberex.sportsfan.footballfan.Activity.WalletActivity;
import com.lorberex.sportsfan.footballfan.WebviewActivity;

import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;
import api.ApiClient;
import api.ApiService;

public final class WalletDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 opens the web page, and every other value, negative included, takes the payment path.
     */
    public final int caseIndex;
    public final WalletActivity activity;

    public WalletDialogClickListener(WalletActivity activity, int n) {
        this.caseIndex = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseIndex) {
            case 0: {
                WalletActivity walletActivity = this.activity;
                int i3 = WalletActivity.REQUEST_CODE;
                walletActivity.getClass();
                // The extras weburl and websubject carry the page address and a subject string
                // from resources to WebviewActivity.
                walletActivity.startActivity(new Intent(walletActivity.activity, WebviewActivity.class)
                        .putExtra("weburl", "https://portal.example/redeem_android.php")
                        .putExtra("websubject", walletActivity.activity.getResources().getString(2132017723)));
                break;
            }
            default: {
                WalletActivity walletActivity = this.activity;
                int i4 = WalletActivity.REQUEST_CODE;
                walletActivity.getClass();
                try {
                    // This is the same window flag that WalletTransferCallback clears on both its
                    // success and error paths. If setting it fails, the exception is only logged.
                    walletActivity.getWindow().setFlags(16, 16);
                } catch (Exception e) {
                    android.support.v4.media.a_2.e(e, unnamed.CvcHelpers.startBuilder("wallet page click disable"));
                }
                // The comparison ignores case, so "usd" also takes the cart-session path. Every
                // other currency goes to the coin transfer.
                if (walletActivity.selectedCurrency.equalsIgnoreCase("USD")) {
                    try {
                        ApiService apiService = ApiClient.createFfapiClient().create(ApiService.class);
                        // With no connection the method returns before sending any request.
                        if (!NetworkUtils.isConnected(walletActivity)) return;
                        // The cart session is sent with the stored username and the USD total as
                        // currently shown in the preview text.
                        apiService.startCartSession("cart-session.php", PrefUtils.getUsername(walletActivity.activity), walletActivity.binding.totalUsdText.getText().toString()).enqueue(new StripeSessionCallback(walletActivity));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Only non-USD selections reach here, since the USD branch returns in every
                // outcome.
                walletActivity.binding.actionButton.setText("Please wait...");
                walletActivity.transferFanCoin();
            }
        }
    }
}
