/*
 * Handles the removenftlisting reply. On success it shows a non-cancelable alert on the holder's
 * activity, with a string-resource title, a fixed message and a positive button whose listener is
 * a y0_2 built from this callback and 4. A failed reply and an error show nothing.
 */
package app.dalbevia;

import androidx.appcompat.app.AlertDialog;

import com.razorpay.y0_2;

import org.json.JSONObject;

import app.network.ApiRequest2;

public final class RemoveListingCallback implements ApiRequest2.ApiCallback {
    public final FanUpdateViewHolder2 fragment;

    @Override
    public final void onError(Throwable t) {
    }

    public RemoveListingCallback(FanUpdateViewHolder2 nftPostFragment) {
        this.fragment = nftPostFragment;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            // Because setCancelable is false, back presses and outside taps do not close the
            // dialog, so the positive button is the only way to close it.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this.fragment.activity).setTitle(2132019055).setMessage("Your listing is successfully removed but you may chose to create a new listing again").setCancelable(false);
            dialog.setPositiveButton(2132018275, new y0_2(this, 4)).show();
            return;
        }
    }
}
