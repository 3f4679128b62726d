/*
 * Dispatches a view click by the kind given at construction. b is cast to the type that kind
 * expects, so a wrong pairing fails with ClassCastException at click time. Each case reads what it
 * needs from its target and then starts another screen, dismisses a dialog, or leaves a room.
 */
package com.google.android.material.datepicker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.BanterDetailActivity;
import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;
import com.lorberex.sportsfan.footballfan.TeamDetailActivity;

import app.feed2.FanUtils;
import app.lineup.FixtureDetailFragment;
import app.xmpp.SmackHelper;

/*
 * R8-merged click listener (the app's own code in a Material folder): the int kind selects the case
 * and fixes the runtime type of the target b.
 * Kind 1 is BanterDetailActivity's action card: leave the room and close the screen.
 * Kind 3: EmailOtpDialog's "change e-mail".
 * Kind 16: the away logo of the match header opens the visiting team.
 * Kind 17: the "Buy" of a timeline NFT post tapped by a guest who has not started signing up goes
 * to mobile sign-in (b is the activity).
 */
public final class d_2 implements View.OnClickListener {
    public final Object b;
    public final int a;

    public d_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 1: {
                BanterDetailActivity activity = (BanterDetailActivity) this.b;
                SmackHelper helper = SmackHelper.getInstance(activity.host);
                String roomId = activity.roomId;
                // Types 2 and 6 are banter rooms, so their lists are told to refresh; type 4 is a
                // private group. The XMPP call runs off the main thread.
                boolean banter = activity.chatType != 4;
                // roomId and banter are copied to locals before the thread starts, so the
                // background call does not read the activity's fields later; the screen finishes
                // at once without waiting for the leave to complete.
                new Thread(() -> helper.leaveRoom(roomId, true, banter)).start();
                activity.finish();
                return;
            }
            case 16: {
                FixtureDetailFragment fragment = (FixtureDetailFragment) this.b;
                // The match is read from a static field; with none loaded, the tap does nothing.
                if (FixtureDetailActivity.fixture == null) {
                    return;
                }
                Intent intent = new Intent(fragment.activity, TeamDetailActivity.class);
                intent.putExtra("teamid", FixtureDetailActivity.fixture.visitorTeamId);
                intent.putExtra("seasonid", FixtureDetailActivity.fixture.seasonId);
                // The name is taken as currently shown in the header's text view.
                intent.putExtra("teamname", fragment.awayTeamName.getText());
                fragment.activity.startActivity(intent);
                return;
            }
            case 17:
                FanUtils.openMobileActivity((Activity) this.b);
                return;
            case 3: {
                // The e-mail code dialog's "change e-mail": back to the profile's e-mail field.
                app.callbacks.EmailOtpDialog dialog = (app.callbacks.EmailOtpDialog) this.b;
                dialog.dismiss();
                ((com.lorberex.sportsfan.footballfan.NewProfileActivity) dialog.context).binding.emailInput.requestFocus();
                return;
            }
            default:
                // An unknown kind throws only when clicked, not when the listener is built.
                throw new IllegalStateException("d_2: no case " + this.a);
        }
    }
}
