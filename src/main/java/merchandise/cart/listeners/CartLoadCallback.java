/*
 * Fills the cart details screen from the cart list response. On a failed response it empties the
 * item list, sets the count to zero, hides checkout and shows an empty-cart dialog whose OK button
 * finishes the activity. On success it copies the grand totals, currency and delivery message into
 * activity fields and bound views. It then toggles the international payment, original price and
 * fancoin rows, and rebuilds cartItems from responseData with one adapter notify at the end.
 * Network errors are ignored.
 */
package merchandise.cart.listeners;

import android.annotation.SuppressLint;
import android.app.AlertDialog;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.merchandise.CartDetailsActivity;

import app.feed2.FanUtils;

import app.cart.CartItem;

import app.network.ApiRequest2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CartLoadCallback implements ApiRequest2.ApiCallback {
    public final CartDetailsActivity activity;

    public CartLoadCallback(CartDetailsActivity cartDetailsActivity) {
        this.activity = cartDetailsActivity;
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void onSuccess(JSONObject jSONObject) {
        // gtDeliveryPrice is read and handed to updateDiscountVisibility before the success check,
        // so both branches apply it.
        String optString = jSONObject.optString("gtDeliveryPrice");
        int i = CartDetailsActivity.NO_FLAG;
        this.activity.updateDiscountVisibility(optString);
        if (!jSONObject.optBoolean("success")) {
            // The size check below always holds right after clear(), so a failed response always
            // ends in the empty-cart dialog.
            this.activity.cartItems.clear();
            this.activity.cartAdapter.notifyDataSetChanged();
            if (this.activity.cartItems.size() == 0) {
                this.activity.binding.itemCountText.setText("0 Item(s)");
                this.activity.binding.checkoutLayout.setVisibility(8);
                // Action 1 falls to the default branch of RedeemDialogClickListener, which
                // finishes this activity when OK is pressed.
                new AlertDialog.Builder(this.activity.context).setTitle(this.activity.getString(2132019058)).setMessage("Your cart is empty!").setPositiveButton(R.string.ok, new RedeemDialogClickListener(this.activity, 1)).show();
                return;
            }
            return;
        }
        // The list is cleared before parsing, so a reload replaces the items rather than appending
        // to them.
        this.activity.cartItems.clear();
        JSONArray optJSONArray = jSONObject.optJSONArray("responseData");
        CartDetailsActivity cartDetailsActivity = this.activity;
        cartDetailsActivity.itemQuantity = jSONObject.optInt("gtItemqty");
        // itemQuantity comes from gtItemqty. For example, 3 gives the label "3 Item(s)".
        this.activity.binding.itemCountText.setText("" + this.activity.itemQuantity + " Item(s)");
        this.activity.binding.subtotalText.setText(jSONObject.optString("gtCurrentPrice"));
        this.activity.binding.fancoinDiscountText.setText(jSONObject.optString("gtFNCDiscount"));
        CartDetailsActivity cartDetailsActivity2 = this.activity;
        // defaultPrice is shown in payAmountText. CouponApplyCallback later reads that text and
        // subtracts the coupon amount from it.
        cartDetailsActivity2.defaultPrice = jSONObject.optString("gtPayAmt");
        this.activity.currencySymbol = jSONObject.optString("currencySymbol");
        this.activity.currencyCode = jSONObject.optString("currency");
        // The delivery message is stored in unusedCode and shown in deliveryMessageText below.
        this.activity.unusedCode = jSONObject.optString("deliveryMsg");
        this.activity.binding.payAmountText.setText(this.activity.defaultPrice);
        this.activity.binding.deliveryMessageText.setText(this.activity.unusedCode);
        String str = this.activity.currencyCode;
        // Only an INR code, in any letter case, hides the international payment layout. An empty
        // or any other code shows it.
        if (str != null && str.equalsIgnoreCase("INR")) {
            this.activity.binding.internationalPaymentLayout.setVisibility(8);
        } else {
            this.activity.binding.internationalPaymentLayout.setVisibility(0);
        }
        // The same currency symbol is written beside each of the six price fields.
        this.activity.binding.originalPriceCurrencyText.setText(this.activity.currencySymbol);
        this.activity.binding.subtotalCurrencyText.setText(this.activity.currencySymbol);
        this.activity.binding.fancoinDiscountCurrencyText.setText(this.activity.currencySymbol);
        this.activity.binding.couponCurrencyText.setText(this.activity.currencySymbol);
        this.activity.binding.deliveryCurrencyText.setText(this.activity.currencySymbol);
        this.activity.binding.payAmountCurrencyText.setText(this.activity.currencySymbol);
        String optString2 = jSONObject.optString("gtOrignalPrice");
        this.activity.binding.deliveryPriceText.setText(optString);
        this.activity.pendingRedeems = jSONObject.optInt("gtFNC");
        this.activity.binding.fancoinCountText.setText("" + this.activity.pendingRedeems);
        this.activity.binding.originalPriceText.setText(optString2);
        // The original price is struck through and shown only when it is non-empty and not exactly
        // "0.00". For example, "0" or "0.0" would still be shown.
        if (!optString2.isEmpty() && !optString2.equals("0.00")) {
            FanUtils.strikeThrough(this.activity.binding.originalPriceText);
            this.activity.binding.originalPriceLabel.setVisibility(0);
            this.activity.binding.originalPriceCurrencyText.setVisibility(0);
            this.activity.binding.originalPriceText.setVisibility(0);
        } else {
            this.activity.binding.originalPriceLabel.setVisibility(8);
            this.activity.binding.originalPriceCurrencyText.setVisibility(8);
            this.activity.binding.originalPriceText.setVisibility(8);
        }
        CartDetailsActivity cartDetailsActivity3 = this.activity;
        // pendingRedeems, taken from gtFNC, controls the whole fancoin block. A value above 0
        // shows all six views; 0 or less hides them.
        if (cartDetailsActivity3.pendingRedeems > 0) {
            cartDetailsActivity3.binding.fancoinRow.setVisibility(0);
            this.activity.binding.fancoinCountText.setVisibility(0);
            this.activity.binding.fancoinIcon.setVisibility(0);
            this.activity.binding.fancoinDiscountLabel.setVisibility(0);
            this.activity.binding.fancoinDiscountCurrencyText.setVisibility(0);
            this.activity.binding.fancoinDiscountText.setVisibility(0);
        } else {
            cartDetailsActivity3.binding.fancoinRow.setVisibility(8);
            this.activity.binding.fancoinCountText.setVisibility(8);
            this.activity.binding.fancoinIcon.setVisibility(8);
            this.activity.binding.fancoinDiscountLabel.setVisibility(8);
            this.activity.binding.fancoinDiscountCurrencyText.setVisibility(8);
            this.activity.binding.fancoinDiscountText.setVisibility(8);
        }
        // Each array entry becomes a new CartItem. optDouble yields NaN and optInt yields 0 for a
        // missing key, so absent fields do not throw.
        for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
            CartItem cartItem = new CartItem();
            JSONObject optJSONObject = optJSONArray.optJSONObject(i2);
            cartItem.cartId = optJSONObject.optString("crtItemID");
            cartItem.productId = optJSONObject.optInt("productID");
            cartItem.originalPrice = optJSONObject.optDouble("originalPrice");
            cartItem.productSize = optJSONObject.optString("productSize");
            optJSONObject.optDouble("currentPrice");
            optJSONObject.optDouble("totalOriginalPrice");
            cartItem.totalCurrentPrice = optJSONObject.optDouble("totalCurrentPrice");
            cartItem.productThumbUrl = optJSONObject.optString("productThumbUrl");
            cartItem.productName = optJSONObject.optString("productName");
            cartItem.orderItemQuantity = optJSONObject.optInt("orderItemQuantity");
            // These two keys start with a capital letter, unlike the other item keys, and must be
            // matched exactly.
            cartItem.fancoinToRedeem = optJSONObject.optInt("FancoinToRedeem");
            cartItem.fancoinDiscount = optJSONObject.optString("FancoinDiscount");
            cartItem.price = optJSONObject.optDouble("price");
            cartItem.currencySymbol = optJSONObject.optString("currencySymbol");
            this.activity.cartItems.add(cartItem);
        }
        // This single full notify after the loop redraws every row and is the only adapter update
        // on the success path.
        this.activity.cartAdapter.notifyDataSetChanged();
    }
}
