/*
 * Holds a kind, a target and an argument. When run, kind 23 restarts the app into MainActivity
 * with the argument as the room type, and any other kind throws IllegalStateException.
 */
package androidx.camera.core;

import android.content.Intent;

import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.StartupActivity;

/*
 * R8-merged Runnable (app code in an androidx folder): the int kind selects the case. Kind 23 is
 * StartupActivity's referral notification. MainActivity's kind 22 (engagement slider) belongs to the
 * MainActivity work and is not written yet.
 */
public final class y0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * The kind comes first in this constructor, unlike r0_2, where it comes last.
     */
    public y0_2(int kind, Object target, Object arg) {
        this.a = kind;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 23: {
                // MainActivity opens the leader board for the "referral" room type.
                StartupActivity activity = (StartupActivity) this.b;
                Intent intent = new Intent(activity.activity, MainActivity.class);
                // c must be a String, or the cast throws ClassCastException when the task runs.
                intent.putExtra("roomtype", (String) this.c);
                // Clearing the task removes StartupActivity, so back from MainActivity does not
                // return to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                return;
            }
            default:
                throw new IllegalStateException("y0_2: no case " + this.a);
        }
    }
}
