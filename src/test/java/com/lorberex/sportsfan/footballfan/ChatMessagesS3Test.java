package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.views.OutgoingPlainTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.chatdb.ChatDbHelper;
import app.feed2.UserSession;
import feed2.MessageStore;

/** The chat's info screens: a sent message's delivery info, opened from the conversation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatMessagesS3Test {

    @After
    public void closeDatabase() {
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        ChatDbHelper.instance = null;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void sentMessageInfoShowsTheTextAndItsRecipient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.saveCredentials(app, "fan1", "secret");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("com.lorberex.sportsfan.footballfan.To", "fan2@xmpp.example")
                .putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1)).setup().get();
        chat.chatEditText.setText("Kick-off at three");
        chat.findViewById(R.id.sendButton).performClick();
        String messageId = chat.shownMessageIds.get(0);
        MessageStore.addMessageStatus(app, "fan2@xmpp.example", messageId); // the recipient's delivery row

        chat.lvChat.performItemClick(null, 0, 0);
        shadowOf(chat).clickMenuItem(R.id.menu_chat_selection);
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(messageId, opened.getStringExtra("com.lorberex.sportsfan.footballfan.messageid"));

        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, opened).setup().get();
        idleUntil(() -> info.messageList.getCount() > 0);

        OutgoingPlainTextView text = info.findViewById(R.id.status_text);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Kick-off at three", text.getMessageTextView().getText().toString());
        assertEquals(1, info.messageList.getCount());
        View row = info.messageList.getAdapter().getView(0, null, info.messageList);
        // not yet delivered nor seen (a one-to-one chat's row names no one: the adapter names room members only)
        assertEquals("-", ((TextView) row.findViewById(R.id.deliver_text)).getText().toString());
        assertEquals("-", ((TextView) row.findViewById(R.id.seen_text)).getText().toString());
    }
}
