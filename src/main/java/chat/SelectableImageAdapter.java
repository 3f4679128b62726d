/*
 * Shows a row of images in which the one at selectedPosition appears in full color and opacity,
 * and the rest appear grayscale at half opacity. Each image click goes through
 * ActionClickListener4 with type 0, which hands the position to the ValueChangeListener; nothing
 * here changes selectedPosition.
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

import app.chat.ValueChangeListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public final class SelectableImageAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * -1 means no image is selected, so every image shows dimmed.
     */
    public int selectedPosition = -1;
    public ValueChangeListener callback;


    public List<String> images;

    public SelectableImageAdapter(Activity activity, ArrayList images, ValueChangeListener callback) {
        this.activity = activity;
        this.images = images;
        this.callback = callback;
    }

    @NonNull
    @SuppressLint("InflateParams")
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout's own root layout params are not applied.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558672, null));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ImageViewHolder h = (ImageViewHolder) holder;

        Glide.with(activity)
                .load(images.get(position))
                .into(h.imageView);

        ColorMatrix matrix = new ColorMatrix();
        // Both branches set the filter and the alpha because holders are reused; a saturation of 1
        // restores normal color after a grayscale bind.
        if (selectedPosition != position) {
            matrix.setSaturation(0); //0 means grayscale

            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);

            h.imageView.setColorFilter(cf);
            h.imageView.setAlpha(.5f);
        } else {
            matrix.setSaturation(1);

            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);

            h.imageView.setColorFilter(cf);
            h.imageView.setAlpha(1.0f);
        }

        // A new listener on each bind captures the position being bound.
        h.imageView.setOnClickListener(new ActionClickListener4(this, position, 0));

    }

    @Override
    public final int getItemCount() {
        return images.size();
    }

}
