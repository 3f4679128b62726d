package com.google.android.material.datepicker;

import android.view.View;

import com.lorberex.sportsfan.footballfan.BanterDetailActivity;

import app.xmpp.SmackHelper;

/**
 * R8-merged click listener (app code in a Material folder): the int kind selects the case. Kind 1
 * is BanterDetailActivity's action card: leave the room and close the screen.
 */
public final class d_2 implements View.OnClickListener {
    public final Object a;
    public final int b;

    public d_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.b) {
            case 1: {
                BanterDetailActivity activity = (BanterDetailActivity) this.a;
                SmackHelper helper = SmackHelper.getInstance(activity.host);
                String roomId = activity.roomId;
                // Types 2 and 6 are banter rooms, so their lists are told to refresh; type 4 is a
                // private group. The XMPP call runs off the main thread.
                boolean banter = activity.chatType != 4;
                new Thread(() -> helper.leaveRoom(roomId, true, banter)).start();
                activity.finish();
                break;
            }
            default:
                throw new IllegalStateException("d_2: no case " + this.b);
        }
    }
}
