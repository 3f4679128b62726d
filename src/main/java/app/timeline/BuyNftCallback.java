/*
 * Every path ends in resetButton, either at once or when the success dialog's OK is pressed, so
 * the submit button is re-enabled with its "Buy NFT" label restored. The dialog and the toasts use
 * the detail screen's activity field as their context.
 */
package app.timeline;

import androidx.appcompat.app.AlertDialog;

import app.feed2.FanUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;

import org.json.JSONObject;

/**
 * Handles the reply to "buynft". A paid purchase shows a dialog that cannot be cancelled; its button
 * gives the buy button back. A refused purchase (e.g. unpaid) or a failed request gives the button
 * back at once and shows the server's message.
 */
public final class BuyNftCallback implements ApiRequest2.ApiCallback {
    public final FanUpdateDetailActivity activity;

    public BuyNftCallback(FanUpdateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            // A non-cancellable dialog means the button comes back only through OK, never by
            // tapping outside or pressing Back.
            new AlertDialog.Builder(activity.activity).setTitle("Buy NFT").setMessage("You have successfully bought this NFT").setCancelable(false).setPositiveButton("OK", (dialog, which) -> resetButton()).show();
            return;
        }
        resetButton();
        // The server's error text is shown when present, the fixed fallback when the key is
        // missing.
        FanUtils.showToastMessage(activity.activity, response.optString("error", "Purchase failed"));
    }

    @Override
    public void onError(Throwable t) {
        resetButton();
        // The throwable's message is not shown; the user sees only the fixed text.
        FanUtils.showToastMessage(activity.activity, "Purchase failed");
    }

    /**
     * Restores both the enabled state and the label, so the button is usable again on every
     * outcome.
     */
    private void resetButton() {
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText("Buy NFT");
    }
}
