/*
 * Drives the merchandise search box. Clearing the text restores the product grid and its controls.
 * Typing more than two characters sends an autocomplete product search whose reply goes to a
 * MerchandiseCallback for the same fragment.
 */
package app.lineup;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class TextWatcherListener implements TextWatcher {
    public final MerchandiseFragment fragment;

    public TextWatcherListener(MerchandiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void afterTextChanged(Editable s) {
        FanUtils.logDebug(":::UserSearchActivity:afterTextChanged:");
        // On an empty box the sort results are hidden and cleared. The grid, item count, sort and
        // filter controls come back only if products were loaded; otherwise they stay hidden too.
        if (s.length() == 0) {
            fragment.binding.sortRecycler.setVisibility(View.GONE);
            fragment.binding.imgCloseSearch.setVisibility(View.GONE);
            fragment.clearSortAdapter();
            if(fragment.products.size() > 0){
                fragment.binding.productGrid.setVisibility(View.VISIBLE);
                fragment.setItemCountVisible(true);
                fragment.binding.imgSort.setVisibility(View.VISIBLE);
                fragment.binding.imgFilter.setVisibility(View.VISIBLE);
            }else{
                fragment.binding.productGrid.setVisibility(View.GONE);
                fragment.setItemCountVisible(false);
                fragment.binding.imgSort.setVisibility(View.GONE);
                fragment.binding.imgFilter.setVisibility(View.GONE);
            }
        } else {
            fragment.binding.imgCloseSearch.setVisibility(View.VISIBLE);
        }
        // Three characters is the threshold: "ba" sends nothing, "bay" sends a request, and each
        // further keystroke sends another.
        if (s.length() > 2) {
            // The search icon is disabled before the request; this watcher never turns it back on.
            fragment.binding.imgSearch.setEnabled(false);
            fragment.showNoResults(false);
            String query = s.toString();
            JSONObject params = new JSONObject();
            try {
                // The username is read through the fragment's host activity, while the shortcode
                // uses the static MerchandiseFragment.activity.
                params.put("username", PrefUtils.getUsername(fragment.hostActivity));
                params.put("search", query);
                params.put("shortcode", PrefUtils.getShortcode(MerchandiseFragment.activity));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new ApiRequest2(new MerchandiseCallback(fragment), "getautocompleteproductsearch", params);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        FanUtils.logDebug(":::UserSearchActivity:beforeTextChanged:");

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        FanUtils.logDebug(":::UserSearchActivity:onTextChanged:");
        // Typing keeps the cursor shown and the field focusable.
        fragment.binding.searchInput.setCursorVisible(true);
        fragment.binding.searchInput.setFocusable(true);
    }
}
