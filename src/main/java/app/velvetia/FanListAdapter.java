/*
 * Shows a list of highlights as cards, each with a title and a thumbnail. onCreateViewHolder
 * inflates card_item and wraps its binding in a FanViewHolder. onBindViewHolder fills that holder
 * from the item at the position and attaches an UpdateVoteListener (mode 0) holding the adapter,
 * the holder and the highlight. The list passed to the constructor is stored as is, so it is the
 * list that gets shown.
 */
package app.velvetia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;

import app.binding.CardItemBinding3;
import highlights.Highlight;

import java.util.ArrayList;

public final class FanListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Highlight> items;
    public FanListAdapter(Context context, ArrayList<Highlight> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FanViewHolder fanViewHolder = (FanViewHolder) holder;
        final Highlight item = items.get(position);
        // A null entry is not bound at all, so the reused holder keeps the text, image and click
        // listener of the row it showed before.
        if (item != null) {
            if (item.title != null) {
                fanViewHolder.binding.textView.setText(item.title);
            } else {
                // The text is cleared because holders are reused; otherwise a row with no title
                // would show an older row's title.
                fanViewHolder.binding.textView.setText("");
            }
            // A failure while loading the image is printed and ignored, so the click listener
            // below is still attached.
            try {
                if (item.thumbLink != null) {
                    Glide
                            .with(context)
                            .load(item.thumbLink)
                            .into(fanViewHolder.binding.imageView);
                } else {
                    fanViewHolder.binding.imageView.setImageResource(R.drawable.poll_photo_icon);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            fanViewHolder.itemView.setOnClickListener(new UpdateVoteListener(this, 0, fanViewHolder, item));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_item,viewGroup,false);
        CardItemBinding3 cardItemBinding = CardItemBinding3.bind(view);
        return new FanViewHolder(cardItemBinding);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class FanViewHolder extends RecyclerView.ViewHolder {
        public CardItemBinding3 binding;
        public FanViewHolder(CardItemBinding3 binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
