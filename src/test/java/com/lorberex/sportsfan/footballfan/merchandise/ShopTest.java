/*
 * Runs the shop screens against StubBackend, which is started once for the whole class. Each test
 * waits on the backend's state and on the screens' views to see its job through. Because carts,
 * coins, payments and delivery details persist across tests, signIn gives every test a new shopper
 * name and puts the products again. Screens are built one at a time from the Intents the previous
 * screen started. await() pumps the main looper while replies arrive, until a condition holds or
 * about ten seconds pass. Checks read both the UI text and the backend's records.
 */
package com.lorberex.sportsfan.footballfan.merchandise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.feed2.PrefUtils;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;
import com.lorberex.sportsfan.footballfan.TotalCoinsActivity;
import backend.StubBackend;
import com.razorpay.Checkout;

/** The shop's jobs against the stand-in backend: product, cart and payment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopTest {
    /**
     * Static because JUnit makes a new instance per test; it numbers the shoppers so no two tests
     * share a cart.
     */
    private static int run;
    private String user;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once before any test, so every test talks to the same running backend.
        StubBackend.start();
    }

    @Before
    public void signIn() {
        // one shopper per test: the backend keeps its state for the whole run
        user = "shopper" + (++run) + "@im";
        PrefUtils.saveCredentials(RuntimeEnvironment.getApplication(), user, "pw");
        // Three GB products priced in pounds and one IN product in rupees, so the merchant-switch
        // and payment tests have two merchants to cross. The last figure is each product's
        // FanCoins, 200 on the home shirt, which the cart totals test relies on.
        StubBackend.putProduct(101, "Home shirt", 1, "Shirts", "GB", "GBP", "£", 30.00, 200);
        StubBackend.putProduct(103, "Away shirt", 1, "Shirts", "GB", "GBP", "£", 28.00, 0);
        StubBackend.putProduct(102, "Scarf", 2, "Scarves", "GB", "GBP", "£", 12.50, 0);
        StubBackend.putProduct(201, "Cricket cap", 3, "Caps", "IN", "INR", "₹", 499.00, 100);
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about ten seconds, running queued main-looper work
     * before each check so that posted callbacks land. It never fails on timeout, leaving the
     * following asserts to report it; the last idle runs anything posted after the condition
     * turned true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the latest dialog's standard message text, or an empty string when there is no
     * dialog or no such view, so callers can wait on !isEmpty() without null checks.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /**
     * Waits until the primary button is enabled or a dialog appears, so the same helper serves
     * both a loaded product and the not-found error.
     */
    private ProductDetailActivity openProduct(int id) throws InterruptedException {
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("ProductID", id).putExtra("productName", "")).setup().get();
        await(() -> product.binding.primaryButton.isEnabled() || ShadowDialog.getLatestDialog() != null);
        return product;
    }

    /**
     * Counts the cart before the click and waits for it to grow, since the add reaches the backend
     * asynchronously; if the click raised a dialog instead, it would wait out the full timeout.
     */
    private void addToCart(int id) throws InterruptedException {
        ProductDetailActivity product = openProduct(id);
        int before = StubBackend.cartSize(user);
        product.binding.primaryButton.performClick();
        await(() -> StubBackend.cartSize(user) > before);
    }

    @Test
    public void productIsAddedToTheCartAndTheBadgeCountsIt() throws Exception {
        // A scarf goes in first, so the badge must read 2, not 1, after the home shirt is added.
        addToCart(102);
        ProductDetailActivity product = openProduct(101);
        assertEquals("Home shirt", product.binding.productNameText.getText().toString());
        product.binding.primaryButton.performClick();
        await(() -> product.binding.cartToolbar.cartCountText.getText().toString().equals("2"));

        assertEquals(2, StubBackend.cartSize(user));
        assertEquals(View.VISIBLE, product.binding.cartToolbar.cartBadge.getVisibility());
        // cartMerchant follows the merchant of the cart's items, GB for these two.
        assertEquals("GB", product.cartMerchant);
    }

    @Test
    public void anotherMerchantsProductEmptiesTheCartOnlyAfterTheUserAgrees() throws Exception {
        // With a GB item already in the cart, adding the IN cap raises a dialog and leaves the
        // cart untouched. After the positive button the cart holds only the cap, so the size stays
        // 1 while the merchant becomes IN.
        addToCart(101);
        ProductDetailActivity product = openProduct(201);
        // The click is made only once the screen knows the cart's merchant, so there is something
        // to compare the cap's merchant with.
        await(() -> product.cartMerchant.equals("GB"));
        product.binding.primaryButton.performClick();

        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, StubBackend.cartSize(user));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> product.cartMerchant.equals("IN"));

        assertEquals(1, StubBackend.cartSize(user));
        assertEquals("IN", product.cartMerchant);
    }

    @Test
    public void categoryListsItsProductsAndSortsThem() throws Exception {
        // Category 1 holds the two shirts and the initial order has Home shirt first; sort option
        // 0 puts Away shirt (28.00) ahead of Home shirt (30.00).
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class,
                new Intent().putExtra("CategoryID", "1").putExtra("CategoryName", "Shirts")).setup().get();
        await(() -> list.products.size() == 2);
        assertEquals("Home shirt", list.products.get(0).name);

        list.showSortOptions();
        new ProductListActivity.SortOptionAdapter(list).applySortOption(0);
        await(() -> list.products.size() == 2 && list.products.get(0).name.equals("Away shirt"));

        assertEquals("2 items available", list.itemCountText.getText().toString());
        assertEquals("Away shirt", list.products.get(0).name);
        assertEquals(2, list.productList.getAdapter().getCount());
    }

    @Test
    public void theShopsFilterNarrowsTheSearchResults() throws Exception {
        // A second product with "home" in its name, so the search returns a shirt and a scarf and
        // the filter has something to narrow.
        StubBackend.putProduct(104, "Home scarf", 2, "Scarves", "GB", "GBP", "£", 14.00, 0);
        // MerchandiseFragment is hosted in a bare FragmentActivity, given an AppCompat theme
        // before the fragment is added.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        MerchandiseFragment shop = new MerchandiseFragment();
        // commitNow runs the transaction at once, so shop.binding is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        shop.binding.searchInput.setText("home");
        // The search is triggered through the IME search action on the input.
        shop.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> shop.products.size() == 2);

        shop.binding.imgFilter.performClick();
        ProductFilterActivity filter = Robolectric.buildActivity(ProductFilterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        LinearLayout rows = filter.findViewById(R.id.filterGroupsLayout);
        // the "Category" group: its name, then Scarves and Shirts
        assertEquals("Scarves", ((CheckBox) rows.getChildAt(1)).getText().toString());
        // Ticking Scarves and applying must leave only Home scarf, with its price shown to two
        // decimals.
        rows.getChildAt(1).performClick();
        filter.findViewById(R.id.applyFilterButton).performClick();
        await(() -> shop.products.size() == 1);

        assertEquals("Home scarf", shop.products.get(0).name);
        assertEquals("14.00", shop.products.get(0).price);
    }

    @Test
    public void totalCoinsListsWhatEarnedAndSpentTheCoins() throws Exception {
        // Setting the balance to 300 and then 250 leaves two transactions, the newest first being
        // a 50-coin debit; the total shows the latest balance.
        StubBackend.setFanCoins(user, 300);
        StubBackend.setFanCoins(user, 250);
        TotalCoinsActivity coins = Robolectric.buildActivity(TotalCoinsActivity.class).setup().get();
        await(() -> coins.transactions.size() == 2);

        assertEquals("250 FanCoins", coins.totalCoinsText.getText().toString());
        assertEquals("debit", coins.transactions.get(0).direction);
        assertEquals(50, coins.transactions.get(0).amount);
        assertEquals(View.GONE, coins.noCoinsText.getVisibility());
    }

    @Test
    public void anUnknownProductShowsAnError() throws Exception {
        // 999 is never put in the backend, so openProduct returns on the error dialog rather than
        // on an enabled button.
        openProduct(999);
        assertEquals("product not found", dialogMessage());
    }

    @Test
    public void cartShowsItsLinesAndTotalsWithFanCoinsAndDelivery() throws Exception {
        // One home shirt at 30.00 and two scarves at 12.50 make 3 items on 2 lines with a 55.00
        // subtotal.
        StubBackend.setFanCoins(user, 150);
        addToCart(101);
        addToCart(102);
        addToCart(102);
        CartDetailsActivity cart = Robolectric.buildActivity(CartDetailsActivity.class).setup().get();
        await(() -> cart.cartItems.size() == 2);

        assertEquals("3 Item(s)", cart.binding.itemCountText.getText().toString());
        assertEquals("55.00", cart.binding.subtotalText.getText().toString());
        // 150 of the shirt's 200 FanCoins (the wallet's balance) take 1.50 off; free delivery from 50
        assertEquals("1.50", cart.binding.fancoinDiscountText.getText().toString());
        // 53.50 is 55.00 less the 1.50 discount with no delivery charge added, which is why the
        // delivery row is hidden.
        assertEquals("53.50", cart.binding.payAmountText.getText().toString());
        assertEquals(View.GONE, cart.binding.deliveryRow.getVisibility());
        assertEquals(2, cart.binding.cartRecycler.getAdapter().getItemCount());
    }

    @Test
    public void aCartLineIsCountedUpAndAnotherRemoved() throws Exception {
        addToCart(101);
        addToCart(102);
        CartDetailsActivity cart = Robolectric.buildActivity(CartDetailsActivity.class).setup().get();
        await(() -> cart.cartItems.size() == 2 && cart.binding.cartRecycler.getChildCount() == 2);

        // Child 0 is the shirt line; +1 gives 2 shirts and a scarf, 3 items, and a subtotal of 2 ×
        // 30.00 + 12.50 = 72.50.
        cart.binding.cartRecycler.getChildAt(0).findViewById(R.id.cartItemAdd).performClick();
        await(() -> cart.binding.itemCountText.getText().toString().equals("3 Item(s)"));
        assertEquals(2, cart.cartItems.get(0).orderItemQuantity);
        assertEquals("72.50", cart.binding.subtotalText.getText().toString());

        // The rows are awaited again after the count change before clicking into child 1.
        await(() -> cart.binding.cartRecycler.getChildCount() == 2);
        // Removing the scarf line leaves the shirt line at quantity 2, hence "2 Item(s)" and one
        // line in the backend.
        cart.binding.cartRecycler.getChildAt(1).findViewById(R.id.cartItemRemove).performClick();
        await(() -> cart.cartItems.size() == 1);

        assertEquals(1, StubBackend.cartSize(user));
        assertEquals("Home shirt", cart.cartItems.get(0).productName);
        assertEquals("2 Item(s)", cart.binding.itemCountText.getText().toString());
    }

    @Test
    public void theCartsDeliveryAddressIsSavedAndAnEmptyFieldRefused() throws Exception {
        addToCart(102);
        CartDetailsActivity cart = Robolectric.buildActivity(CartDetailsActivity.class).setup().get();
        await(() -> cart.cartItems.size() == 1);
        cart.binding.deliveryDetailsButton.performClick();
        AddDeliveryDetailActivity form = Robolectric.buildActivity(AddDeliveryDetailActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
        // Every field but the postcode is filled. Only the postcode layout must then show
        // Required, the filled city must show no error, and nothing may reach the backend.
        form.binding.deliveryInput.setText("Ann Fan");
        form.binding.addressInput.setText("1 High Street");
        form.binding.address2Input.setText("Flat 2");
        form.binding.cityInput.setText("Leeds");
        form.binding.stateInput.setText("West Yorkshire");
        form.binding.countryInput.setText("United Kingdom");
        form.binding.mobileInput.setText("7700900123");
        form.binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Required", form.binding.postcodeInputLayout.getError().toString());
        assertEquals(null, form.binding.cityInputLayout.getError());
        assertEquals(null, StubBackend.delivery(user));
        form.binding.postcodeInput.setText("LS1 1AA");
        form.binding.submitButton.performClick();
        await(form::isFinishing);

        // The two address lines are joined with ", " in the saved record. The amount of 17.49 is
        // 4.99 more than the scarf's 12.50 for this one-scarf cart, below the free-delivery level.
        assertEquals("1 High Street, Flat 2", StubBackend.delivery(user).get("address").getAsString());
        assertEquals("LS1 1AA", StubBackend.delivery(user).get("postal_code").getAsString());
        assertEquals("17.49", StubBackend.delivery(user).get("amount").getAsString());
    }

    @Test
    public void anEmptyCartSaysSo() throws Exception {
        // With no cart lines, the screen must say so in a dialog and hide the checkout area.
        CartDetailsActivity cart = Robolectric.buildActivity(CartDetailsActivity.class).setup().get();
        await(() -> !dialogMessage().isEmpty());

        assertEquals("Your cart is empty!", dialogMessage());
        assertEquals(View.GONE, cart.binding.checkoutLayout.getVisibility());
    }

    @Test
    public void anUnpaidCheckoutIsRecordedAsFailedAndKeepsTheCart() throws Exception {
        // No payment id is queued before the click, so this checkout ends unpaid. The backend
        // records a RazorPay payment with status Failed, and the cart is kept.
        addToCart(201);
        CartDetailsActivity cart = Robolectric.buildActivity(CartDetailsActivity.class).setup().get();
        await(() -> cart.cartItems.size() == 1);
        cart.binding.payButton.performClick();
        await(() -> !StubBackend.payments(user).isEmpty() && !dialogMessage().isEmpty());

        assertEquals("RazorPay", StubBackend.payments(user).get(0).get("gateway").getAsString());
        assertEquals("Failed", StubBackend.payments(user).get(0).get("status").getAsString());
        assertEquals("Payment failed", dialogMessage());
        assertEquals(1, StubBackend.cartSize(user));
    }

    @Test
    public void aPaidCheckoutEmptiesTheCartAndSpendsTheFanCoins() throws Exception {
        // 500 coins and a cap worth 100 FanCoins: paying spends 100 to leave 400, and empties the
        // cart both in the backend and on screen.
        StubBackend.setFanCoins(user, 500);
        addToCart(201);
        CartDetailsActivity cart = Robolectric.buildActivity(CartDetailsActivity.class).setup().get();
        await(() -> cart.cartItems.size() == 1);
        // The id queued here is the one the next checkout completes with, giving a Completed
        // payment.
        Checkout.payNextCheckout("pay_test_1");
        cart.binding.payButton.performClick();
        await(() -> cart.cartItems.isEmpty());

        assertEquals("Completed", StubBackend.payments(user).get(0).get("status").getAsString());
        assertEquals(0, StubBackend.cartSize(user));
        assertEquals(400, StubBackend.fanCoins(user));
        assertEquals("0 Item(s)", cart.binding.itemCountText.getText().toString());
        assertEquals(View.GONE, cart.binding.checkoutLayout.getVisibility());
        assertTrue(dialogMessage().startsWith("Payment of ₹"));
    }
}
