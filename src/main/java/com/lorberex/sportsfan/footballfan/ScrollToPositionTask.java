/*
 * Scrolls the chat list of the receiver's ChatActivity so the row at the "position" value in args
 * sits at the top edge with no offset; it touches a view, so it has to run on the UI thread.
 */
package com.lorberex.sportsfan.footballfan;

import android.os.Bundle;

public final class ScrollToPositionTask implements Runnable {
    public final ChatActivity.GetHistoryReceiver receiver;
    public final Bundle args;

    public ScrollToPositionTask(ChatActivity.GetHistoryReceiver receiver, Bundle args) {
        super();
        this.receiver = receiver;
        this.args = args;
    }

    @Override
    public final void run() {
        ChatActivity.GetHistoryReceiver receiver = this.receiver;
        Bundle args = this.args;
        // A missing "position" key reads as 0, which scrolls to the first row.
        receiver.chatActivity.lvChat.setSelectionFromTop(args.getInt("position"), 0);
    }
}
