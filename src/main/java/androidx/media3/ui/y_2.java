package androidx.media3.ui;

import android.content.DialogInterface;

import com.lorberex.sportsfan.footballfan.BanterDetailActivity;

import app.xmpp.SmackHelper;

/**
 * R8-merged dialog button listener (app code in a media3 folder): the int kind selects the case.
 * Kind 1 is the "Unblock" answer of BanterOptionClickListener: the member is let back into the
 * room and the member list reloads.
 */
public final class y_2 implements DialogInterface.OnClickListener {
    public final int a;
    public final Object b;
    public final Object c;

    public y_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.a) {
            case 1: {
                BanterDetailActivity activity = (BanterDetailActivity) this.b;
                String targetUser = (String) this.c;
                try {
                    // Like the Block answer (DialogButtonDispatcher kind 1): the list reloads only
                    // when the room call returns without throwing.
                    SmackHelper.getInstance(activity.host).unblockUserInRoom(activity.chatType, activity.roomId, targetUser);
                    activity.loadUsers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                throw new IllegalStateException("y_2: no case " + this.a);
        }
    }
}
