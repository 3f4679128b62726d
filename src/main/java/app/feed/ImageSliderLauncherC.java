/*
 * Click handler that opens MultipleImageSliderActivity on the holder's mediaUrls at one of three
 * start slides, chosen by the position given to the constructor.
 */
package app.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;

public final class ImageSliderLauncherC implements View.OnClickListener {
    public final int position;
    public final PostTimelineViewHolder holder;
    public final Activity activity;

    public ImageSliderLauncherC(PostTimelineViewHolder postTimelineViewHolder, AppCompatActivity activity, int pos) {
        this.position = pos;
        this.holder = postTimelineViewHolder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Maps position to the start slide: 0 gives "pos" 2, 1 gives "pos" 1, and anything else,
        // such as 2 or 5, gives "pos" 3.
        switch (position) {
            case 0: {
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                // holder.mediaUrls is read at tap time, so the slider gets whatever list the
                // holder holds then, even after a rebind.
                intent.putExtra("imageList", holder.mediaUrls);
                intent.putExtra("pos", 2);
                activity.startActivity(intent);
                return;
            }
            case 1: {
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", holder.mediaUrls);
                intent.putExtra("pos", 1);
                activity.startActivity(intent);
                return;
            }
            default: {
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", holder.mediaUrls);
                intent.putExtra("pos", 3);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
