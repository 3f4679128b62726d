/*
 * Holds a target, a string argument, an int id and a kind. When run, kind 1 restarts the app into
 * MainActivity on the notified content, and any other kind throws IllegalStateException.
 */
package androidx.camera.camera2.internal;

import android.content.Intent;

import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.StartupActivity;

/*
 * R8-merged Runnable (app code in an androidx folder): the int kind selects the case. Kind 1 is the
 * one the project selects: StartupActivity.startMainDelayed, for a content notification.
 */
public final class r0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final int d;

    /**
     * Argument order differs from the field order: kind comes last here and is stored in a, while
     * the id goes to d.
     */
    public r0_2(Object target, Object arg, int id, int kind) {
        this.b = target;
        this.c = arg;
        this.d = id;
        this.a = kind;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 1: {
                // Opens MainActivity on the notified content: MainActivity reads the subtype from
                // "type" and the content id from "roomid".
                StartupActivity activity = (StartupActivity) this.b;
                Intent intent = new Intent(activity.activity, MainActivity.class);
                intent.putExtra("type", (String) this.c);
                // d is an int, so roomid travels as an int extra and can be read back only with
                // getIntExtra.
                intent.putExtra("roomid", this.d);
                // NEW_TASK with CLEAR_TASK removes StartupActivity and everything else in the
                // task, so back from MainActivity leaves the app.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                return;
            }
            default:
                throw new IllegalStateException("r0_2: no case " + this.a);
        }
    }
}
