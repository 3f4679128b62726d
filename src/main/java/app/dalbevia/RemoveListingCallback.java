package app.dalbevia;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.graphics.colorspace.h_2;

import com.razorpay.y0_2;

import org.json.JSONObject;

import app.network.ApiRequest2;

/**
 * Handles the remove NFT listing reply. On success it shows a confirmation dialog that cannot be
 * cancelled by tapping outside it.
 */
public final class RemoveListingCallback implements ApiRequest2.ApiCallback {
    public final NftPostFragment fragment;

    @Override
    public final void onError(Throwable t) {
    }

    public RemoveListingCallback(NftPostFragment nftPostFragment) {
        this.fragment = nftPostFragment;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // On failure or an error nothing is shown, so the user gets no feedback.
        if (response.optBoolean("success")) {
            AlertDialog.Builder dialog = h_2.a(new AlertDialog.Builder(this.fragment.activity), 2132019055, "Your listing is successfully removed but you may chose to create a new listing again", false);
            dialog.setPositiveButton(2132018275, new y0_2(this, 4)).show();
            return;
        }
    }
}
