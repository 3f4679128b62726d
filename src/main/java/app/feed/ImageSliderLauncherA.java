/*
 * Click handler that opens MultipleImageSliderActivity on the holder's mediaUrls, starting at
 * slide 0 when built with position 0 and at slide 1 for any other position.
 */
package app.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;

public final class ImageSliderLauncherA implements View.OnClickListener {
    public final int position;
    public final PostTimelineViewHolder holder;
    public final Activity activity;

    public ImageSliderLauncherA(PostTimelineViewHolder postTimelineViewHolder, AppCompatActivity activity, int pos) {
        this.position = pos;
        this.holder = postTimelineViewHolder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // position fixes the start slide: 0 gives "pos" 0, while 1, 2 or any other value gives
        // "pos" 1.
        switch (position){
            case 0: {
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                // mediaUrls is read from the holder at click time, so a rebind that replaced the
                // list changes what opens.
                intent.putExtra("imageList", holder.mediaUrls);
                intent.putExtra("pos", 0);
                activity.startActivity(intent);
                return;
            }
            default: {
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", holder.mediaUrls);
                intent.putExtra("pos", 1);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
