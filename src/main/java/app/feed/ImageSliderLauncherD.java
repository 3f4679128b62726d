/*
 * Click handler that opens MultipleImageSliderActivity on the holder's mediaUrls, at a start slide
 * chosen by the position given to the constructor.
 */
package app.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;

public final class ImageSliderLauncherD implements View.OnClickListener {
    public final int position;
    public final PostTimelineViewHolder holder;
    public final Activity activity;

    public ImageSliderLauncherD(PostTimelineViewHolder postTimelineViewHolder, AppCompatActivity activity, int pos) {
        this.position = pos;
        this.holder = postTimelineViewHolder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // position 0 starts the slider at slide 3; every other value, e.g. 1 or 4, starts it at
        // slide 0.
        switch (position) {
            case 0: {
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                // The list comes from the holder at tap time, so a rebind that replaced mediaUrls
                // changes what opens.
                intent.putExtra("imageList", holder.mediaUrls);
                intent.putExtra("pos", 3);
                activity.startActivity(intent);
                return;
            }
            default: {
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", holder.mediaUrls);
                intent.putExtra("pos", 0);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
