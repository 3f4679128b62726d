/*
 * Wraps an item view in a RecyclerView view holder that has no fields or binding logic of its own.
 */
package app.dalbevia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FanUpdateViewHolder extends RecyclerView.ViewHolder {
    public FanUpdateViewHolder(View itemView) {
        super(itemView);
    }
}
