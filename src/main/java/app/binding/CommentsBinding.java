/*
 * Gives typed access to a comments screen laid out in a linear layout: the root, a title text, an
 * inner content layout and the recycler list of comments, with the root exposed through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

public final class CommentsBinding implements ViewBinding {

    /**
     * Takes twelve views but keeps only four: rootView, textView, linearLayout and
     * check_user_comment. The other eight arguments are accepted and not stored, so no field
     * reaches the images, the emoji text or noComments.
     */
    public CommentsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull EmojiTextView emojiTextView, @NonNull TextView itemText, @NonNull TextView itemValue, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView4, @NonNull RecyclerView check_user_comment, @NonNull TextView noComments) {
        this.rootLayout = rootView;
        this.titleText = textView;
        this.contentLayout = linearLayout;
        this.commentList = check_user_comment;
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView commentList;

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

}
