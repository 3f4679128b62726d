/*
 * Turns a position reported by the NFT result list into the start of a screen. It keeps the search
 * activity, reads that activity's nftItems at tap time and starts FanUpdateDetailActivity from the
 * searchActivity context, passing the post id and three flags.
 */
package app.dispatch;

import android.content.Intent;

import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;

import ads.listener.ChangeListener;
import app.feed2.FanUtils;

/**
 * Tap on an NFT hit of the combined search view (AllSearchNftsAdapter): opens the post detail
 * screen in buy mode, with ads off, for the item at the tapped position.
 */
public final class NftItemHandler implements ChangeListener {
    public final UserSearchActivity activity;

    /** kind is the caller's dispatch number (15 for NFTs); it selects nothing here. */
    public NftItemHandler(UserSearchActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onChanged(int event, int position) {
        try {
            Intent intent = new Intent(activity.searchActivity, FanUpdateDetailActivity.class);
            // The id must parse as an int; a non-numeric id or a stale position is logged and no
            // screen opens.
            intent.putExtra("id", Integer.parseInt(activity.nftItems.get(position).getId()));
            // The flags travel as boolean extras under these exact keys, including the space in
            // Buy NFT.
            intent.putExtra("isHome", false);
            intent.putExtra("isshowad", false);
            intent.putExtra("Buy NFT", true);
            activity.searchActivity.startActivity(intent);
        } catch (Exception e) {
            FanUtils.logDebug("nft item-" + e);
        }
    }
}
