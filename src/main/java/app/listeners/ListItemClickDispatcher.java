/*
 * Item-click listener for four lists chosen by kind: the Stripe country picker, the audio list,
 * the chat screen's list and the team search. The audio and team cases send a result back to their
 * caller and finish their activity, while the country and chat cases act in place. The target is
 * cast only on click, so it must match its kind.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.stripe.android.view.Country;
import com.stripe.android.view.CountryTextInputLayout;
import com.lorberex.sportsfan.footballfan.AudioListActivity;
import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.SelectTeamActivity;

import app.feed2.FanUtils;

public final class ListItemClickDispatcher implements AdapterView.OnItemClickListener {

    public final KeyEvent.Callback target;
    public final int kind;

    public ListItemClickDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                CountryTextInputLayout layout = (CountryTextInputLayout) target;
                // The picked row of the country adapter (the list's own adapter) becomes the entered country.
                layout.updateUiForCountryEntered$payments_core_release(((Country) parent.getItemAtPosition(position)).getCode());
                return;
            }

            case 1: {
                AudioListActivity activity = (AudioListActivity) target;
                Intent intent = new Intent(activity.getApplicationContext(), ChatActivity.class);
                // The clicked row's position goes back to the caller as songIndex with RESULT_OK.
                intent.putExtra("songIndex", position);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }

            case 2: {
                ChatActivity activity = (ChatActivity) target;
                ChatActivity.onListItemClick(activity, position);
                return;
            }

            default: {
                SelectTeamActivity activity = (SelectTeamActivity) target;
                // The row is read from the activity's teamAdapter at the clicked position rather
                // than from parent, so the two must list the same rows.
                Cursor cursor = (Cursor) activity.teamAdapter.getItem(position);
                FanUtils.hideKeyboard(activity);
                Intent intent = new Intent();
                // The team's id and name come from the teamid and teamname columns and go back as
                // id and relatedteam; the keyboard is hidden first, and the screen closes with its
                // exit transition.
                intent.putExtra("id", cursor.getInt(cursor.getColumnIndex("teamid")));
                intent.putExtra("relatedteam", cursor.getString(cursor.getColumnIndex("teamname")));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finishAfterTransition();
            }
        }
    }
}
