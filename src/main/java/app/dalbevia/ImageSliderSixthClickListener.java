/*
 * Opens MultipleImageSliderActivity with the holder's imageUrls list as the imageList extra. When
 * the position given at construction is 0, no pos extra is set at all. Any other value sets pos to
 * 2. Calling getClass on the holder throws NullPointerException when no holder was passed, before
 * any intent is built. Each click builds a fresh intent and starts the slider from the stored
 * activity, not from the clicked view's context.
 */
package app.dalbevia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;

public final class ImageSliderSixthClickListener implements View.OnClickListener {
    public final Activity activity;
    public final FanUpdateViewHolder2 viewHolder;
    public final int position;

    public ImageSliderSixthClickListener(FanUpdateViewHolder2 viewHolder2, Activity activity2, int position2) {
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
                activity.startActivity(intent);
                break;
            default:
                FanUpdateViewHolder2 nftPostFragment2 = this.viewHolder;
                Activity activity1 = this.activity;
                nftPostFragment2.getClass();
                Intent intent1 = new Intent(activity1, MultipleImageSliderActivity.class);
                intent1.putExtra("imageList", nftPostFragment2.imageUrls);
                intent1.putExtra("pos", 2);
                activity1.startActivity(intent1);
                break;
        }
    }
}
