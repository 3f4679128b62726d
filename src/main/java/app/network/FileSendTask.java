/*
 * Records a video message in the local chat store and hands it to the send service through
 * ImageMessage.store. Nothing is uploaded here, and the work runs synchronously on the calling
 * thread.
 */
package app.network;

import android.app.Activity;
import android.content.ContentValues;

import com.lorberex.sportsfan.footballfan.R;

import app.feed2.FanUtils;
import app.feed2.UserSession;
import chat.ChatValues;
import network.TaskResult;

import java.io.File;

/**
 * Sends a picked video to a chat: stores it as an outgoing video message waiting for its upload
 * (status 4), which OfflineMessageService then uploads and sends.
 */
public class FileSendTask {
    /**
     * Receives true once the row is stored and the service started, or receives the exception
     * otherwise.
     */
    public final TaskResult.ResultCallback<Boolean> callback;
    public final Activity activity;
    public final String recipient;
    public final File file;
    public final String caption;
    public final int chatType;
    public final int relatedTeam;

    public FileSendTask(TaskResult.ResultCallback<Boolean> callback, Activity activity, String recipient, String nickname,
                        String progressText, File file, boolean forwarded, String replySender, String replyMessageId,
                        String caption, boolean isVideo, int chatType, int shareInfo, String replyMessage, int relatedTeam,
                        String newsId) {
        this.callback = callback;
        this.activity = activity;
        this.recipient = recipient;
        this.file = file;
        this.caption = caption;
        this.chatType = chatType;
        this.relatedTeam = relatedTeam;
    }

    public void execute() {
        // The absolute file path is stored in the row so the send service can find the file later.
        // Each call gets a fresh message id, so calling execute twice stores two messages.
        ContentValues values = ChatValues.getChatVideoContentValuesObject(recipient, activity.getString(R.string.sent_media_video),
                System.currentTimeMillis(), true, file.getAbsolutePath(), FanUtils.generateMessageId(), 4, null, caption, chatType,
                UserSession.getBanterNickname(activity), null, 0, null, 1, relatedTeam, "");
        // Uses the same insert-then-start-service step and error handling as images.
        ImageMessage.store(activity, values, callback);
    }
}
