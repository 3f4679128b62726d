/*
 * Shows media thumbnails in a RecyclerView where only the item at selectedPosition is drawn in
 * full colour and opaque, and all others are greyscale at half alpha. selectedPosition starts at
 * -1, so nothing is highlighted at first. Each thumbnail's click goes to an ActionClickListener2
 * built from this adapter, the position and code 1.
 */
package chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.R;

import java.util.List;

import app.chat.ValueChangeListener;
import model.MediaItem2;

public final class ImageSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ValueChangeListener listener;
    public Activity activity;
    /**
     * -1 matches no position, so every item starts greyed out.
     */
    public int selectedPosition = -1;
    public List<MediaItem2> items;

    public ImageSelectorAdapter(final Activity activity, final List<MediaItem2> items, final ValueChangeListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ImageViewHolder receivedHolder = (ImageViewHolder) holder;

        // Glide loads the image from the item's path into the recycled view.
        com.bumptech.glide.Glide.with(this.activity).load(this.items.get(position).path).into(receivedHolder.imageView);

        ColorMatrix matrix = new ColorMatrix();

        if (this.selectedPosition != position) {
            // Saturation 0 turns the colour matrix into greyscale; 1 in the other branch leaves
            // the colours unchanged.
            matrix.setSaturation(0);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            receivedHolder.imageView.setColorFilter(filter);
            receivedHolder.imageView.setAlpha(0.5f);

        } else {
            matrix.setSaturation(1);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            receivedHolder.imageView.setColorFilter(filter);
            receivedHolder.imageView.setAlpha(1f);
        }

        receivedHolder.imageView.setOnClickListener(new ActionClickListener2(this, position, 1));

    }


    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Each holder wraps a newly inflated image_item_layout.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item_layout, null));

    }
}
