/*
 * Runs synchronously on the caller's thread: execute checks the input, writes one row through the
 * content resolver, then wakes the sending service with an explicit intent. The row is written
 * first so that the service finds it when it starts.
 */
package app.common.core.base.task;

import android.content.Context;
import android.content.Intent;

import com.lorberex.sportsfan.footballfan.service.OfflineMessageService;

import app.chatdb.ContactContract;
import app.feed2.FanUtils;
import app.feed2.UserSession;
import chat.ChatValues;

/**
 * Sends one text to a contact or room as ChatActivity does: stores it as a pending outgoing message
 * and starts OfflineMessageService, which sends the pending messages. The listener hears true once
 * it is queued (an empty text is not sent: false), or the error.
 */
public class MessageSendTask {
    public final TaskHelper.Listener listener;
    public final Context context;
    public final String jid;
    public final String roomName;
    public final String text;
    public final int chatType;
    public final int loadState;
    public final int userTeam;

    public MessageSendTask(TaskHelper.Listener listener, Context context, String jid, String roomName, String text,
                           int chatType, int loadState, String mediaUrl, int messageType, String replySender,
                           String replyMessageId, String replyMessage, Object location, int userTeam, String subType) {
        this.listener = listener;
        this.context = context;
        this.jid = jid;
        this.roomName = roomName;
        this.text = text;
        this.chatType = chatType;
        this.loadState = loadState;
        this.userTeam = userTeam;
    }

    public void execute() {
        try {
            // Only null or zero-length text is refused; text made only of spaces passes and is
            // stored. A null jid also ends here with false.
            if (text == null || text.isEmpty() || jid == null) {
                listener.onResult(false);
                return;
            }
            // The row is built from the current time, a new id from FanUtils.generateMessageId,
            // the stored nickname and jid, chatType and userTeam.
            context.getContentResolver().insert(ContactContract.CONTENT_URI, ChatValues.getChatContentValuesObject(jid,
                    text, System.currentTimeMillis(), true, FanUtils.generateMessageId(), 0, chatType,
                    UserSession.getBanterNickname(context), UserSession.getXmppJid(context), 0, null, 0, null, null,
                    null, null, userTeam, ""));
            // If the insert or startService fails (the platform can refuse to start services for
            // apps in the background), the error goes to onError and true is not reported.
            context.startService(new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_SEND", null,
                    context, OfflineMessageService.class));
            listener.onResult(true);
        } catch (Exception e) {
            listener.onError(e);
        }
    }
}
