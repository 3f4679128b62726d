/*
 * Handles a view click by branching on kind. target and arg carry whatever that case needs, and
 * their runtime types must match the case's casts. Case 11 opens MultipleImageSliderActivity with
 * the holder's media list.
 */
package handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;

import app.feed.PostTimelineViewHolder;

/**
 * R8-merged click listener: kind selects the case. Kind 11 is the fifth image of a timeline post's
 * five-image grid: the image slider opens at that image (index 4).
 */
public final class ImageTapListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ImageTapListener(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 11: {
                // For kind 11, target must be a PostTimelineViewHolder and arg the Activity that
                // starts the slider.
                PostTimelineViewHolder holder = (PostTimelineViewHolder) target;
                Activity activity = (Activity) arg;
                Intent intent = new Intent(activity, MultipleImageSliderActivity.class);
                // The holder's whole media list is sent, not just the tapped image, so the slider
                // can page through the post.
                intent.putExtra("imageList", holder.mediaUrls);
                // The start position is fixed at 4, the zero-based index of the fifth image.
                intent.putExtra("pos", 4);
                activity.startActivity(intent);
                return;
            }
            default:
                // An unlisted kind fails loudly rather than ignoring the click.
                throw new IllegalStateException("ImageTapListener: no case " + kind);
        }
    }
}
