/*
 * Builds a chat composer with a character counter: it finds the input field, counter text, emoji
 * toggle and send icon by id on the Activity and sends send clicks to the InputCallback. A
 * CharCounterWatcher reads counterText, sendIcon and activity from this object on each edit. An
 * EmojiInputHelper over the root view and input field is toggled by the emoji icon and calls
 * showEmojiIcon or showKeyboardIcon to swap that icon's image.
 */
package chat.composer;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiEditText;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiInputHelper;

import emoji.Preconditions;
import emoji.EmojiManager;

import emojipopup.EmojiIconCallback;
import emojipopup.KeyboardIconCallback;

public final class ChatListController implements EmojiIconCallback, KeyboardIconCallback {
    public Activity activity;
    public TextView counterText;
    public ViewGroup rootView;
    public EmojiEditText inputField;
    public ImageView attachIcon;
    public ImageView sendIcon;
    public InputCallback listener;
    public EmojiInputHelper emojiController;

    public ChatListController(Activity activity, InputCallback listener) {
        this.activity = activity;
        this.listener = listener;
        attachIcon = activity.findViewById(R.id.emojiImageView);
        inputField = this.activity.findViewById(R.id.chatEditText);
        counterText = this.activity.findViewById(R.id.tv_count);
        sendIcon = this.activity.findViewById(R.id.floatingActionButton);
        rootView = this.activity.findViewById(R.id.rootView);

        // The lambda reads emojiController at click time, after the constructor has assigned it.
        attachIcon.setOnClickListener(v -> emojiController.update());
        sendIcon.setOnClickListener(v -> this.listener.onSendClicked());
        // Registered after counterText and sendIcon are assigned, since the watcher dereferences
        // both on each edit.
        inputField.addTextChangedListener(new CharCounterWatcher(this));

        Preconditions.checkNotNull(rootView, "The root View can't be null");
        EmojiManager.INSTANCE.verify();
        Preconditions.checkNotNull(inputField, "EditText can't be null");
        emojiController = new EmojiInputHelper(rootView, inputField);
        emojiController.emojiIconCallback = this;
        emojiController.keyboardIconCallback = this;
    }

    @Override
    public void showEmojiIcon() {
        this.attachIcon.setImageResource(2131231632);
    }

    @Override
    public void showKeyboardIcon() {
        this.attachIcon.setImageResource(2131231713);
    }
}
