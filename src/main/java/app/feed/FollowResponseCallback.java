/*
 * Applies the answer to a follow request to the tapped row and to the list. On a success flag it
 * reads the first entry of responseData. If "followed" is true, the button becomes Unfollow and
 * the item is marked Yes; a missing or false value gives Follow and No. Every item with the same
 * username, compared ignoring case, then gets the same flag, and notifyDataSetChanged rebinds all
 * rows. onError and unsuccessful responses leave the button and list unchanged.
 */
package app.feed;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.search.model.AllSearchFansItem;

import org.json.JSONObject;

import app.feed.FanResultAdapter.FanViewHolder;
import app.network.ApiRequest2;

public class FollowResponseCallback implements ApiRequest2.ApiCallback {

    public final FanResultAdapter adapter;
    public final FanViewHolder holder;
    public final int position;
    public final String username;
    public FollowResponseCallback(int newPos, FanViewHolder newFanViewHolder, FanResultAdapter adapter,String namename) {
        this.adapter = adapter;
        holder = newFanViewHolder;
        position = newPos;
        username = namename;
    }



    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onSuccess(JSONObject result) {
        if (result.optBoolean("success")) {
            if (result.optJSONArray("responseData").optJSONObject(0).optBoolean("followed")) {
                holder.binding.followButton.setText("Unfollow");
                holder.binding.followButton.setTextColor(adapter.activity.getResources().getColor(R.color.colorPrimary));
                holder.binding.followButton.setBackground(adapter.activity.getResources().getDrawable(2131232486));

                // Removing and re-inserting at the same index keeps the list order. The flag set
                // here is what bind reads later, so it must match the button text set above.
                AllSearchFansItem object = adapter.items.get(position);
                adapter.items.remove(position);
                object.setIsfollow("Yes");
                adapter.items.add(position, object);
            } else {
                holder.binding.followButton.setText("Follow");
                holder.binding.followButton.setTextColor(adapter.activity.getResources().getColor(2131100752));
                holder.binding.followButton.setBackground(adapter.activity.getResources().getDrawable(2131231513));

                AllSearchFansItem object2 = adapter.items.get(position);
                adapter.items.remove(position);
                object2.setIsfollow("No");
                adapter.items.add(position, object2);
            }

            // Covers the same user appearing more than once. For example, matches at positions 1
            // and 4 both get the new flag. Each match is removed and re-added at index i, so the
            // size and order stay fixed during the loop.
            for (int i=0;i<adapter.items.size();i++){
                if(adapter.items.get(i).getUsername().equalsIgnoreCase(username)){
                    AllSearchFansItem object2 = adapter.items.get(i);
                    adapter.items.remove(i);

                    if (result.optJSONArray("responseData").optJSONObject(0).optBoolean("followed")) {
                        object2.setIsfollow("Yes");
                    }else {
                        object2.setIsfollow("No");
                    }

                    adapter.items.add(i, object2);

                }
            }

            // Rebinds every row, so the button look that bind derives from isfollow replaces the
            // look set directly above.
            adapter.notifyDataSetChanged();
        }
    }
}
