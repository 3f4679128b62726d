/*
 * Mirrors BuyNftCallback for the listing request: success shows a dialog whose OK is handled by
 * DialogClickListener with this callback and kind 8, while a refusal or a transport failure
 * restores the submit button right away and shows a toast. The screen's activity field is the
 * context for the dialog and toasts.
 */
package app.timeline;

import androidx.appcompat.app.AlertDialog;

import app.feed2.FanUtils;
import app.listeners.DialogClickListener;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;

import org.json.JSONObject;

/**
 * Handles the reply to "createnftlisting". On success a dialog that cannot be cancelled tells of
 * the new listing; its button (DialogClickListener kind 8) re-enables the listing button, marks
 * the timeline for reload and closes the screen. A refused or failed request re-enables the button
 * at once and shows the server's message.
 */
public final class ListingCallback implements ApiRequest2.ApiCallback {
    public final FanUpdateDetailActivity activity;

    public ListingCallback(FanUpdateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            // Kind 8 is the case in DialogClickListener that handles this OK, with this callback
            // as its target; the button is not reset here.
            new AlertDialog.Builder(activity.activity).setTitle("Marketplace Listing").setMessage("Your NFT is successfully listed on the marketplace").setCancelable(false).setPositiveButton("OK", new DialogClickListener(this, 8)).show();
            return;
        }
        resetButton();
        // The server's error text is used when present, the fixed fallback otherwise.
        FanUtils.showToastMessage(activity.activity, response.optString("error", "Listing could not be created"));
    }

    @Override
    public void onError(Throwable t) {
        resetButton();
        // The throwable's message is not shown; only the fixed fallback text appears.
        FanUtils.showToastMessage(activity.activity, "Listing could not be created");
    }

    /**
     * Re-enables the submit button and restores the "Create Marketplace Listing" label.
     */
    private void resetButton() {
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText("Create Marketplace Listing");
    }
}
