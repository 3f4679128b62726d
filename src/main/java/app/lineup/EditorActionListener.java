/*
 * Handles the search key for the merchandise search field. On a search action it first clears the
 * fragment's filter and sort state and hides the filter icon, item count and no-results views. It
 * then branches on the trimmed query: an empty query is only logged, one or two characters show a
 * toast, and three or more reset the product list and paging before loadProducts(0) runs. Any
 * other editor action is left unhandled.
 */
package app.lineup;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;

import app.feed2.FanUtils;

public final class EditorActionListener implements TextView.OnEditorActionListener{
        public final MerchandiseFragment fragment;



        public EditorActionListener(MerchandiseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled;
            // Only IME_ACTION_SEARCH is consumed. Returning false for every other action lets the
            // TextView apply its default behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {


                // These resets run before the query is checked, so even an empty or too-short
                // query drops the current filter and sort selections.
                fragment.filterArray = null;
                fragment.sortArray = null;
                fragment.afilterArray = null;


                fragment.binding.searchInput.setCursorVisible(false);
                fragment.setItemCountVisible(false);
                fragment.showNoResults(false);
                fragment.binding.imgFilter.setVisibility(View.GONE);

                fragment.clearSortAdapter();


                if (v.getText().toString().trim().isEmpty()) {
                    FanUtils.logDebug(":::UserSearchActivity: search empty:");

                } else if (v.getText().toString().trim().length() > 2) {
                    // Length is measured after trimming, so "  ab  " counts as two characters and
                    // gets the toast, while "abc" searches. The products, adapter and pageIndex
                    // are reset before loadProducts(0), so the new results start from page zero.
                    fragment.searchText = v.getText().toString().trim();
                    // A search leaves the category home; its answer is dropped while the home shows.
                    fragment.binding.scrollView.setVisibility(View.GONE);


                    fragment.binding.txtNoResults.setVisibility(View.GONE);


                    fragment.clearSortAdapter();

                    fragment.products.clear();

                    fragment.listAdapter = null;
                    fragment.setLoadingState(false);

                    fragment.pageIndex=0;

                    fragment.loadProducts(0);


                } else {
                    FanUtils.showToastMessage(MerchandiseFragment.activity, "Search is too short");
                }
                handled = true;
            } else {

                handled = false;
            }

            return handled;
        }
    }
