/*
 * Dispatches a click to the behaviour chosen by kind, with target and arg as that case's untyped
 * inputs. Only kind 4 is handled: it casts target to the row holder and arg to the host activity,
 * then starts the slider with the holder's image URLs.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;

import app.dalbevia.FanUpdateDetailViewHolder;

/**
 * R8-merged click listener: kind selects the case. Kind 4 is the second image of a fan update
 * detail row's four-image grid: the image slider opens at that image (index 1).
 */
public final class ImageClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ImageClickHandler(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 4 throws, so a handler built with another kind crashes on its first
        // click.
        switch (kind) {
            case 4: {
                FanUpdateDetailViewHolder holder = (FanUpdateDetailViewHolder) target;
                Activity activity = (Activity) arg;
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                intent.putExtra("imageList", holder.imageUrls);
                // The index is fixed rather than read from arg, so this case serves just the one
                // image slot.
                intent.putExtra("pos", 1);
                activity.startActivity(intent);
                return;
            }
            default:
                throw new IllegalStateException("ImageClickHandler: no case " + kind);
        }
    }
}
