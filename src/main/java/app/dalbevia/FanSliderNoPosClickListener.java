/*
 * Opens the multiple-image slider activity with the holder's imageUrls list as imageList when a
 * view is clicked. kind is fixed at construction and decides whether a starting pos extra is sent.
 */
package app.dalbevia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;

public final class FanSliderNoPosClickListener implements View.OnClickListener {
    public final PostFanUpdateViewHolder owner;
    public final Activity activity;
    /**
     * A value of 0 sends no pos extra; every other value sends pos 2.
     */
    public final int kind;

    public FanSliderNoPosClickListener(PostFanUpdateViewHolder postFanUpdateViewHolder, Activity activity, int kind) {
        this.kind = kind;
        owner = postFanUpdateViewHolder;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // For kind 0 the intent carries only imageList, so the slider receives no pos. For kind 1,
        // or any other nonzero value, it also carries pos 2.
        switch (kind) {
            case 0:
                PostFanUpdateViewHolder postFanUpdateViewHolder = owner;
                Activity activity = this.activity;
                // getClass() throws NullPointerException when owner is null, so the click fails
                // before any intent is built.
                postFanUpdateViewHolder.getClass();
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", postFanUpdateViewHolder.imageUrls);
                activity.startActivity(intent);
                return;
            default:
                PostFanUpdateViewHolder postFanUpdateViewHolder1 = owner;
                Activity activity1 = this.activity;
                postFanUpdateViewHolder1.getClass();
                Intent intent1 = new Intent(activity1, MultipleImageSliderActivity.class);
                intent1.putExtra("imageList", postFanUpdateViewHolder1.imageUrls);
                intent1.putExtra("pos", 2);
                activity1.startActivity(intent1);
                return;
        }
    }
}
