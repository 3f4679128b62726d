/*
 * Builds the forward composer view and, on send, turns the chosen messages into outgoing copies
 * for each picked contact. getMessageComposer captures the picked contacts when the view is built.
 * Its send button calls forwardMessages, which reads the originals, builds one insert per copy
 * plus one conversation insert or update per target, and applies them as a single batch. A nonzero
 * count then starts OfflineMessageService with the MESSAGE_SEND action, and the screen closes
 * unless stayOpen is set.
 */
package com.lorberex.sportsfan.footballfan;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.service.OfflineMessageService;

import app.chatdb.ChatContract;
import app.chatdb.ContactContract;
import app.feed2.FanUtils;
import app.feed2.UserSession;
import app.model.TeamValues;
import chat.ChatValues;
import model.ContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The composer of the forward screen: it names the contacts picked in
 * ForwardMessageActivity.allContacts and, on send, stores a copy of each chosen message for each
 * of them as a pending outgoing message, then starts OfflineMessageService, which sends the
 * pending messages.
 */
public final class MessageComposerUtility {

    private MessageComposerUtility() {
    }

    /**
     * The composer view for messageIds (the _id of message rows of the chat sourceJid). Mode 1
     * forwards them to the picked contacts; stayOpen false closes the screen once they are stored.
     */
    public static View getMessageComposer(final Activity activity, final Dialog dialog, final long[] messageIds,
                                          final String sourceJid, int mode, final boolean stayOpen) {
        // Only mode 1 exists; any other value fails before any view is built.
        if (mode != 1) {
            throw new IllegalArgumentException("Unknown composer mode " + mode);
        }
        // Recipients are fixed here, so selections changed after the view is built are not seen by
        // send.
        final ArrayList<ContactItem> targets = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (ContactItem contact : ForwardMessageActivity.allContacts) {
            if (contact.selected) {
                targets.add(contact);
                names.add(contact.nickname);
            }
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.message_composer, null);
        ((TextView) view.findViewById(R.id.composer_recipients)).setText(TextUtils.join(", ", names));
        // Cancel only dismisses the dialog: nothing is stored and the screen stays open.
        view.findViewById(R.id.composer_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.composer_send).setOnClickListener(v -> {
            // The copies are stored on the click's thread before the dialog closes; if the batch
            // fails, the exception is thrown from here and the dialog stays.
            int stored = forwardMessages(activity, messageIds, sourceJid, targets);
            dialog.dismiss();
            if (stored > 0) {
                activity.startService(new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_SEND",
                        null, activity, OfflineMessageService.class));
            }
            if (!stayOpen) {
                activity.finish();
            }
        });
        return view;
    }

    /**
     * Stores, for every target, an outgoing copy of each message of sourceJid named in messageIds:
     * a new message id, the time of now, the target's chat type and no quoted message. A copy of
     * media that was never uploaded waits for its upload (status 4), every other copy is sent as it
     * is (status 0). The target's conversation row gets the latest message, or is created. Returns
     * the number of copies stored.
     */
    public static int forwardMessages(Context context, long[] messageIds, String sourceJid, List<ContactItem> targets) {
        // An id with no row in sourceJid's chat is skipped without error, so the count can be
        // lower than the number of ids requested.
        ArrayList<ContentValues> originals = new ArrayList<>();
        for (long id : messageIds) {
            try (Cursor cursor = context.getContentResolver().query(ContactContract.CONTENT_URI, null,
                    "_id = ? AND jid = ?", new String[]{String.valueOf(id), sourceJid}, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    ContentValues values = new ContentValues();
                    // Every column of the row is copied, so columns not overwritten below carry
                    // over to the copies unchanged.
                    DatabaseUtils.cursorRowToContentValues(cursor, values);
                    originals.add(values);
                }
            }
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        int stored = 0;
        for (ContactItem target : targets) {
            ContentValues latest = null;
            for (ContentValues original : originals) {
                ContentValues copy = new ContentValues(original);
                int type = original.getAsInteger("type");
                // Read for each copy, so every copy gets the clock at its own creation.
                long time = System.currentTimeMillis();
                boolean media = ChatValues.isImageType(type) || ChatValues.isVideoType(type)
                        || ChatValues.isAudioType(type) || ChatValues.isDocumentType(type);
                // Removing _id lets the provider assign a fresh row id instead of reusing the
                // original's.
                copy.remove("_id");
                for (String reply : new String[]{"reply_sender", "reply_messagetype", "reply_messageid",
                        "reply_mediaurl", "reply_message"}) {
                    copy.remove(reply);
                }
                copy.put("jid", target.jid);
                // An outgoing type is kept; any other type is stored one higher.
                copy.put("type", ChatValues.isOutgoing(type) ? type : type + 1);
                copy.put("time", time);
                copy.put("message_id", FanUtils.generateMessageId());
                // TextUtils.isEmpty treats a null live URL as empty, and non-media copies always
                // get status 0.
                copy.put("message_status", media && TextUtils.isEmpty(original.getAsString("message_live_url")) ? 4 : 0);
                copy.put("chattype", target.type);
                copy.put("banternickname", UserSession.getBanterNickname(context));
                copy.put("progress_status", 0);
                operations.add(ContentProviderOperation.newInsert(ContactContract.CONTENT_URI).withValues(copy).build());
                // The last copy, in originals order, becomes the conversation's preview.
                latest = copy;
                stored++;
            }
            // When no original was found, no conversation row is touched for this target.
            if (latest != null) {
                operations.add(conversationUpdate(context, target, latest));
            }
        }
        try {
            // All inserts and conversation changes go in one applyBatch call to this provider
            // authority. Any failure surfaces as an SQLException without the original cause, and
            // no count is returned.
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e) {
            throw new SQLException("Failed to forward messages.");
        }
        return stored;
    }

    /**
     * Looks up the conversation whose name equals the target's JID when the batch is built, not
     * when it runs. An existing row gets the latest message's type, time and text. A missing row
     * is inserted with the target's nickname, chat type and team ids.
     */
    private static ContentProviderOperation conversationUpdate(Context context, ContactItem target, ContentValues latest) {
        int type = latest.getAsInteger("type");
        long time = latest.getAsLong("time");
        String message = latest.getAsString("message");
        boolean exists;
        try (Cursor cursor = context.getContentResolver().query(ChatContract.CONTENT_URI, new String[]{"_id"},
                "name = ?", new String[]{target.jid}, null)) {
            exists = cursor != null && cursor.moveToFirst();
        }
        if (exists) {
            return ContentProviderOperation.newUpdate(ChatContract.CONTENT_URI)
                    .withValues(TeamValues.buildUpdateValues(type, time, message, false))
                    .withSelection("name = ?", new String[]{target.jid}).build();
        }
        return ContentProviderOperation.newInsert(ChatContract.CONTENT_URI)
                .withValues(TeamValues.buildInsertValues(target.jid, target.nickname, message, time, 0, type, false,
                        target.type, target.homeTeamId, target.awayTeamId))
                .build();
    }
}
