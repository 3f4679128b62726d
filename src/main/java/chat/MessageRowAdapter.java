/*
 * Renders ChatMessage rows as chat bubbles, choosing a sent or received view by the parity of the
 * message type. The two view types keep a recycled view of the right class before it is cast and
 * reused. Gravity, padding and the bubble background are set only when a view is created. Every
 * bind then sets the text and time, and for sent rows the status label and icon.
 */
package chat;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.OutgoingPlainTextView;

import java.util.List;

import app.chat.IncomingPlainTextView;
import app.chat.TextMessageView;
import app.feed2.FanUtils;
import model.ChatMessage;

/**
 * ChatActivity's message rows, drawn with the app's message views: a received text on the left, a sent one on the
 * right with its send status (message_status: sending, sent, delivered, read, failed); each with its time.
 */
public final class MessageRowAdapter extends ArrayAdapter<ChatMessage> {
    private final String[] statusLabels;

    public MessageRowAdapter(Context context, List<ChatMessage> rows) {
        super(context, 0, rows);
        // Loaded once in the constructor; message_status values are used as indexes into this
        // array.
        statusLabels = context.getResources().getStringArray(R.array.message_status_labels);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 means received and 1 means sent; any code that is not even and positive, 13 included,
        // is drawn as received.
        return ChatValues.isOutgoing(getItem(position).type) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage message = getItem(position);
        boolean outgoing = getItemViewType(position) == 1;
        TextMessageView row = (TextMessageView) convertView;
        if (row == null) {
            row = outgoing ? new OutgoingPlainTextView(getContext(), null) : new IncomingPlainTextView(getContext());
            row.setGravity(outgoing ? Gravity.END : Gravity.START);
            row.setPadding(16, 6, 16, 6);
            row.getMessageTextView().setBackgroundResource(outgoing ? R.drawable.chat_bubble_out : R.drawable.chat_bubble_in);
        }
        row.setMessageText(message.message);
        row.setTimeText(FanUtils.formatTime(message.time));
        if (outgoing) {
            // Clamps the status into the array's range: a negative value uses label 0 and a value
            // past the end uses the last label, so with five labels a status of 9 becomes 4.
            int status = Math.max(0, Math.min(message.messageStatus, statusLabels.length - 1));
            ((TextView) row.findViewById(R.id.time_status)).setText(statusLabels[status]);
            ((ImageView) row.findViewById(R.id.image_status)).setImageResource(status == 3 ? R.drawable.message_status_read_svg
                    : status == 7 ? R.drawable.message_status_failed : status == 1 || status == 2 || status == 6
                    ? R.drawable.message_status_sent_svg : R.drawable.ic_circle_outline);
        }
        return row;
    }
}
