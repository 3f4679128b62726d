/*
 * Applies a product search reply to a MerchandiseFragment's views. The reply's "responseData"
 * array becomes a list of ProductItem objects shown in sortRecycler through a new
 * ProductGridAdapter. This happens only when the category home (scrollView) is gone and the search
 * text is longer than two characters. Other outcomes only toggle the no-results text, the close
 * and filter icons, and sortRecycler visibility.
 */
package app.lineup;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.ApiRequest2;
import model.ProductItem;
import app.ui2.ProductGridAdapter;

public final class MerchandiseCallback implements ApiRequest2.ApiCallback {
    /**
     * Supplies binding, the products list and helper methods; the adapter's context comes from the
     * static MerchandiseFragment.activity.
     */
    public final MerchandiseFragment fragment;

    public MerchandiseCallback(MerchandiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onSuccess(JSONObject jsonResponse) {
        // Hidden first; only the short-query branch below shows it again.
        fragment.binding.txtNoResults.setVisibility(View.GONE);
        boolean success = jsonResponse.optBoolean("success");
        if (success) {
            // All list updates happen only while the category home is GONE, as in loadProducts. With
            // the home visible, a successful reply only hides the empty state.
            if (fragment.binding.scrollView.getVisibility() == View.GONE) {
                int size = fragment.binding.searchInput.getText().toString().length();
                // The close and filter icons show only when the search box is empty and products
                // are already loaded; for example, an empty query with 12 products shows them, and
                // "abc" hides them.
                if (size < 1 && fragment.products.size() > 0) {
                    fragment.binding.imgCloseSearch.setVisibility(View.VISIBLE);
                    fragment.binding.imgFilter.setVisibility(View.VISIBLE);
                } else {
                    fragment.binding.imgCloseSearch.setVisibility(View.GONE);
                    fragment.binding.imgFilter.setVisibility(View.GONE);
                }
                JSONArray jsonArray = jsonResponse.optJSONArray("responseData");
                if (jsonArray != null && jsonArray.length() > 0) {
                    // The length must be over two: "abc" shows the results, while "ab" clears the
                    // sort adapter and shows no-results even though the reply had items.
                    if (fragment.binding.searchInput.getText().toString().length() > 2) {
                        fragment.binding.txtNoResults.setVisibility(View.GONE);
                        fragment.binding.sortRecycler.setVisibility(View.VISIBLE);
                        // This holds right after the line above, so the item count is hidden
                        // whenever results are shown.
                        if (fragment.binding.sortRecycler.getVisibility() == View.VISIBLE) {
                            fragment.setItemCountVisible(false);
                        }
                        ArrayList<ProductItem> listOfItems = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ProductItem productItem = new ProductItem();
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            // Only id, name and description are filled; a missing productID gives
                            // 0 and missing strings give an empty string.
                            productItem.productId = jsonObject.optInt("productID");
                            productItem.name = jsonObject.optString("productName");
                            productItem.productDescription = jsonObject.optString("productDescription");
                            listOfItems.add(productItem);
                        }
                        // Each reply installs a fresh layout manager and adapter, so earlier
                        // results are replaced, not merged.
                        fragment.binding.sortRecycler.setLayoutManager(new LinearLayoutManager(MerchandiseFragment.activity));
                        RecyclerView.Adapter productAdapterSearch = new ProductGridAdapter(MerchandiseFragment.activity, listOfItems);
                        fragment.binding.sortRecycler.setAdapter(productAdapterSearch);
                        productAdapterSearch.notifyDataSetChanged();
                    } else {
                        fragment.clearSortAdapter();
                        fragment.binding.txtNoResults.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A missing or empty array hides the list but leaves no-results hidden.
                    fragment.binding.sortRecycler.setVisibility(View.GONE);
                }
            }

        } else {
            fragment.binding.sortRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable error) {
        // On error only the list is hidden; the no-results text and icons keep their current
        // state.
        fragment.binding.sortRecycler.setVisibility(View.GONE);
    }
}
