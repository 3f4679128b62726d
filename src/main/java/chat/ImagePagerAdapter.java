/*
 * ViewPager adapter that shows one zoomable image for each URL in the given list. Each page
 * inflates its own view, loads the image with Glide, adds the view to the container and returns
 * the view itself as the page key. isViewFromObject matches on that key and destroyItem removes
 * it. A loading dialog is shown for each page and dismissed once the request starts, when the URL
 * is empty, and when Glide reports success or failure.
 */
package chat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.TouchImageView;

import java.util.ArrayList;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.feed2.FanUtils;

public final class ImagePagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<String> imageUrls;
    public final LayoutInflater inflater;
    /**
     * The field holds only the dialog of the most recent page built, because each instantiateItem
     * replaces it.
     */
    public Dialog loadingDialog;

    public ImagePagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public int getCount() {
        return imageUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.pager_item_view, container, false);

        TouchImageView imageView = itemView.findViewById(com.lorberex.sportsfan.footballfan.R.id.image);

        // A new dialog is shown for every page created, including pages the pager builds ahead of
        // the visible one.
        loadingDialog = FanUtils.showLoadingDialog(context);

        try {
            // A null or empty URL skips Glide and only dismisses the dialog, leaving the image
            // view as inflated.
            if (!TextUtils.isEmpty(imageUrls.get(position))) {

                Glide.with(context)
                        .load(imageUrls.get(position))
                        .error(R.drawable.broke_image_icon)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.broke_image_icon).listener(new RequestListener<Drawable>(){
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadingDialog.dismiss();
                        // Returning false lets Glide go on to set the loaded image or the error
                        // drawable on the target.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadingDialog.dismiss();
                        return false;
                    }
                }).into(imageView);
                // into() starts the request and returns, often before the load completes, so the
                // dialog is closed here as well as in the listener.
                loadingDialog.dismiss();
            } else {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(itemView, 0);
        return itemView;
    }

    public boolean isViewFromObject(View view, @NonNull Object object) {
        // A view belongs to a page only when it is the very object instantiateItem returned for
        // it.
        return view.equals(object);
    }

    /**
     * Nothing is saved or restored, so pages are rebuilt from imageUrls after a state restore.
     */
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        return null;
    }
}
