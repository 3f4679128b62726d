/*
 * Drives the cart screen from loading to the payment report. onCreate binds the list, the coupon
 * watcher, the Google Pay readiness check and the buttons, then loadCart asks for the cart and
 * hands the reply to CartLoadCallback. A payment goes through redeemFncDiscount, which records the
 * gateway and whether FanCoins are held, then either opens Razorpay Checkout or ends in
 * onPaymentError. Both outcomes funnel into reportPaymentStatus, which sends the status with the
 * gateway, ids, amount and currency to PaymentResultCallback.
 */
package com.lorberex.sportsfan.footballfan.merchandise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CartDetailsBinding;
import app.cart.CartItem;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import app.ui2.CartItemAdapter;
import com.lorberex.sportsfan.footballfan.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.stripe.android.googlepaylauncher.GooglePayLauncher;
import merchandise.cart.listeners.CartLoadCallback;
import merchandise.cart.listeners.EmptyFieldErrorWatcher;
import merchandise.cart.listeners.GooglePayReadyListener;
import merchandise.cart.listeners.PaymentResultCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shopping cart: lists the cart ("getshopingcartitem", CartLoadCallback fills the screen),
 * shows the totals in the cart's currency, takes the delivery address (AddDeliveryDetailActivity)
 * and pays: INR through Razorpay, other currencies through
 * Stripe or Google Pay. The outcome is sent with "updateusdpaymentstatus" and PaymentResultCallback
 * empties the cart on success. No payment service is configured here: Razorpay and Google Pay are
 * stand-ins (stubs/) that answer unpaid / not ready, and Stripe has no key, so it fails.
 */
public class CartDetailsActivity extends AppCompatActivity implements PaymentResultListener {
    /** Read by the listeners before they call in (a leftover of the merged dispatchers). */
    public static int NO_FLAG = 0;

