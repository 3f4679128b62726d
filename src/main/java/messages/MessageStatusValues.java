package messages;

import android.content.ContentValues;

/** ContentValues builders for rows of the messagestatus table. */
public final class MessageStatusValues {

    private MessageStatusValues() {
    }

    /** A new status row for one message and one recipient, starting at status 0 (not yet delivered). */
    public static ContentValues buildStatusValues(String messageId, String jid) {
        ContentValues values = new ContentValues();
        values.put("messageid", messageId);
        values.put("jid", jid);
        values.put("message_status", 0);
        return values;
    }
}
