/*
 * Builds an outgoing image message row and passes it to store, which the video path also uses. The
 * row is inserted into the chat provider first, and only then is OfflineMessageService started, so
 * the service finds the waiting message when it runs. The callback hears the outcome synchronously
 * on the calling thread.
 */
package app.network;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.service.OfflineMessageService;

import app.chatdb.ContactContract;
import app.feed2.FanUtils;
import app.feed2.UserSession;
import chat.ChatValues;
import network.TaskResult;

/**
 * Sends a picked image to a chat: stores it as an outgoing image message waiting for its upload
 * (status 4) and starts OfflineMessageService, which uploads the file and sends the message.
 */
public class ImageMessage {
    /**
     * Receives true after the row is stored and the service started, or receives the exception
     * otherwise.
     */
    public final TaskResult.ResultCallback<Boolean> callback;
    public final Activity activity;
    public final String recipient;
    public final Uri imageUri;
    public final String caption;
    public final int chatType;
    public final int relatedTeam;

    public ImageMessage(TaskResult.ResultCallback<Boolean> callback, Activity activity, String recipient, String nickname,
                        String progressText, Uri imageUri, boolean forwarded, String replySender, String replyMessageId,
                        String caption, int chatType, int shareInfo, String replyMessage, int relatedTeam, String newsId) {
        this.callback = callback;
        this.activity = activity;
        this.recipient = recipient;
        this.imageUri = imageUri;
        this.caption = caption;
        this.chatType = chatType;
        this.relatedTeam = relatedTeam;
    }

    /**
     * Each call generates a new message id, so two calls store two separate messages.
     */
    public void execute() {
        // Only the path part of the URI is stored, so the row refers to the image by that path.
        ContentValues values = ChatValues.getChatImageContentValuesObject(recipient, activity.getString(R.string.sent_media_image),
                System.currentTimeMillis(), true, imageUri.getPath(), FanUtils.generateMessageId(), 4, null, caption, chatType,
                UserSession.getBanterNickname(activity), null, 0, null, 1, relatedTeam, "");
        store(activity, values, callback);
    }

    /** Inserts the message row and hands it to the send service; the callback hears whether it was stored. */
    static void store(Activity activity, ContentValues values, TaskResult.ResultCallback<Boolean> callback) {
        try {
            // The insert must come first, because the service started next reads waiting messages
            // from the store.
            activity.getContentResolver().insert(ContactContract.CONTENT_URI, values);
            // An explicit intent that names the service class and carries the MESSAGE_SEND action.
            activity.startService(new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_SEND",
                    null, activity, OfflineMessageService.class));
            // Reached only when both the insert and the service start returned without throwing.
            callback.onSuccess(true);
        } catch (Exception e) {
            // Any exception from the insert or the service start lands here, for example an
            // IllegalStateException when a background start is refused; a row inserted before a
            // failing start stays stored.
            callback.onError(e);
        }
    }
}
