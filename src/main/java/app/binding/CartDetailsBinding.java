/*
 * Looks up each view of the cart details layout once and keeps it in a final field, so the cart
 * screen never repeats the search. inflate is the only way to build one. It inflates the layout
 * unattached, and the private constructor resolves every id against that root. getRoot returns
 * that same root, so the screen can install the layout the fields were found in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lorberex.sportsfan.footballfan.R;

/**
 * View binding of activity_cart_details (CartDetailsActivity): item count, the cart list, the
 * price rows (original price, subtotal, FanCoin discount, coupon, delivery, amount to pay), the
 * coupon field and the payment buttons.
 */
public final class CartDetailsBinding implements ViewBinding {
    /**
     * The root is kept because getRoot must return the exact view every field below was looked up
     * in; a different inflation would hold different view instances.
     */
    public final View rootView;
    public final TextView itemCountText;
    public final RecyclerView cartRecycler;
    public final LinearLayout checkoutLayout;
    public final TextView originalPriceLabel;
    public final TextView originalPriceCurrencyText;
    public final TextView originalPriceText;
    public final TextView subtotalCurrencyText;
    public final TextView subtotalText;
    public final LinearLayout fancoinRow;
    public final ImageView fancoinIcon;
    public final TextView fancoinCountText;
    public final TextView fancoinDiscountLabel;
    public final TextView fancoinDiscountCurrencyText;
    public final TextView fancoinDiscountText;
    /**
     * couponInputLayout wraps couponEditText. Both are kept: the wrapper for hint and error
     * display, the edit text for reading the entered code.
     */
    public final TextInputLayout couponInputLayout;
    public final EditText couponEditText;
    public final LinearLayout couponRow;
    public final TextView couponCurrencyText;
    public final TextView couponAmountText;
    public final LinearLayout deliveryRow;
    public final TextView deliveryCurrencyText;
    public final TextView deliveryPriceText;
    public final TextView deliveryMessageText;
    public final TextView payAmountCurrencyText;
    public final TextView payAmountText;
    public final LinearLayout internationalPaymentLayout;
    public final Button googlePayButton;
    public final Button deliveryDetailsButton;
    public final Button payButton;

    private CartDetailsBinding(View root) {
        rootView = root;
        // findViewById returns null for an id absent from this layout, and nothing here checks for
        // it. A missing view therefore shows up later, as a NullPointerException where the field
        // is used, not at inflation.
        itemCountText = root.findViewById(R.id.itemCountText);
        cartRecycler = root.findViewById(R.id.cartRecycler);
        checkoutLayout = root.findViewById(R.id.checkoutLayout);
        originalPriceLabel = root.findViewById(R.id.originalPriceLabel);
        originalPriceCurrencyText = root.findViewById(R.id.originalPriceCurrencyText);
        originalPriceText = root.findViewById(R.id.originalPriceText);
        subtotalCurrencyText = root.findViewById(R.id.subtotalCurrencyText);
        subtotalText = root.findViewById(R.id.subtotalText);
        // The FanCoin, coupon and delivery entries are each held both as a whole row and as their
        // inner texts, so a row can be hidden as a unit or just have its amount updated.
        fancoinRow = root.findViewById(R.id.fancoinRow);
        fancoinIcon = root.findViewById(R.id.fancoinIcon);
        fancoinCountText = root.findViewById(R.id.fancoinCountText);
        fancoinDiscountLabel = root.findViewById(R.id.fancoinDiscountLabel);
        fancoinDiscountCurrencyText = root.findViewById(R.id.fancoinDiscountCurrencyText);
        fancoinDiscountText = root.findViewById(R.id.fancoinDiscountText);
        couponInputLayout = root.findViewById(R.id.couponInputLayout);
        couponEditText = root.findViewById(R.id.couponEditText);
        couponRow = root.findViewById(R.id.couponRow);
        couponCurrencyText = root.findViewById(R.id.couponCurrencyText);
        couponAmountText = root.findViewById(R.id.couponAmountText);
        deliveryRow = root.findViewById(R.id.deliveryRow);
        deliveryCurrencyText = root.findViewById(R.id.deliveryCurrencyText);
        deliveryPriceText = root.findViewById(R.id.deliveryPriceText);
        deliveryMessageText = root.findViewById(R.id.deliveryMessageText);
        payAmountCurrencyText = root.findViewById(R.id.payAmountCurrencyText);
        payAmountText = root.findViewById(R.id.payAmountText);
        internationalPaymentLayout = root.findViewById(R.id.internationalPaymentLayout);
        googlePayButton = root.findViewById(R.id.googlePayButton);
        deliveryDetailsButton = root.findViewById(R.id.deliveryDetailsButton);
        payButton = root.findViewById(R.id.payButton);
    }

    public static CartDetailsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's root unattached, leaving the
        // caller to place it through getRoot.
        return new CartDetailsBinding(inflater.inflate(R.layout.activity_cart_details, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
