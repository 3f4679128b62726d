/*
 * Opens the multiple-image slider with the detail holder's imageUrls as imageList and a starting
 * pos chosen by kind. kind is fixed when the listener is built.
 */
package app.dalbevia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;

public final class PostSliderPos4ClickListener implements View.OnClickListener {
    public final FanUpdateDetailViewHolder owner;
    public final Activity activity;
    /**
     * Picks the pos extra: 0 gives pos 4, and any other value gives pos 1.
     */
    public final int kind;

    public PostSliderPos4ClickListener(FanUpdateDetailViewHolder fanUpdateDetailViewHolder, Activity activity, int kind) {
        this.kind = kind;
        owner = fanUpdateDetailViewHolder;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Example: a listener built with kind 0 starts the slider at pos 4, while one built with
        // kind 1 or 3 falls to default and sends pos 1.
        switch (kind) {
            case 0:
                FanUpdateDetailViewHolder fanUpdateDetailViewHolder = owner;
                Activity activity = this.activity;
                // getClass() on owner throws NullPointerException if no holder was supplied, so
                // the click fails before startActivity.
                fanUpdateDetailViewHolder.getClass();
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", fanUpdateDetailViewHolder.imageUrls);
                intent.putExtra("pos", 4);
                activity.startActivity(intent);
                return;
            default:
                FanUpdateDetailViewHolder fanUpdateDetailViewHolder1 = owner;
                Activity activity1 = this.activity;
                fanUpdateDetailViewHolder1.getClass();
                Intent intent1 = new Intent(activity1, MultipleImageSliderActivity.class);
                intent1.putExtra("imageList", fanUpdateDetailViewHolder1.imageUrls);
                intent1.putExtra("pos", 1);
                activity1.startActivity(intent1);
                return;
        }
    }
}
