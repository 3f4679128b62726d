/*
 * Hosts MerchandiseFragment in a plain FragmentActivity and talks to a local stub backend, started
 * once for the class with one product. Because results arrive while the test polls, each step
 * waits with await until the expected views or lists fill, then asserts on the fragment's binding
 * and its products list. The second test runs the same search first, since the typing check is
 * made from the search result state.
 */
package com.lorberex.sportsfan.footballfan.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StubBackend;

/** MerchandiseFragment's job: the shop home and a product search from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MerchandiseJobsTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        // Started in @BeforeClass, so both tests share one backend and the single product 301.
        StubBackend.start();
        StubBackend.putProduct(301, "Keeper gloves", 4, "Gloves", "GB", "GBP", "£", 25.00, 0);
    }

    /**
     * Alternates main looper idles with 20 ms sleeps, up to 500 rounds or about ten seconds,
     * stopping once done holds; it never fails by itself, so a timeout surfaces as a failed
     * assertion afterwards. The final idle runs anything posted during the last sleep.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsTheSectionsAndASearchListsItsProducts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the fragment is added so its views inflate under AppCompat.
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        MerchandiseFragment shop = new MerchandiseFragment();
        // commitNow attaches the fragment synchronously, so binding exists before await first
        // reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        await(() -> shop.binding.categoryContainer.getChildCount() > 0);

        shop.binding.searchInput.setText("gloves");
        shop.binding.imgSearch.performClick();
        await(() -> !shop.products.isEmpty());

        assertEquals("Keeper gloves", shop.products.get(0).name);
        // One matching product gives the singular "1 item available".
        assertEquals("1 item available", shop.binding.txtItemCount.getText().toString());
        assertEquals(View.VISIBLE, shop.binding.productGrid.getVisibility());
        // Search results replace the home scroll view with the product grid.
        assertEquals(View.GONE, shop.binding.scrollView.getVisibility());
    }

    @Test
    public void typingAfterASearchListsTheMatchingProducts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        MerchandiseFragment shop = new MerchandiseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        await(() -> shop.binding.categoryContainer.getChildCount() > 0);
        shop.binding.searchInput.setText("gloves");
        shop.binding.imgSearch.performClick();
        await(() -> !shop.products.isEmpty());

        shop.binding.searchInput.setText("keeper");
        // Typing alone, with no search click, must bring up the sort recycler's adapter holding
        // the one match.
        await(() -> shop.binding.sortRecycler.getAdapter() != null);

        assertEquals(1, shop.binding.sortRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, shop.binding.sortRecycler.getVisibility());
    }
}
