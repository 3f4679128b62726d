/*
 * Pages through local media files by path, building each page from one layout holding a crop view
 * for images, a video player with a thumbnail, and a placeholder image. instantiateItem picks the
 * image or video setup from the MIME type found for the path, and the imageView and
 * jcVideoPlayerStandard fields are overwritten with the views of the most recently built page.
 * onImageTap flips a shared visibility flag and slides the toolbar up and the recycler view down
 * off screen, or back. getItemPosition returns POSITION_NONE, so every page is rebuilt when the
 * adapter is notified of a change.
 */
package chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.video.player.JCVideoPlayer;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.feed2.MimeUtils;
import app.chat.ImageTapListener;
import app.chat.ImageZoomAttacher;

public final class MediaPagerAdapter2 extends PagerAdapter implements ImageTapListener {

    public List<String> paths;
    public LayoutInflater inflater;
    public JCVideoPlayer jcVideoPlayerStandard;
    public ImageView imageView;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    /**
     * Starts true, matching the toolbar and list being on screen; each onImageTap flips it.
     */
    public boolean isUiVisible = true;

    public Activity context;

    /**
     * Keeps the paths list as passed; getCount and instantiateItem read it on each call, so
     * changes to it need notifyDataSetChanged.
     */
    public MediaPagerAdapter2(Activity context, ArrayList<String> paths, Toolbar toolbar, RecyclerView recyclerView) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.paths = paths;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false and added to the container only after setup, so the
        // page is attached once.
        View itemView = inflater.inflate(R.layout.fragment_with_video_player, container, false);

        UCropView uCropView = itemView.findViewById(R.id.uCropView);
        imageView = itemView.findViewById(R.id.avPlaceholder);

        jcVideoPlayerStandard = itemView.findViewById(R.id.player);

        // contains is used, so any MIME type with image or video in it, such as image/png or
        // video/mp4, selects that branch.
        String type = MimeUtils.getMimeTypeFromPath(paths.get(position));

        // When no MIME type is found for the path, neither block runs and the page is added
        // without media.
        if (type != null && type.contains("image")) {

            // The placeholder is hidden on both image and video pages and stays visible only when
            // no type matches.
            imageView.setVisibility(View.GONE);

            try {
                Uri uri = Uri.fromFile(new File(paths.get(position)));
                // Shows the file through UCrop's crop image view with crop frame, grid, rotation
                // and dimming turned off, so it acts as a plain viewer; any failure is logged and
                // the page is still added.
                uCropView.getCropImageView().setImageUri(uri, null);
                uCropView.getCropImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                uCropView.getCropImageView().setAdjustViewBounds(true);
                uCropView.getOverlayView().setShowCropFrame(false);
                uCropView.getOverlayView().setShowCropGrid(false);
                uCropView.getCropImageView().setRotateEnabled(false);
                uCropView.getOverlayView().setDimmedColor(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (type != null && type.contains("video")) {

            imageView.setVisibility(View.GONE);

            jcVideoPlayerStandard.setUp(paths.get(position), paths.get(position), false);
            // this thumbnail layer for zoom view
            final JCVideoPlayer player = jcVideoPlayerStandard;
            // Glide loads the video path into the player's thumbnail, and an ImageZoomAttacher is
            // built on that thumbnail only after the load succeeds; returning false in both
            // callbacks lets Glide still apply the result to the target.
            Glide.with(context).load(paths.get(position)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    new ImageZoomAttacher(player.thumbImageView);
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(jcVideoPlayerStandard.thumbImageView);

            // INVISIBLE hides the crop views while keeping their layout space, so only the player
            // shows.
            uCropView.getCropImageView().setVisibility(View.INVISIBLE);
            uCropView.setVisibility(View.INVISIBLE);
        }
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void onImageTap() {
        if (isUiVisible) {
            isUiVisible = false;
            // Slides the toolbar up by its bottom coordinate and the list down by its own, read at
            // tap time; a toolbar whose bottom is at 56 px moves by -56.
            toolbar.animate().translationY(-toolbar.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
            recyclerView.animate().translationY(recyclerView.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
        } else {
            isUiVisible = true;
            // Translation 0 returns both views to their laid-out positions.
            toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
            recyclerView.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the page layout's root to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their root view, which is what instantiateItem returns.
        return (view == object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
