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
import app.ui2.ProductAdapter;

/**
 * Fills the merchandise search results from a product reply.
 */
public final class MerchandiseCallback implements ApiRequest2.ApiCallback {
    public final MerchandiseFragment fragment;

    public MerchandiseCallback(MerchandiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onSuccess(JSONObject jsonResponse) {
        // Hidden up front so that only the short-query branch below shows it again.
        fragment.binding.emptyStateView.setVisibility(View.GONE);
        boolean success = jsonResponse.optBoolean("success");
        if (success) {
            // All list updates happen only while the search bar is GONE. With the bar visible, a
            // successful reply only hides the empty state.
            if (fragment.binding.searchBar.getVisibility() == View.GONE) {
                int size = fragment.binding.searchEditText.getText().toString().length();
                // The clear and filter buttons show only for an empty query when the fragment
                // already has products.
                if (size < 1 && fragment.products.size() > 0) {
                    fragment.binding.clearSearchButton.setVisibility(View.VISIBLE);
                    fragment.binding.filterButton.setVisibility(View.VISIBLE);
                } else {
                    fragment.binding.clearSearchButton.setVisibility(View.GONE);
                    fragment.binding.filterButton.setVisibility(View.GONE);
                }
                JSONArray jsonArray = jsonResponse.optJSONArray("responseData");
                if (jsonArray.length() > 0) {
                    // Results are listed only for queries longer than two characters. A query like
                    // "ab" clears the sort adapter and shows the empty state instead.
                    if (fragment.binding.searchEditText.getText().toString().length() > 2) {
                        fragment.binding.noResultsView.setVisibility(View.GONE);
                        fragment.binding.resultsLayout.setVisibility(View.VISIBLE);
                        fragment.binding.recyclerView.setVisibility(View.VISIBLE);
                        if (fragment.binding.recyclerView.getVisibility() == View.VISIBLE) {
                            fragment.setItemCountVisible(false);
                        }
                        ArrayList<ProductItem> listOfItems = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ProductItem productItem = new ProductItem();
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            // Missing keys give 0 for productID and "" for the name and
                            // description.
                            productItem.productId = jsonObject.optInt("productID");
                            productItem.name = jsonObject.optString("productName");
                            productItem.productDescription = jsonObject.optString("productDescription");
                            listOfItems.add(productItem);
                        }
                        // A new layout manager and adapter are set on each reply, so the list
                        // shows only this reply's items.
                        fragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(MerchandiseFragment.activity));
                        RecyclerView.Adapter productAdapterSearch = new ProductAdapter(MerchandiseFragment.activity, listOfItems);
                        fragment.binding.recyclerView.setAdapter(productAdapterSearch);
                        productAdapterSearch.notifyDataSetChanged();
                    } else {
                        fragment.clearSortAdapter();
                        fragment.binding.emptyStateView.setVisibility(View.VISIBLE);
                    }
                } else {
                    fragment.binding.recyclerView.setVisibility(View.GONE);
                }
            }

        } else {
            fragment.binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable error) {
        // Any error hides the list. The other views keep their current state.
        fragment.binding.recyclerView.setVisibility(View.GONE);
    }
}
