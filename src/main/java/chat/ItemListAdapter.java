/*
 * A RecyclerView adapter that shows wd.MenuItem entries as an icon and a label, and reports row
 * taps to an optional ItemClickListener. Each ViewHolder keeps its adapter and reads
 * adapter.listener at click time, so a listener set after the views exist still gets clicks.
 */
package chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.R;

import java.util.ArrayList;
import java.util.List;

public final class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {

    /**
     * The list is kept as passed, so changes to it appear after the matching notify call.
     */
    public final List<wd.MenuItem> items;
    public ItemClickListener listener;

    public ItemListAdapter(ArrayList<wd.MenuItem> items) {
        this.items = items;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131558545, parent, false);
        return new ItemViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        wd.MenuItem model = items.get(position);
        holder.label.setText(model.text);
        holder.icon.setImageResource(model.iconRes);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView label;
        public final ItemListAdapter adapter;

        public ItemViewHolder(@NonNull View itemView, ItemListAdapter adapter) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.adapter = adapter;
            icon = itemView.findViewById(R.id.imageView);
            label = itemView.findViewById(R.id.textView);
        }

        @Override
        public void onClick(View v) {
            if (adapter.listener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout is
                // pending, and that value is passed through as is.
                adapter.listener.onItemClick(getAdapterPosition());
            }
        }
    }


}
