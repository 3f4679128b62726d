/*
 * Builds the product screen from two requests. loadProduct fills the name, price, image, sizes and
 * merchant fields, and loadCartCount runs on every resume and passes the cart reply to
 * CartCountCallback. The action buttons stay disabled until the product has loaded. addToCart
 * compares the cart's merchant with the product's. On a mismatch it asks first, and the OK path
 * goes through RemoveCartItemClickListener; otherwise it calls addMerchantReferral directly.
 * lockTouches runs at the start of addToCart, and the add request's callbacks call unlockTouches.
 */
package com.lorberex.sportsfan.footballfan.merchandise;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.binding.ProductDetailBinding;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import app.ui2.TextArrayAdapter;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.WebviewActivity;
import merchandise.cart.listeners.CartCountCallback;
import merchandise.cart.listeners.OpenCartClickListener;
import merchandise.cart.listeners.ProductDialogClickListener;
import merchandise.cart.listeners.ProductSizeSelectedListener;
import merchandise.cart.listeners.RemoveCartItemClickListener;
import model.ProductSizeOption;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One product of the shop: opened with the extras "ProductID" (int) and "productName" (and
 * "isdeeplink" from a shared link). It loads the product ("getproductdetail") and the cart badge
 * ("getshopingcartitem"), adds the chosen size to the cart ("addshopingcartitem"; a cart holding
 * another merchant's items is emptied first, "removeshopingcartitem", after the user agrees), opens
 * the merchant's page for the product and the FanCoin redeem page.
 */
public class ProductDetailActivity extends AppCompatActivity {
    /** Read by the listeners before they call in (a leftover of the merged dispatchers). */
    public static int defaultCode = 0;
    public static int CLASS_INIT = 0;

    /**
     * Holds this activity, used for dialogs and preference reads.
     */
    public Activity activity;
    public ProductDetailBinding binding;
    public int productId;
    public int merchantId;
    public String productName = "";
    public String fromSource = "";
    /** Currency symbol and merchant country of the cart, from "getshopingcartitem". */
    public String selectedCurrency = "";
    public String cartMerchant = "";
    /** Merchant country and page of this product, from "getproductdetail". */
    public String productMerchant = "";
    public String productUrl = "";
    public boolean isValidSubscription;
    public boolean isValidDeal;
    public final ArrayList<ProductSizeOption> sizes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ProductDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // A missing extra gives 0, and product 0 is then requested.
        productId = intent.getIntExtra("ProductID", 0);
        String name = intent.getStringExtra("productName");
        // A null name becomes "" until the product reply supplies one.
        productName = name != null ? name : "";
        binding.cartToolbar.toolbarTitle.setText(productName);
        binding.productNameText.setText(productName);
        binding.cartToolbar.backButton.setOnClickListener(v -> finish());
        binding.cartToolbar.cartIcon.setOnClickListener(new OpenCartClickListener(this));
        binding.sizeSpinner.setOnItemSelectedListener(new ProductSizeSelectedListener(this));
        binding.primaryButton.setOnClickListener(v -> addToCart());
        binding.secondaryButton.setOnClickListener(v -> showProductLinkDialog());
        binding.tertiaryButton.setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setTitle(R.string.redeemfc)
                .setMessage(R.string.shop_redeem_confirm)
                .setPositiveButton(R.string.ok, new ProductDialogClickListener(this, 0))
                .setNegativeButton(android.R.string.cancel, new ProductDialogClickListener(this, 1))
                .show());
        // The buttons stay disabled until showProduct enables them, so nothing can be added before
        // merchantId is known.
        setActionsEnabled(false);
        loadProduct();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so the badge loads on first open and again after
        // returning from another screen.
        loadCartCount();
    }

    /** Asks for the product; the answer fills the texts, the sizes and the merchant. */
    public void loadProduct() {
        JSONObject request = new JSONObject();
        try {
            request.put("username", PrefUtils.getUsername(activity));
            request.put("productID", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiRequest2(new ApiRequest2.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject product = response.optJSONObject("responseData");
                // On an unsuccessful reply or missing data the alert is shown and the buttons stay
                // disabled.
                if (!response.optBoolean("success") || product == null) {
                    FanUtils.showAlertDialog(activity, getString(R.string.shop_alert_title),
                            response.optString("error", getString(R.string.shop_something_went_wrong)));
                    return;
                }
                showProduct(product);
            }

            @Override
            public void onError(Throwable t) {
                // The same applies on a network error: the actions stay disabled.
                FanUtils.showAlertDialog(activity, getString(R.string.shop_alert_title), getString(R.string.shop_something_went_wrong));
            }
        }, "getproductdetail", request);
    }

    private void showProduct(JSONObject product) {
        // The fallback keeps the intent's name when the reply has no productName.
        productName = product.optString("productName", productName);
        // A missing merchantID becomes 0.
        merchantId = product.optInt("merchantID");
        productMerchant = product.optString("merchantCountry");
        productUrl = product.optString("productURL");
        binding.cartToolbar.toolbarTitle.setText(productName);
        binding.productNameText.setText(productName);
        binding.productDescriptionText.setText(product.optString("productDescription"));
        Glide.with(this).load(product.optString("productImageURL")).placeholder(R.drawable.product_placeholder)
                .error(R.drawable.product_placeholder).into(binding.productImage);
        // Symbol "$" and price "25.00" show "$25.00". Missing parts add nothing.
        binding.productPriceText.setText(product.optString("currencySymbol") + product.optString("price"));
        sizes.clear();
        JSONArray list = product.optJSONArray("sizes");
        // A missing "sizes" array skips the loop, leaving the list empty and the spinner hidden.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject size = list.optJSONObject(i);
            // Each option keeps its own productID as a string together with its size label.
            sizes.add(new ProductSizeOption(String.valueOf(size.optInt("productID")), size.optString("size")));
        }
        binding.sizeSpinner.setAdapter(new TextArrayAdapter(this, sizes));
        binding.sizeSpinner.setVisibility(sizes.isEmpty() ? View.GONE : View.VISIBLE);
        // The third button shows only when fancoinToRedeem is above zero.
        binding.tertiaryButton.setVisibility(product.optInt("fancoinToRedeem") > 0 ? View.VISIBLE : View.GONE);
        setActionsEnabled(true);
    }

    /** Refreshes the toolbar badge, the cart's currency and its merchant country. */
    public void loadCartCount() {
        JSONObject request = new JSONObject();
        try {
            request.put("username", PrefUtils.getUsername(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiRequest2(new CartCountCallback(this), "getshopingcartitem", request);
    }

    /**
     * Adds the chosen size; a cart with another merchant's items must be emptied first, so the user
     * is asked before anything is removed.
     */
    public void addToCart() {
        // Touches are blocked before the dialog too. The cancel path goes through
        // ProductDialogClickListener with 1.
        lockTouches();
        // The id passed on is productId as it stands at the time of the tap.
        String id = String.valueOf(productId);
        // A cart merchant of "IN" against a product merchant of "US" shows the dialog. "in"
        // against "IN" counts as equal. If either value is empty (an empty cart, or the reply not
        // yet in), the item is added directly.
        if (!cartMerchant.isEmpty() && !productMerchant.isEmpty() && !cartMerchant.equalsIgnoreCase(productMerchant)) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.shop_alert_title)
                    .setMessage(R.string.shop_cart_other_merchant)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new RemoveCartItemClickListener(this, id, true))
                    .setNegativeButton(android.R.string.cancel, new ProductDialogClickListener(this, 1))
                    .show();
            return;
        }
        addMerchantReferral(id, true);
    }

    /**
     * Puts one of product {@code id} (the chosen size's product id) in the cart and, when
     * {@code refresh} is set, updates the badge from the new cart.
     */
    public void addMerchantReferral(String id, boolean refresh) {
        JSONObject request = new JSONObject();
        try {
            request.put("username", PrefUtils.getUsername(activity));
            // id must be a decimal integer string for parseInt.
            request.put("productID", Integer.parseInt(id));
            request.put("merchantID", merchantId);
            // Each call adds a quantity of one.
            request.put("quantity", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiRequest2(new ApiRequest2.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Touches are unlocked first, so both branches restore them.
                unlockTouches();
                if (response.optBoolean("success")) {
                    FanUtils.showToastMessage(activity, getString(R.string.shop_added_to_cart));
                    // When refresh is false the badge is not reloaded.
                    if (refresh) {
                        loadCartCount();
                    }
                } else {
                    FanUtils.showAlertDialog(activity, getString(R.string.shop_alert_title),
                            response.optString("error", getString(R.string.shop_something_went_wrong)));
                }
            }

            @Override
            public void onError(Throwable t) {
                unlockTouches();
                FanUtils.showAlertDialog(activity, getString(R.string.shop_alert_title), getString(R.string.shop_something_went_wrong));
            }
        }, "addshopingcartitem", request);
    }

    /** Asks before opening the merchant's page for this product (a merchant referral). */
    public void showProductLinkDialog() {
        // Hides the redeem progress and enables the buy button before anything else.
        setRedeemLoading(false);
        // With no URL nothing opens, and the other actions keep their state.
        if (productUrl.isEmpty()) {
            binding.buyButton.setEnabled(true);
            return;
        }
        // The buttons stay disabled while the dialog is up. OK, cancel and back each enable them
        // again.
        setActionsEnabled(false);
        new AlertDialog.Builder(activity)
                .setTitle(productName)
                .setMessage(R.string.shop_product_link)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // fromSource is set only when the user agrees.
                    fromSource = "MerchantReferral";
                    dialog.dismiss();
                    startActivity(new Intent(activity, WebviewActivity.class)
                            .putExtra("is_notification", true)
                            .putExtra("weburl", productUrl)
                            .putExtra("websubject", productName)
                            .putExtra("webFrom", fromSource)
                            .putExtra("id", productId)
                            .putExtra("merchantID", merchantId));
                    setActionsEnabled(true);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> setActionsEnabled(true))
                .setOnCancelListener(dialog -> setActionsEnabled(true))
                .show();
    }

    public void setRedeemLoading(boolean loading) {
        binding.redeemProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        // The buy button is enabled exactly when no load is in progress.
        binding.buyButton.setEnabled(!loading);
    }

    public void setActionsEnabled(boolean enabled) {
        binding.primaryButton.setEnabled(enabled);
        binding.secondaryButton.setEnabled(enabled);
        binding.tertiaryButton.setEnabled(enabled);
    }

    private void lockTouches() {
        // FLAG_NOT_TOUCHABLE while a cart request is in flight; the callbacks clear it
        getWindow().setFlags(16, 16);
    }

    private void unlockTouches() {
        // Reverses lockTouches by clearing the same window flag.
        getWindow().clearFlags(16);
    }
}
