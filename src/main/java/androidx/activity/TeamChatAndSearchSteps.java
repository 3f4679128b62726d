/*
 * Pairs a target object with a kind number and, when run, performs the step that kind names. Kind
 * 24 starts the chat connection for a team activity, and kind 26 closes a search screen's progress
 * dialog. Any other kind throws IllegalStateException, so a wrong kind surfaces only at run time.
 */
package androidx.activity;

import com.lorberex.sportsfan.footballfan.TeamActivity;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;

import app.xmpp.SmackHelper;

/**
 * R8-merged Runnable (app code in an androidx folder): the int kind selects the case and fixes
 * the runtime type of the target.
 */
public final class TeamChatAndSearchSteps implements Runnable {
    /**
     * Kept as Object because each kind casts it to its own type; pairing a kind with the wrong
     * target fails with ClassCastException in run.
     */
    public final Object a;
    public final int b;

    public TeamChatAndSearchSteps(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 24: {
                // Runs on its own thread while TeamActivity saves the teams: the chat connection
                // must be up when the reply leaves or destroys the rooms of dropped teams.
                TeamActivity activity = (TeamActivity) this.a;
                // startConnection is called on whichever thread runs this task, so the team save
                // path must not wait on the UI thread for it.
                SmackHelper.getInstance(activity.activity).startConnection();
                return;
            }
            case 26: {
                // The post results of a search are shown: the loading dialog that the request
                // opened is closed (the success path does not close it itself).
                UserSearchActivity activity = (UserSearchActivity) this.a;
                activity.hideProgressDialog();
                return;
            }
            default:
                throw new IllegalStateException("TeamChatAndSearchSteps: no case " + this.b);
        }
    }
}
