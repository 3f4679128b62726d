/*
 * Wires a chat input screen's views, found by id on the given Activity, to an EmojiInputHelper and
 * an InputCallback. The camera and gallery icons both call the helper's update, and the send
 * button forwards to the callback. The helper reports back through showEmojiIcon and
 * showKeyboardIcon, which swap the camera icon's image. The layout holding these ids must already
 * be set on the Activity, or the lookups return null.
 */
package chat.composer;

import android.app.Activity;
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

public final class AttachmentComposer implements EmojiIconCallback, KeyboardIconCallback {
    public Activity activity;
    public ViewGroup rootView;
    public EmojiEditText inputField;
    public InputCallback listener;
    public ImageView cameraIcon;
    public ImageView galleryIcon;
    public EmojiInputHelper emojiController;

    public AttachmentComposer(Activity activity, InputCallback listener) {
        this.activity = activity;
        this.listener = listener;
        cameraIcon = activity.findViewById(R.id.emojiImageView);
        galleryIcon = this.activity.findViewById(R.id.attach_gallery);
        inputField = this.activity.findViewById(R.id.chatEditText);
        FloatingActionButton sendIcon = this.activity.findViewById(R.id.floatingActionButton);
        rootView = this.activity.findViewById(R.id.rootView);

        // These lambdas read emojiController when clicked, not now, so they work even though the
        // field is only assigned further down in the constructor.
        cameraIcon.setOnClickListener(v -> emojiController.update());
        galleryIcon.setOnClickListener(v -> emojiController.update());
        sendIcon.setOnClickListener(v -> listener.onSendClicked());

        Preconditions.checkNotNull(rootView, "The root View can't be null");
        EmojiManager.INSTANCE.verify();
        Preconditions.checkNotNull(inputField, "EditText can't be null");
        emojiController = new EmojiInputHelper(rootView, inputField);
        // Registering this object as both callbacks lets the helper change the camera icon's image
        // when it switches between the emoji board and the keyboard.
        emojiController.emojiIconCallback = this;
        emojiController.keyboardIconCallback = this;
    }

    @Override
    public void showEmojiIcon() {
        cameraIcon.setImageResource(2131231715);
    }

    @Override
    public void showKeyboardIcon() {
        cameraIcon.setImageResource(2131231714);
    }
}
