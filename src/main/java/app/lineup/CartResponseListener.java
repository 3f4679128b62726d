/*
 * Updates the merchandise screen's cart badge from a cart API reply. A successful reply with a
 * non-empty "responseData" array shows the badge with the "gtItemqty" count. Any other reply hides
 * the badge.
 */
package app.lineup;

import android.annotation.SuppressLint;
import android.view.View;

import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;

import unnamed.CvcHelpers;

import org.json.JSONObject;

public final class CartResponseListener implements ApiRequest2.ApiCallback {
    public final MerchandiseFragment fragment;

    public CartResponseListener(MerchandiseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A failed request leaves the badge exactly as it was.
     */
    @Override
    public final void onError(Throwable error) {
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public final void onSuccess(JSONObject response) {
        if (response.optBoolean("success")) {
            if (response.optJSONArray("responseData") != null && response.optJSONArray("responseData").length() > 0) {
                fragment.binding.layoutFilter.badgeLayout.setVisibility(View.VISIBLE);
                // optInt yields 0 when "gtItemqty" is absent, so a reply with items but no count
                // shows "0"; a count of 3 shows "3".
                fragment.binding.layoutFilter.badgeCount.setText(CvcHelpers.startBuilder("").append(response.optInt("gtItemqty")).toString());
                return;
            }
            fragment.binding.layoutFilter.badgeLayout.setVisibility(View.GONE);
            return;
        }
        fragment.binding.layoutFilter.badgeLayout.setVisibility(View.GONE);
    }
}
