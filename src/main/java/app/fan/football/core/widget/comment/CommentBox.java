/*
 * Finds the comment input and send button in an activity's layout, tints the input's hint, and
 * forwards every send tap to the listener.
 */
package app.fan.football.core.widget.comment;

import android.app.Activity;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.lorberex.sportsfan.footballfan.R;

/**
 * The comment input bar of a comment screen (its commentInput and sendButton views): send hands over to the
 * listener, which reads and clears input.
 */
public class CommentBox {
    public final EditText input;

    /**
     * Call this after the activity's content view is set; hintColorRes is a colour resource id.
     */
    public CommentBox(Activity activity, final CommentBoxListener listener, int hintColorRes) {
        input = activity.findViewById(R.id.commentInput);
        input.setHintTextColor(ContextCompat.getColor(activity, hintColorRes));
        activity.findViewById(R.id.sendButton).setOnClickListener(v -> listener.postComment());
    }
}
