package com.google.android.material.snackbar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;
import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;

import app.dalbevia.FanUpdateDetailViewHolder;
import app.feed.PostTimelineViewHolder;
import app.feed2.FanUtils;
import app.ui2.ProductGridAdapter;
import app.velvetia.FanUpdateAdapter;
import model.ProductItem;

/*
 * R8-merged click listener (the app's own code in a Material folder): the int kind selects the case.
 * Kind 4: a fan update detail row was tapped (b the adapter, c the holder). Kind 7: the share button
 * of a detail row (b the fan update, c the activity). Kind 9: the first image of a timeline post's
 * four-image grid (b the holder, c the activity).
 * Kind 2: a product of a shop home row was tapped (b the adapter, c the product). The other kinds the project
 * names (4, 7, 8, 9) belong to the screens that use them.
 */
public final class ListRowClickListener implements View.OnClickListener {
    public final int a;
    public final Object b;
    public final Object c;

    public ListRowClickListener(int kind, Object target, Object arg) {
        this.a = kind;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 4: {
                FanUpdateAdapter adapter = (FanUpdateAdapter) this.b;
                FanUpdateDetailViewHolder holder = (FanUpdateDetailViewHolder) this.c;
                // No position while a layout is pending: the tap is ignored, as with no listener.
                int position = holder.getAdapterPosition();
                FanUpdate fanUpdate = position == RecyclerView.NO_POSITION ? null : adapter.getFanUpdate(position);
                if (adapter.listener != null && fanUpdate != null) {
                    // A video reports a view before the listener is told.
                    if (fanUpdate instanceof VideoFanUpdate) {
                        adapter.updateViewCount(fanUpdate.id, position);
                    }
                    adapter.listener.onFanUpdateSelected(fanUpdate);
                }
                return;
            }
            case 7:
                FanUtils.shareFanUpdate((FanUpdate) this.b, (Activity) this.c);
                return;
            case 9: {
                PostTimelineViewHolder holder = (PostTimelineViewHolder) this.b;
                Activity activity = (Activity) this.c;
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", holder.mediaUrls);
                intent.putExtra("pos", 0);
                activity.startActivity(intent);
                return;
            }
            case 2: {
                // The product opens like a row of the product list does.
                ProductGridAdapter adapter = (ProductGridAdapter) this.b;
                ProductItem product = (ProductItem) this.c;
                adapter.context.startActivity(new Intent(adapter.context, ProductDetailActivity.class)
                        .putExtra("productName", product.name)
                        .putExtra("ProductID", product.productId));
                return;
            }
            default:
                throw new IllegalStateException("ListRowClickListener: no case " + this.a);
        }
    }
}
