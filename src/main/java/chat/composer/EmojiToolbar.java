/*
 * Wires the emoji toggle and send button on the given Activity. The send button is tinted from the
 * colorRes argument and forwards clicks to the InputCallback, while the toggle calls update on an
 * EmojiInputHelper built over the root view and input field. The helper calls showEmojiIcon and
 * showKeyboardIcon on this object to swap the toggle's image.
 */
package chat.composer;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiEditText;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiInputHelper;

import emoji.Preconditions;
import emoji.EmojiManager;

import emojipopup.EmojiIconCallback;
import emojipopup.KeyboardIconCallback;

public final class EmojiToolbar implements EmojiIconCallback, KeyboardIconCallback {
    public final Activity activity;
    public ViewGroup rootView;
    public EmojiEditText inputField;
    public ImageView toggleIcon;
    public final InputCallback listener;
    public EmojiInputHelper emojiController;

    public EmojiToolbar(Activity activity, InputCallback listener, int colorRes) {
        this.activity = activity;
        this.listener = listener;
        toggleIcon = activity.findViewById(R.id.emojiImageView);
        inputField = activity.findViewById(R.id.chatEditText);
        FloatingActionButton sendButton = activity.findViewById(R.id.floatingActionButton);
        rootView = activity.findViewById(R.id.rootView);

        // emojiController is read at click time, so the lambda works even though the field is
        // assigned later in the constructor.
        toggleIcon.setOnClickListener(v -> emojiController.update());
        sendButton.setOnClickListener(v -> listener.onSendClicked());
        // colorRes must be a color resource id, since it is resolved with getColor.
        sendButton.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(colorRes)));

        Preconditions.checkNotNull(rootView, "The root View can't be null");
        EmojiManager.INSTANCE.verify();
        Preconditions.checkNotNull(inputField, "EditText can't be null");
        emojiController = new EmojiInputHelper(rootView, inputField);
        emojiController.emojiIconCallback = this;
        emojiController.keyboardIconCallback = this;
    }

    @Override
    public void showEmojiIcon() {
        toggleIcon.setImageResource(2131231715);
    }

    @Override
    public void showKeyboardIcon() {
        toggleIcon.setImageResource(2131231714);
    }
}
