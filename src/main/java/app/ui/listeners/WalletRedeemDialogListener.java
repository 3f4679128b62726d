/*
 * Dialog button handler for the wallet screen. Index 0 opens the redeem page in WebviewActivity
 * with a subject string from resources. Any other index calls the activity's transferFanCoin
 * directly. Unlike WalletDialogClickListener, this transfer path sets no window flag, shows no
 * waiting label and checks no currency.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorberex.sportsfan.footballfan.Activity.WalletActivity;
import com.lorberex.sportsfan.footballfan.WebviewActivity;

public final class WalletRedeemDialogListener implements DialogInterface.OnClickListener {
    public final int caseIndex;
    public final WalletActivity activity;

    public WalletRedeemDialogListener(WalletActivity activity, int n) {
        this.caseIndex = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseIndex) {
            case 0: {
                WalletActivity walletActivity = this.activity;
                int i = WalletActivity.REQUEST_CODE;
                walletActivity.getClass();
                // The weburl and websubject extras give WebviewActivity the page address and a
                // subject string.
                walletActivity.startActivity(new Intent(walletActivity.activity,
                        WebviewActivity.class)
                                .putExtra("weburl", "https://portal.example/redeem_android.php")
                                .putExtra("websubject", walletActivity.activity.getResources()
                                        .getString(2132017723)));
                return;
            }
            default: {
                WalletActivity walletActivity = this.activity;
                int i = WalletActivity.REQUEST_CODE;
                // Reached for every index other than 0, including negative ones.
                walletActivity.transferFanCoin();
            }
        }
    }
}