    /**
     * Set to this activity and used for dialogs and preference reads.
     */
    public Context context;
    public CartDetailsBinding binding;
    /**
     * The list object never changes; only its contents do.
     */
    public final ArrayList<CartItem> cartItems = new ArrayList<>();
    public RecyclerView.Adapter<?> cartAdapter;
    public int itemQuantity;
    /** FanCoins the cart redeems (gtFNC); they are released when a payment does not go through. */
    public int pendingRedeems;
    /**
     * True when a payment started while pendingRedeems was above zero. deleteRedeem resets it.
     */
    public boolean redeemReserved;
    public String defaultPrice = "";
    public String currencySymbol = "";
    public String currencyCode = "";
    /** The delivery message of the cart answer. */
    public String unusedCode = "";
    public String couponAmount = "0";
    /**
     * Set only in onPaymentSuccess. Until then, reports carry an empty string.
     */
    public String paymentIntentId = "";
    public String customerId = "";
    public String paymentGateway = "";
    /** Whether Google Pay can be used, from GooglePayLauncher's ready callback. */
    public boolean walletAvailable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = CartDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        cartAdapter = new CartItemAdapter(this);
        binding.cartRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.cartRecycler.setAdapter(cartAdapter);
        binding.couponEditText.addTextChangedListener(new EmptyFieldErrorWatcher(this));
        // The launcher instance is not kept. Only the readiness answer passed through
        // GooglePayReadyListener is used here.
        new GooglePayLauncher(this, new GooglePayReadyListener(this));
        binding.payButton.setOnClickListener(v -> startCheckout());
        binding.deliveryDetailsButton.setOnClickListener(v -> startActivity(new Intent(this, AddDeliveryDetailActivity.class)
                .putExtra("amount", binding.payAmountText.getText().toString())));
        binding.googlePayButton.setOnClickListener(v -> {
            // walletAvailable stays false until the ready callback sets it, so early taps only
            // show the alert.
            if (!walletAvailable) {
                FanUtils.showAlertDialog(context, getString(R.string.shop_alert_title), getString(R.string.shop_google_pay_unavailable));
                return;
            }
            new AlertDialog.Builder(context)
                    .setTitle(R.string.shop_google_pay)
                    .setMessage(currencySymbol + binding.payAmountText.getText())
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        // Touches are blocked as in startCheckout, but the button text is not
                        // changed. onPaymentError clears the block.
                        getWindow().setFlags(16, 16);
                        // "GPay" takes the non-Razorpay branch of redeemFncDiscount.
                        redeemFncDiscount("GPay");
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        });
        // The cart is requested last, so all views and listeners exist before the reply is
        // handled.
        loadCart();
    }

    public void loadCart() {
        JSONObject request = new JSONObject();
        try {
            request.put("username", PrefUtils.getUsername(context));
        } catch (JSONException e) {
            // If the username cannot be added, the request is still sent without it.
            e.printStackTrace();
        }
        new ApiRequest2(new CartLoadCallback(this), "getshopingcartitem", request);
    }

    /** The delivery row shows only when the cart charges for delivery. */
    public void updateDiscountVisibility(String deliveryPrice) {
        // null, "" and "0.00" hide the row. Values such as "0" or "0.0" do not match and show it.
        boolean charged = deliveryPrice != null && !deliveryPrice.isEmpty() && !deliveryPrice.equals("0.00");
        binding.deliveryRow.setVisibility(charged ? View.VISIBLE : View.GONE);
    }

    public void updateCouponView(String amount, boolean applied) {
        // A coupon that is not applied shows "0" and hides the row.
        binding.couponAmountText.setText(applied ? amount : "0");
        binding.couponRow.setVisibility(applied ? View.VISIBLE : View.GONE);
    }

    /** Pay button: blocks touches while the payment runs; INR goes to Razorpay, others to Stripe. */
    public void startCheckout() {
        getWindow().setFlags(16, 16);
        binding.payButton.setText("Please wait...");
        // "INR" or "inr" selects RazorPay, while null or "USD" selects Stripe.
        redeemFncDiscount(currencyCode != null && currencyCode.equalsIgnoreCase("INR") ? "RazorPay" : "Stripe");
    }

    /** Holds the cart's FanCoins for this payment and starts it with the given gateway. */
    public void redeemFncDiscount(String gateway) {
        paymentGateway = gateway;
        // pendingRedeems 50 gives true and 0 gives false. This records whether this payment holds
        // FanCoins.
        redeemReserved = pendingRedeems > 0;
        if (gateway.equals("RazorPay")) {
            JSONObject options = new JSONObject();
            try {
                options.put("currency", currencyCode);
                // The amount is the displayed text, sent unchanged.
                options.put("amount", binding.payAmountText.getText().toString());
                options.put("email", PrefUtils.getEmail(context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The Checkout result comes back through this activity's onPaymentSuccess or
            // onPaymentError.
            new Checkout().open(this, options);
        } else {
            // Stripe's PaymentSheet and Google Pay need a publishable key and a payment intent,
            // neither of which exists here: the payment fails.
            FanUtils.logDebug("Stripe Got error: no payment key configured");
            // Every gateway other than RazorPay ends here, so its report is always "Failed".
            onPaymentError(0, "Payment service not available");
        }
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        // The id is sent as "paymentIntent" in the status report.
        paymentIntentId = paymentId;
        reportPaymentStatus("Completed");
    }

    @Override
    public void onPaymentError(int code, String message) {
        // Restores the button text and clears the touch block set before paying.
        binding.payButton.setText(R.string.shop_pay_now);
        getWindow().clearFlags(16);
        reportPaymentStatus("Failed");
    }

    /** Sends the payment outcome; PaymentResultCallback empties the cart or releases the FanCoins. */
    public void reportPaymentStatus(String status) {
        JSONObject request = new JSONObject();
        try {
            request.put("username", PrefUtils.getUsername(context));
            request.put("status", status);
            request.put("gateway", paymentGateway);
            request.put("paymentIntent", paymentIntentId);
            request.put("customerId", customerId);
            request.put("amount", binding.payAmountText.getText().toString());
            // customerId stays empty unless other code sets it.
            request.put("currency", currencyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiRequest2(new PaymentResultCallback(this), "updateusdpaymentstatus", request);
    }

    /** Releases the FanCoins held for a payment that did not go through. */
    public void deleteRedeem() {
        // Only the local flag is reset here; no request is sent.
        redeemReserved = false;
    }
}
