/*
 * Interface that supplies a context, a handler, shared preferences, a session cache and a task
 * queue.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

public interface AppHost 
{
    public Context getContext();

    public Handler getHandler();

    public SharedPreferences getPreferences();

    public Cache getSessionStore();

    public NftPostFragment getTaskQueue();

}
