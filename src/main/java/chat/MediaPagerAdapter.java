/*
 * Pages through a list of media items full-screen. Each item gets one inflated page that shows
 * either an image in a crop view with its cropping controls turned off, or a video player with a
 * Glide-loaded thumbnail, plus an optional caption. The MIME type derived from each item's path
 * decides which is shown. onImageTap, the ImageTapListener callback, slides the toolbar up and the
 * recycler view down off screen and back again, tracking this in barsVisible. getItemPosition
 * returns POSITION_NONE, so every data-set change rebuilds all pages.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.video.player.JCVideoPlayer;
import com.yalantis.ucrop.view.UCropView;

import app.chat.ImageTapListener;
import app.chat.ImageZoomAttacher;
import app.feed2.MimeUtils;
import model.MediaItem2;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.List;

public final class MediaPagerAdapter extends PagerAdapter implements ImageTapListener {
    public Activity activity;
    public List<MediaItem2> items;
    public LayoutInflater inflater;
    /**
     * True while the toolbar and recycler view are on screen; each onImageTap flips it.
     */
    public boolean barsVisible=true;
    /**
     * imageView and videoPlayer are reassigned on every instantiateItem, so they refer to the most
     * recently built page, which need not be the page on screen.
     */
    public ImageView imageView;
    public JCVideoPlayer videoPlayer;
    public boolean videoActive = false;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    /**
     * The page the viewer was opened on; only this page's video starts on its own.
     */
    public int selectedPosition;

  public  MediaPagerAdapter(Activity activity, List<MediaItem2> items, Toolbar toolbar, RecyclerView recyclerView,int position) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items=items;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
      this.selectedPosition = position;

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marking every item as gone makes the pager destroy and reinflate all pages whenever the
        // data set changes.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = inflater.inflate(2131558859, container, false);
        UCropView cropView = view.findViewById(R.id.uCropView);

        TextView textView =view.findViewById(R.id.txtCaption);
        imageView=view.findViewById(R.id.imgViewerMedia);
     videoPlayer =view.findViewById(R.id.videoViewMedia);

        String mediaToPreview = MimeUtils.getMimeTypeFromPath(items.get(position).path);
        // A path with no known MIME type, or a type containing neither "image" nor "video",
        // leaves both views as inflated.
      if (mediaToPreview != null && mediaToPreview.contains("image")) {
            // The plain image view is hidden in both branches; images are shown through the crop
            // view instead.
            imageView.setVisibility(View.GONE);
            try {
                File file = new File(items.get(position).path);
                Uri uri;
               // Paths starting with http are parsed as URIs; any other path is treated as a local
               // file.
               if (items.get(position).path.startsWith("http")) {
                   uri = Uri.parse(items.get(position).path);
               }
               else {
                   uri = Uri.fromFile(file);
               }


                cropView.getCropImageView().setImageUri(uri, null);
                cropView.getCropImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                cropView.getCropImageView().setAdjustViewBounds(true);
                // With frame, grid, rotation and dimming all turned off, the crop view acts only
                // as a viewer.
                cropView.getOverlayView().setShowCropFrame(false);
                cropView.getOverlayView().setShowCropGrid(false);
                cropView.getCropImageView().setRotateEnabled(false);
                cropView.getOverlayView().setDimmedColor(0);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
       if (mediaToPreview != null && mediaToPreview.contains("video")) {

            imageView.setVisibility(View.GONE);
            // Only the page opened first starts playing on its own
            if (selectedPosition == position){
               videoActive = true;
            }else {
                videoActive = false;
            }
         videoPlayer.setUp(items.get(position).path,items.get(position).path ,videoActive);
         // Copied to a final local because the listener runs later, when the videoPlayer field may
         // already point at another page's player.
         final JCVideoPlayer pagePlayer = videoPlayer;
         Glide.with(activity).load(items.get(position).path).listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false in both callbacks leaves Glide to handle the failure and
                        // to set the drawable on the target itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                      new ImageZoomAttacher(pagePlayer.thumbImageView);
                        return false;
                    }
                }).into(videoPlayer.thumbImageView);
         // INVISIBLE hides the crop view but keeps its layout space, leaving the video player as
         // the visible content.
         cropView.getCropImageView().setVisibility(View.INVISIBLE);
         cropView.setVisibility(View.INVISIBLE);
        }

        // caption must be non-null; an empty caption hides the text view altogether.
        if (!items.get(position).caption.isEmpty()) {
            textView.setText(items.get(position).caption);
        } else {
            textView.setVisibility(View.GONE);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // Pages are cast to RelativeLayout on removal, so the inflated layout's root must be one.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public void onImageTap() {
        if (barsVisible) {
            barsVisible = false;
            // Translating by -getBottom() lifts the toolbar until its bottom edge reaches its
            // parent's top; for example, a bottom of 150 px gives -150. The recycler view moves
            // down by its own bottom coordinate.
            toolbar.animate().translationY(-toolbar.getBottom()).setInterpolator(new
                    AccelerateInterpolator()).start();
            recyclerView.animate().translationY(recyclerView.getBottom()).setInterpolator(new
                    AccelerateInterpolator()).start();
        } else {
            barsVisible = true;
            // A translation of 0 returns both views to their laid-out positions, decelerating on
            // the way in where they accelerated on the way out.
            toolbar.animate().translationY(0).setInterpolator(new
                    DecelerateInterpolator()).start();
            recyclerView.animate().translationY(0).setInterpolator(new
                    DecelerateInterpolator()).start();

        }
    }
}
