/*
 * Turns a page of chat history JSON into content-provider inserts, applies them as one batch, then
 * reports the resume point to the service's result receiver. HistoryLoadCallback runs it on a
 * thread pool with a fresh list, which keeps the database work off the callback's thread. Each
 * message's chattype picks one of four LoadHistoryMessageService value builders. The last message
 * in the array supplies the message id and time, which are written back to the shared service
 * fields.
 */
package ads;

import android.content.ContentProviderOperation;
import android.os.Bundle;

import com.lorberex.sportsfan.footballfan.service.LoadHistoryMessageService;

import java.util.ArrayList;

import app.chatdb.ContactContract;
import app.feed2.ErrorLogger;
import org.json.JSONArray;
import org.json.JSONObject;

public final class HistoryInsertTask
        implements Runnable {
    public final LoadHistoryMessageService service;
    public final JSONArray messages;
    /**
     * Raw list that run() fills with one insert per message whose builder returns values; the
     * constructor keeps the caller's list itself, not a copy.
     */
    public final ArrayList operations;

    public HistoryInsertTask(LoadHistoryMessageService service, JSONArray historyMessagesData,
                             ArrayList batch) {
        this.service = service;
        this.messages = historyMessagesData;
        operations = batch;
    }

    @Override
    public void run() {
        for (int i = 0; i < messages.length(); i++) {
            JSONObject object = messages.optJSONObject(i);
            // Any chattype other than banter, teambr or chat, including a missing one, goes to the
            // group builder. A builder returning null skips that message.
            String body = object.optString("chattype");
            if ("banter".equals(body)) {
                if (LoadHistoryMessageService.buildBanterMessageValues(service, object) != null) {
                    operations.add(ContentProviderOperation.newInsert(ContactContract.CONTENT_URI)
                            .withValues(LoadHistoryMessageService.buildBanterMessageValues(service,
                                    object)).build());
                }
            } else if ("teambr".equals(body)) {
                if (LoadHistoryMessageService.buildTeamBanterMessageValues(service, object) != null) {
                    operations.add(ContentProviderOperation.newInsert(ContactContract.CONTENT_URI)
                            .withValues(LoadHistoryMessageService.buildTeamBanterMessageValues(service,
                                    object)).build());
                }
            } else if ("chat".equals(body)) {
                if (LoadHistoryMessageService.buildChatMessageValues(service, object) != null) {
                    operations.add(ContentProviderOperation.newInsert(ContactContract.CONTENT_URI)
                            .withValues(LoadHistoryMessageService.buildChatMessageValues(service, object))
                            .build());
                }
            } else {
                if (LoadHistoryMessageService.buildGroupMessageValues(service, object) != null) {
                    operations.add(ContentProviderOperation.newInsert(ContactContract.CONTENT_URI)
                            .withValues(LoadHistoryMessageService.buildGroupMessageValues(service, object))
                            .build());
                }
            }
        }
        try {
            service.getContentResolver()
                    .applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
            // The final array element is the resume point. An empty array still applies an empty
            // batch, after which getJSONObject(-1) throws, so the catch logs the error and nothing
            // is sent to the receiver.
            JSONObject lastPayload = messages.getJSONObject(messages.length()-1);
            service.messageId = lastPayload.optString("messageid");
            // The body field holds JSON text, which is parsed here only to read its time.
            JSONObject body = new JSONObject(lastPayload.optString("body"));
            service.messageTime = body.optLong("time");
            Bundle resultData = new Bundle();
            resultData.putBoolean("success", true);
            resultData.putBoolean("historyChatLoad", true);
            resultData.putString("messageid", service.messageId);
            resultData.putLong("time", service.messageTime);
            // Position is the count of messages received, including any whose builder returned
            // null. For example, a 20-item page sends 20, under the same code 45741 that
            // HistoryLoadCallback uses.
            resultData.putInt("position", messages.length());
            service.resultReceiver.send(45741, resultData);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
