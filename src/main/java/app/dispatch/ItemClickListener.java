/*
 * Runs one of several click actions, chosen by an integer kind, with the two objects that action
 * needs stored alongside it. Only kind 3 is handled; any other kind fails on the first click
 * rather than at construction.
 */
package app.dispatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import app.dalbevia.PostFanUpdateViewHolder;
import app.velvetia.FanUpdateActionListener;

/**
 * R8-merged click listener: kind selects the case. Kind 3 is a tap on the media of a post row
 * (target the adapter, data the row's holder): the adapter's listener gets the post.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it alone decides how target and data are cast in onClick.
     */
    public final int kind;
    public final Object target;
    public final Object data;

    public ItemClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                // These casts throw ClassCastException if kind 3 was paired with objects of other
                // types.
                FanUpdateActionListener adapter = (FanUpdateActionListener) target;
                PostFanUpdateViewHolder holder = (PostFanUpdateViewHolder) data;
                // No position while a layout is pending: the tap is ignored, as with no listener.
                int position = holder.getAdapterPosition();
                FanUpdate update = position == RecyclerView.NO_POSITION ? null : adapter.getUpdate(position);
                // A position whose update is null drops the tap without error.
                if (adapter.listener != null && update != null) {
                    adapter.listener.onUpdateClick(update);
                }
                return;
            }
            default:
                throw new IllegalStateException("ItemClickListener: no case " + kind);
        }
    }
}
