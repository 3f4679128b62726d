/*
 * Loads a category's products from the backend and lists them, with a dialog to change the sort
 * order. onCreate reads the category extras, binds ProductListAdapter to the products list and
 * calls loadProducts. Each answer clears and refills products and sortOptions and updates the
 * count and empty text. Choosing a sort option stores its value in sortValue and calls
 * loadProducts again, which adds it to the request, so the list, count and options are all
 * replaced by the new answer.
 */
package com.lorberex.sportsfan.footballfan.merchandise;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;
import app.ui2.ProductListAdapter;
import com.lorberex.sportsfan.footballfan.R;
import model.ProductItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The products of one shop category (extras "CategoryID" as a string and "CategoryName"), from
 * "getproductbysearch"; the sort button offers the sort options of the answer. A product opens
 * ProductDetailActivity (ProductListAdapter).
 */
public class ProductListActivity extends AppCompatActivity {
    public ProductListActivity activity;
    /**
     * Sent as "categoryid"; stays "0" when the extras are missing.
     */
    public String categoryId = "0";
    public String categoryName = "";
    /** The chosen sort option's value, "" for the server's order. */
    public String sortValue = "";
    /**
     * Handed to ProductListAdapter, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    public final ArrayList<ProductItem> products = new ArrayList<>();
    /**
     * Refilled from each answer's "sort" array; SortOptionAdapter reads it directly.
     */
    public final ArrayList<JSONObject> sortOptions = new ArrayList<>();
    public ProductListAdapter listAdapter;
    public TextView itemCountText;
    public TextView emptyText;
    public ListView productList;
    /**
     * Kept so applySortOption can close the dialog after a choice.
     */
    public AlertDialog sortDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_product_list);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            categoryId = extras.getString("CategoryID", "0");
            categoryName = extras.getString("CategoryName", "");
        }
        ((TextView) findViewById(R.id.categoryTitleText)).setText(categoryName);
        itemCountText = findViewById(R.id.itemCountText);
        emptyText = findViewById(R.id.emptyText);
        productList = findViewById(R.id.productList);
        listAdapter = new ProductListAdapter(this, products);
        productList.setAdapter(listAdapter);
        Button sortButton = findViewById(R.id.sortButton);
        sortButton.setOnClickListener(v -> showSortOptions());
        loadProducts();
    }

    public void loadProducts() {
        JSONObject request = new JSONObject();
        try {
            // Always asks for the first page with no search text; only the category and the sort
            // narrow the result.
            request.put("lastindex", "0");
            request.put("shortcode", PrefUtils.getShortCode(activity));
            request.put("search", "");
            request.put("categoryid", categoryId);
            // Guests are identified by a stored guest username instead of the login name.
            request.put("username", PrefUtils.isLoggedIn(activity) ? PrefUtils.getUsername(activity) : PrefUtils.getGuestUsername(activity));
            if (!sortValue.isEmpty()) {
                // Only added once a sort was chosen, as [{"value": sortValue}]; without it the
                // server's own order applies.
                request.put("sort", new JSONArray().put(new JSONObject().put("value", sortValue)));
            }
        } catch (JSONException e) {
            // A failure here is only printed; the request is still sent with the fields put so
            // far.
            e.printStackTrace();
        }
        new ApiRequest2(new ApiRequest2.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("responseData");
                // Cleared before success is checked, so an unsuccessful answer shows an empty list
                // and the empty text.
                products.clear();
                if (response.optBoolean("success") && data != null) {
                    showProducts(data);
                }
                listAdapter.notifyDataSetChanged();
                emptyText.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable t) {
                // A network error leaves the current list, count and sort options as they were.
                FanUtils.showToastMessage(activity, getString(R.string.shop_something_went_wrong));
            }
        }, "getproductbysearch", request);
    }

    private void showProducts(JSONObject data) {
        JSONArray list = data.optJSONArray("data");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject p = list.optJSONObject(i);
            ProductItem item = new ProductItem();
            // A missing productID reads as 0 and missing strings as empty text.
            item.productId = p.optInt("productID");
            item.name = p.optString("productName");
            item.image = p.optString("productImageURL");
            item.price = p.optString("currentPrice");
            item.originalPrice = p.optString("originalPrice");
            item.discount = p.optString("discount");
            item.currencySymbol = p.optString("currencySymbol");
            products.add(item);
        }
        // The count comes from "productcount", not the list length: 1 gives "1 item available", 0
        // gives "0 items available".
        int count = data.optInt("productcount");
        itemCountText.setText(count == 1 ? "1 item available" : count + " items available");
        JSONArray sort = data.optJSONArray("sort");
        // Replaced on every answer, so an answer without "sort" empties the options and the sort
        // button then does nothing.
        sortOptions.clear();
        for (int i = 0; sort != null && i < sort.length(); i++) {
            sortOptions.add(sort.optJSONObject(i));
        }
    }

    public void showSortOptions() {
        // Nothing to offer before the first answer or when the server sent no options.
        if (sortOptions.isEmpty()) {
            return;
        }
        ListView options = new ListView(activity);
        SortOptionAdapter adapter = new SortOptionAdapter(this);
        options.setAdapter(adapter);
        options.setOnItemClickListener((parent, view, position, id) -> adapter.applySortOption(position));
        sortDialog = new AlertDialog.Builder(activity).setView(options).show();
    }

    /** The sort options of the last answer; choosing one reloads the list in that order. */
    public static final class SortOptionAdapter extends BaseAdapter {
        public static int INITIAL_INDEX = 0;
        public final ProductListActivity activity;

        public SortOptionAdapter(ProductListActivity activity) {
            this.activity = activity;
        }

        public void applySortOption(int position) {
            // Stores the option's "value", closes the dialog, then reloads; the new answer
            // replaces products and sortOptions.
            activity.sortValue = activity.sortOptions.get(position).optString("value");
            if (activity.sortDialog != null) {
                activity.sortDialog.dismiss();
            }
            activity.loadProducts();
        }

        @Override
        public int getCount() {
            return activity.sortOptions.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.sortOptions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // The root of simple_list_item_single_choice is a CheckedTextView, which is why
                // the row is cast to TextView below.
                view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            }
            JSONObject option = activity.sortOptions.get(position);
            ((TextView) view).setText(option.optString("name"));
            return view;
        }
    }
}
