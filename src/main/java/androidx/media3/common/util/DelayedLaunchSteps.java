/*
 * Opens MainActivity with a banter-room invite when run. The target and the two arguments are
 * fixed at construction and are only read, with casts, inside run. Only kind 3 is handled: the
 * first argument is the room id and the second the user name, both Strings. Any other kind throws
 * IllegalStateException.
 */
package androidx.media3.common.util;

import android.content.Intent;

import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.StartupActivity;

/*
 * R8-merged Runnable (app code in an androidx folder): the int kind selects the case. Kind 3 is
 * StartupActivity's banter-room invite. MainActivity's kind 2 (engagement info item) belongs to the
 * MainActivity work and is not written yet.
 */
public final class DelayedLaunchSteps implements Runnable {
    public final Object a;
    public final int b;
    public final Object c;
    public final Object d;

    public DelayedLaunchSteps(Object target, int kind, Object arg1, Object arg2) {
        this.a = target;
        this.b = kind;
        this.c = arg1;
        this.d = arg2;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 3: {
                // MainActivity opens the invited room (or fetches its details) for "banterinvite".
                StartupActivity activity = (StartupActivity) this.a;
                Intent intent = new Intent(activity.activity, MainActivity.class);
                intent.putExtra("roomtype", "banterinvite");
                intent.putExtra("roomid", (String) this.c);
                intent.putExtra("username", (String) this.d);
                // NEW_TASK together with CLEAR_TASK clears the existing task, including
                // StartupActivity, so MainActivity becomes the task's root and back does not
                // return to startup.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                return;
            }
            default:
                throw new IllegalStateException("DelayedLaunchSteps: no case " + this.b);
        }
    }
}
