/*
 * Handles the cart screen's dialog buttons, choosing the behaviour from the action passed at
 * construction. Action 0 opens the in-app web view on the redeem page with webFrom "Other" and a
 * subject from string resources. Every other action finishes the cart activity.
 */
package merchandise.cart.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.lorberex.sportsfan.footballfan.WebviewActivity;
import com.lorberex.sportsfan.footballfan.merchandise.CartDetailsActivity;

public final class RedeemDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final CartDetailsActivity activity;

    public RedeemDialogClickListener(CartDetailsActivity cartDetailsActivity, int i) {
        this.action = i;
        this.activity = cartDetailsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                CartDetailsActivity cartDetailsActivity = this.activity;
                int i2 = CartDetailsActivity.NO_FLAG;
                cartDetailsActivity.getClass();
                // "Other" is passed directly here and, unlike on the product page, is not stored
                // on the activity.
                cartDetailsActivity.startActivity(new Intent(cartDetailsActivity.context, (Class<?>) WebviewActivity.class).putExtra("webFrom", "Other").putExtra("weburl", "https://merch-portal.example/redeem_android.php").putExtra("websubject", cartDetailsActivity.context.getResources().getString(2132017723)));
                return;
            default:
                Activity cartDetailsActivity2 = this.activity;
                int i3 = CartDetailsActivity.NO_FLAG;
                // CartLoadCallback passes action 1 for its empty-cart dialog, so pressing OK there
                // closes the cart screen.
                cartDetailsActivity2.finish();
                return;
        }
    }
}
