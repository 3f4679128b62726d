/*
 * Sets up the main chat composer on the given Activity by finding the input, send, emoji,
 * attachment and preview views by id and building an EmojiInputHelper over the root view and input
 * field. The host must be a ChatActivity, since the click handlers cast it to that type before
 * calling sendMessage, showAttachUi or the photo and gallery pickers. A ChatInputWatcher reads
 * sendButton, colorRes and chatType from this object on each edit. showPreview later fills the
 * preview views for a chosen attachment.
 */
package chat.composer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiEditText;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiInputHelper;
import com.lorberex.sportsfan.footballfan.views.SendButton;

import app.chat.ReplyableMessageView;

import java.io.File;

import emoji.Preconditions;
import emoji.EmojiManager;

import emojipopup.EmojiIconCallback;
import emojipopup.KeyboardIconCallback;

public final class ChatInputHolder implements EmojiIconCallback, KeyboardIconCallback {
    public ChatInputListener host;
    public TextView subtitleText;
    public ImageView attachIcon;
    public TextView titleText;
    /**
     * Color resource for the send button's tint while the trimmed input is empty; ChatInputWatcher
     * reads it as well.
     */
    public int colorRes;
    public Activity activity;
    public EmojiEditText inputField;
    public EmojiInputHelper emojiController;
    public SendButton sendButton;
    public ImageView mediaImage;
    public ImageView emojiIcon;
    public View recordHint;
    public ViewGroup rootView;
    public View slideHint;
    public ReplyableMessageView waveView;
    /**
     * Chat kind; ChatInputWatcher checks it for the values 2 and 4.
     */
    public int chatType;

    public ChatInputHolder(Activity activity, ChatInputListener host, int chatType) {
        // result is discarded
        Math.ceil(200.0F);
        this.activity = activity;
        this.colorRes = 2131100744;
        this.host = host;
        this.chatType = chatType;
        attachIcon = activity.findViewById(R.id.thumbnail);
        mediaImage = activity.findViewById(R.id.close_btn);
        titleText = activity.findViewById(R.id.title);
        subtitleText = activity.findViewById(R.id.sub_title);
        rootView = activity.findViewById(R.id.rootView);

        waveView = activity.findViewById(R.id.replyable_message_view);
        waveView.setVisibility(View.VISIBLE);

        ImageView dummyView = activity.findViewById(R.id.dummyView);
        // The dummy view sends the message the same way as the send button.
        dummyView.setOnClickListener(view -> ((ChatActivity) host).sendMessage());
        slideHint =  activity.findViewById(R.id.slide_hint);
        TextView audioText = activity.findViewById(R.id.audio_label2);
        recordHint =  activity.findViewById(R.id.chevron);
        TextView slideToCancel = activity.findViewById(R.id.slide_to_cancel);
        slideToCancel.setText("Slide to cancel");

        emojiIcon = activity.findViewById(R.id.emojiImageView);
        emojiIcon.setOnClickListener(view -> {
            updateEmojiBoard();
        });
        View attachGallery = activity.findViewById(2131362263);
        attachGallery.setOnClickListener(view -> onAttachGalleryClicked());
        View takePhoto = activity.findViewById(R.id.attach_photo);
        takePhoto.setOnClickListener(view -> onAttachPhoto());
        sendButton = activity.findViewById(R.id.floatingActionButton);
        sendButton.setOnClickListener(v -> onSendClicked());
        // The send button starts tinted with colorRes; ChatInputWatcher switches it to
        // colorPrimary once the trimmed text is non-empty.
        sendButton.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(colorRes)));

        LinearLayout voiceLabels = activity.findViewById(R.id.main_labels);
        inputField = activity.findViewById(R.id.chatEditText);
        SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(activity);
        // The entersend preference defaults to false; when true the field becomes single-line and
        // the IME Done action sends the message through EditorActionHandler kind 0.
        boolean enterSend = shp.getBoolean("entersend", false);

        if (enterSend) {
            inputField.setSingleLine(true);
            inputField.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            inputField.setOnEditorActionListener(new EditorActionHandler(this, 0));
        }


        // The watcher keeps the send button's state and tint in step with the text on every edit.
        inputField.addTextChangedListener(new ChatInputWatcher(this));
        Preconditions.checkNotNull(rootView, "The root View can't be null");
        EmojiManager.INSTANCE.verify();
        Preconditions.checkNotNull(inputField, "EditText can't be null");
        // rootView and inputField are checked for null before the helper is built over them;
        // registering this object for both callbacks lets the helper swap the emoji toggle's
        // image.
        emojiController = new EmojiInputHelper(rootView, inputField);
        emojiController.emojiIconCallback = this;
        emojiController.keyboardIconCallback = this;
    }

    @Override
    public void showEmojiIcon() {
        emojiIcon.setImageResource(2131231632);
    }

    @Override
    public void showKeyboardIcon() {
        emojiIcon.setImageResource(2131231713);
    }

    private void updateEmojiBoard() {
        emojiController.update();
    }

    /**
     * Opens the attachment UI with a null argument before starting the camera flow; the gallery
     * handler follows the same order.
     */
    private void onAttachPhoto() {
        ((ChatActivity) host).showAttachUi(null);
        ((ChatActivity) host).onTakePhotoClick();
    }

    private void onSendClicked() {
        ((ChatActivity) host).sendMessage();
    }

    private void onAttachGalleryClicked() {
        ((ChatActivity) host).showAttachUi(null);
        ((ChatActivity) host).onChooseImageClicked();
    }

    /**
     * The title argument is written to subtitleText and the subtitle to titleText. Two specific
     * drawable ids are shown directly in mediaImage; any other drawable makes Glide load the image
     * from imagePath, which must then be a non-null file path.
     */
    public void showPreview(int drawable, String title, String subtitle, String imagePath) {
        subtitleText.setText(title);
        subtitleText.setVisibility(View.VISIBLE);
        titleText.setText(subtitle);
        titleText.setVisibility(View.VISIBLE);
        attachIcon.setImageResource(drawable);
        attachIcon.setVisibility(View.VISIBLE);
        if (drawable == 2131231658 || drawable == 2131231955) {
            mediaImage.setImageResource(drawable);
        } else {
            Glide.with(activity).load(Uri.fromFile(new File(imagePath))).into(mediaImage);

        }

        mediaImage.setVisibility(View.VISIBLE);
        // A further view, found by id, is made visible together with the preview.
        activity.findViewById(com.lorberex.sportsfan.footballfan.R.id.view).setVisibility(View.VISIBLE);
    }
}
