/*
 * Opens MultipleImageSliderActivity with the holder's imageUrls list as the imageList extra. The
 * position given at construction sets the starting index in the pos extra: 0 starts the slider at
 * index 1, and any other value starts it at index 0. Calling getClass on the holder throws
 * NullPointerException when no holder was passed, before any intent is built. Each click builds a
 * fresh intent and starts the slider from the stored activity, not from the clicked view's
 * context.
 */
package app.dalbevia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;

public final class ImageSliderSecondClickListener implements View.OnClickListener {
    public final Activity activity;
    public final FanUpdateViewHolder2 viewHolder;
    public final int position;

    public ImageSliderSecondClickListener(FanUpdateViewHolder2 viewHolder2, Activity activity2, int position2) {
        this.position = position2;
        this.viewHolder = viewHolder2;
        this.activity = activity2;
    }
    @Override
    public void onClick(View view) {
        switch (this.position){
            case 0:
                FanUpdateViewHolder2 nftPostFragment = this.viewHolder;
                Activity activity = this.activity;
                nftPostFragment.getClass();
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", nftPostFragment.imageUrls);
                intent.putExtra("pos", 1);
                activity.startActivity(intent);
                break;
            default:
                FanUpdateViewHolder2 nftPostFragment2 = this.viewHolder;
                Activity activity1 = this.activity;
                nftPostFragment2.getClass();
                Intent intent1 = new Intent(activity1, MultipleImageSliderActivity.class);
                intent1.putExtra("imageList", nftPostFragment2.imageUrls);
                intent1.putExtra("pos", 0);
                activity1.startActivity(intent1);
                break;

        }
    }
}
