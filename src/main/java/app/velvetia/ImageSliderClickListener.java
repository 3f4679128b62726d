/*
 * Opens the multiple image slider on a tap and passes the stored images as the "imageList" extra.
 * The "pos" extra is 4 for mode 0 and 1 for any other mode. Apart from that, both branches build
 * the same intent from the fragment's static activity.
 */
package app.velvetia;

import app.dalbevia.NftPostFragment;
import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;

import java.util.ArrayList;

public final class ImageSliderClickListener implements View.OnClickListener {
    public final ArrayList images;
    public final int mode;

    public ImageSliderClickListener(int mode, ArrayList images) {
        this.mode = mode;
        this.images = images;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch(this.mode) {
            case 0: {
                var imageList0 = this.images;
                intent = new Intent(NftPostFragment.activity, MultipleImageSliderActivity.class);
                // The raw ArrayList goes in through the Serializable overload of putExtra, so its
                // elements must be serializable as well.
                intent.putExtra("imageList", imageList0);
                intent.putExtra("pos", 4);
                NftPostFragment.activity.startActivity(intent);
                return;
            }
            default: {
                var imageList1 = this.images;
                intent = new Intent(NftPostFragment.activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", imageList1);
                intent.putExtra("pos", 1);
                NftPostFragment.activity.startActivity(intent);
            }
        }
    }
}
