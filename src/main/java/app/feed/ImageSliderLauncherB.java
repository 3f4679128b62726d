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

public final class ImageSliderLauncherB implements View.OnClickListener {
    public final int position;
    public final PostTimelineViewHolder holder;
    public final Activity activity;

    public ImageSliderLauncherB(PostTimelineViewHolder postTimelineViewHolder, AppCompatActivity activity, int pos) {
        this.position = pos;
        this.holder = postTimelineViewHolder;
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // position 0 starts at slide 1 and any other value at slide 2, e.g. 3 gives "pos" 2.
        switch (position) {
            case 0: {
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                // The list is taken from the holder when the tap happens, not when the listener
                // was built, so a later rebind changes it.
                intent.putExtra("imageList", holder.mediaUrls);
                intent.putExtra("pos", 1);
                activity.startActivity(intent);
                return;
            }
            default: {
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", holder.mediaUrls);
                intent.putExtra("pos", 2);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
