/*
 * Click handler that opens MultipleImageSliderActivity on the holder's mediaUrls, sending a start
 * slide only when position is not 0.
 */
package app.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;

public final class ImageSliderLauncherE implements View.OnClickListener {
    public final int position;
    public final PostTimelineViewHolder holder;
    public final Activity activity;

    public ImageSliderLauncherE(PostTimelineViewHolder postTimelineViewHolder, AppCompatActivity activity, int pos) {
        this.position = pos;
        this.holder = postTimelineViewHolder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For position 0 no "pos" extra is put, so the intent carries none; any other position,
        // e.g. 2, sends "pos" 0.
        switch (position) {
            case 0: {
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                // mediaUrls is read from the holder at tap time, not when the listener was built.
                intent.putExtra("imageList", holder.mediaUrls);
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
