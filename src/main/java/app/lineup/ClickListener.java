/*
 * Handles taps on a merchandise screen in one of two ways, chosen by mode. Mode 0 opens the cart
 * details screen. Any other value toggles a bottom-sheet sort dialog built from the fragment's
 * sortArray. The dialog, its option list and the JSON it comes from all live on the fragment, so
 * every listener made for the same fragment shares one dialog.
 */
package app.lineup;

import android.view.View;
import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;
import com.lorberex.sportsfan.footballfan.merchandise.CartDetailsActivity;

import org.json.JSONArray;

import app.feed2.FanUtils;

public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final MerchandiseFragment fragment;

    public ClickListener(MerchandiseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FanUtils.startActivityWithExtras(fragment.hostActivity, CartDetailsActivity.class, null);
                return;
            default:
                MerchandiseFragment fragment = this.fragment;
                String tag = MerchandiseFragment.class.getSimpleName();

                fragment.hideKeyboard();

                JSONArray sortFilters = fragment.sortArray;
                boolean isDimissed = false;

                // A tap while the sheet is open only closes it. The flag stops the block below
                // from rebuilding and reopening it in the same tap.
                if (fragment.sortDialog != null && fragment.sortDialog.isShowing()) {
                    fragment.sortDialog.dismiss();
                    isDimissed = true;
                }
                try {
                    if (!isDimissed && sortFilters != null && sortFilters.length() > 0) {
                        // The shared list is cleared first, so opening the sheet again does not
                        // stack duplicate options. A null or empty sortArray opens nothing, but
                        // the keyboard is still hidden.
                        fragment.sortOptions.clear();
                        for (int i = 0; i < sortFilters.length(); i++) {
                            fragment.sortOptions.add(sortFilters.getJSONObject(i));
                        }
                        MerchandiseFragment.SortOptionAdapter adapter = fragment.new SortOptionAdapter(fragment.sortOptions);
                        View sorView = fragment.getLayoutInflater().inflate(R.layout.merchandise_sort_layout_with_drawable, null);
                        fragment.sortDialog = new BottomSheetDialog(MerchandiseFragment.activity);
                        fragment.sortDialog.setContentView(sorView);
                        ListView sInflatedListView = (ListView) sorView.findViewById(R.id.merchandise_sort_list);
                        sInflatedListView.setAdapter(adapter);

                        fragment.sortDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
