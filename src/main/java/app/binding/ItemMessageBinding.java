/*
 * Holds final references to the views of a message row: the LinearLayout root, an avatar image,
 * name and time texts, an action layout, a divider, and an EmojiTextView for the message body.
 * getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

public final class ItemMessageBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final View divider;

    /**
     * Typed as EmojiTextView rather than TextView, so callers can use that class's own methods
     * without casting.
     */
    @NonNull
    public final EmojiTextView messageText;

    /**
     * Constructor parameters run avatar, name, message, time, action layout, divider, which
     * differs from the field order; match by position.
     */
    public ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
            @NonNull TextView nameText, @NonNull EmojiTextView messageText, @NonNull TextView timeText,
            @NonNull LinearLayout actionLayout, @NonNull View divider) {
        this.rootLayout = rootView;
        this.avatarImage = avatarImage;
        this.actionLayout = actionLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.divider = divider;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
