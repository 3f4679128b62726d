/*
 * Opens MultipleImageSliderActivity with the stored image list and a start position set by the
 * action code. Action 0 starts at "pos" 1; any other value starts at 0.
 */
package app.velvetia;

import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;

import java.util.ArrayList;

public final class ImageSliderSecondClickListener implements View.OnClickListener {
    public final ArrayList imageList;
    public final int action;

    public ImageSliderSecondClickListener(int action, ArrayList imageList) {
        this.action = action;
        this.imageList = imageList;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                ArrayList arrayList = this.imageList;
                Intent intent = new Intent(ActivityHolder.activity, MultipleImageSliderActivity.class);
                // A raw ArrayList goes through the Serializable overload, so its elements must be
                // serializable for the intent to be delivered.
                intent.putExtra("imageList", arrayList);
                intent.putExtra("pos", 1);
                // The activity is started from the shared static ActivityHolder.activity, not from
                // the clicked view's context, so that field must hold an activity.
                ActivityHolder.activity.startActivity(intent);
                break;
            }
            default: {
                ArrayList arrayList = this.imageList;
                Intent intent = new Intent(ActivityHolder.activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", arrayList);
                intent.putExtra("pos", 0);
                ActivityHolder.activity.startActivity(intent);
                break;
            }
        }
    }
}
