package timer;

import android.os.Handler;
import android.os.Looper;

import ui.FragmentTimerHost;

/**
 * [BaseTimer] is the base for timers that tick once a second on the main looper through
 * [handler] and report to a [TimerHost].
 */
public abstract class BaseTimer {

    public interface TimerHost {
    }

    /**
     * Subclasses cast this to FragmentTimerHost to reach the result view.
     */
    public TimerHost host;

    /**
     * Bound to the main looper, so every tick runs on the UI thread and may touch views directly.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean running = false;
    public long seconds = 0L;
    public long minutes = 0L;

    public BaseTimer(FragmentTimerHost host) {
        this.host = host;
    }

    public abstract void start();

    public abstract void stop();
}
