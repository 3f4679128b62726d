/*
 * Holds view references for a comment-row layout and implements ViewBinding, so callers reach the
 * root through getRoot. Of the nine views the constructor receives, it keeps only the root and the
 * text view passed as tvViewAllWatermark.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

public final class CommentItemBinding implements ViewBinding {
    @NonNull

    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;

    public CommentItemBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout listLayout,
            @NonNull ImageView arrowImg,
            @NonNull ImageView arrImgVerify,
            @NonNull TextView tvViewAllWatermark,
            @NonNull EmojiTextView etvComment,
            @NonNull TextView tvCommentDescription,
            @NonNull TextView tvTimeCommentRepliedList,
            @NonNull ImageView imageview_cig_photo) {
        this.rootLayout=rootLayout;
        // titleText is the view given as tvViewAllWatermark, not tvCommentDescription or
        // etvComment.
        this.titleText = tvViewAllWatermark;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the same LinearLayout that was passed as the first constructor argument.
        return rootLayout;
    }
}
