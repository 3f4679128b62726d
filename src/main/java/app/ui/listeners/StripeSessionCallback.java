/*
 * Handles the reply to a Stripe payment-session request from the wallet screen. A successful reply
 * with status New stores the payment intent, configures Stripe with the returned publishable key
 * and opens the payment sheet. Status Completed stores the intent and goes straight to
 * transferFanCoin. A reply with success false, or a request failure, re-enables touches on the
 * window.
 */
package app.ui.listeners;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.feed2.FanUtils;

import com.google.gson.JsonObject;
import com.stripe.android.PaymentConfiguration;
import com.lorberex.sportsfan.footballfan.Activity.WalletActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public final class StripeSessionCallback implements Callback<JsonObject> {
    public final WalletActivity activity;
    public StripeSessionCallback(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(@Nullable Call<JsonObject> apiCall, @Nullable Response<JsonObject> apiResponse) {
        if (apiResponse.body() != null) {
            String clickEnableMessage = "wallet page click enable";
            try {
                FanUtils.logDebug(":::WalletActivity::resp=::stripeCartSessionResponse==>" + apiResponse);
                JSONObject response = new JSONObject(apiResponse.body().toString());
                if (response.optBoolean("success")) {
                    // The two status checks are independent. Any status other than New or
                    // Completed does nothing and leaves the window flags unchanged.
                    if (response.optString("status").equals("New")) {
                        activity.paymentIntent = response.optString("paymentIntent");
                        // Init runs before presenting, so the sheet opened next uses the
                        // publishable key from this reply.
                        PaymentConfiguration.init(activity.getApplicationContext(), response.optString("publishableKey"));
                        WalletActivity.presentPaymentSheet(this.activity);
                    }
                    if (response.optString("status").equals("Completed")) {
                        activity.binding.payButton.setText("Please wait...");
                        activity.paymentIntent = response.optString("paymentIntent");
                        activity.transferFanCoin();
                    }
                } else {
                    try {
                        // 16 is FLAG_NOT_TOUCHABLE: make the page clickable again
                        this.activity.getWindow().clearFlags(16);
                    } catch (Exception e) {
                        FanUtils.logDebug(clickEnableMessage + e.getMessage());
                    }
                }
            } catch (Exception e) {
                // A malformed body or any other exception here cancels the call and logs it; the
                // window flags are not cleared on this path.
                apiCall.cancel();
                FanUtils.logDebug("resp=" + e);
            }
        } else {
            // A null body cancels the call without clearing the window flags.
            apiCall.cancel();
        }
    }

    @Override
    public final void onFailure(@NonNull Call<JsonObject> apiCall, @NonNull Throwable error) {
        String clickEnableMessage = "wallet page click enable";
        apiCall.cancel();
        try {
            // Same flag that onResponse clears when success is false.
            activity.getWindow().clearFlags(16);
        } catch (Exception e) {
            android.support.v4.media.a_2.e(e, unnamed.CvcHelpers.startBuilder(clickEnableMessage));
        }
    }
}
