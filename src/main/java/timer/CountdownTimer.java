package timer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ui.FragmentTimerHost;

/**
 * [CountdownTimer] extends [BaseTimer] and counts down from [durationMillis] in steps of one
 * second, posting itself to the main looper.
 *
 * Each step shows the remaining time in "MM:SS" format on the host's view. [start()] begins the
 * countdown and [stop()] ends it.
 */
public final class CountdownTimer extends BaseTimer implements Runnable {
    public int durationMillis;

    public CountdownTimer(FragmentTimerHost host, int durationMillis) {
        super(host);
        this.durationMillis = durationMillis;
    }

    @Override
    public final void start() {
        // This is set before the first post so that run() sees it and reschedules.
        running = true;
        // Integer division drops any part second, so 90500 ms gives 90 seconds.
        seconds = durationMillis / 1000;
        final TimerHost host = (FragmentTimerHost) this.host;
        if (host != null) {
            // For 90500 ms this is 1 minute and 90 - 60 = 30 seconds, shown as "01:30".
            String newTime = String.format(Locale.getDefault(), "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(durationMillis),
                    TimeUnit.MILLISECONDS.toSeconds(durationMillis) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                                    .toMinutes(durationMillis)));
            if (((FragmentTimerHost)host).owner.resultView != null) {
                ((FragmentTimerHost) this.host).owner.resultView.showMessage(newTime);
            }
            if (((FragmentTimerHost) this.host).owner.resultView != null) {
                ((FragmentTimerHost) this.host).owner.resultView.setChecked(true);
            }
        }
        // The first tick comes one second after start.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 1000);
    }

    @Override
    public final void stop() {
        final TimerHost host = (FragmentTimerHost) this.host;
        if (host != null) {
            if (((FragmentTimerHost)host).owner.resultView != null) {
                ((FragmentTimerHost) this.host).owner.resultView.setChecked(false);
            }
        }
        // The pending callback is not removed. Unless start() is called first, it runs once more,
        // updates the text, and then does not repost.
        running = false;
    }

    @Override
    public final void run() {
        // Decrementing before display makes the first tick show one second less than start() did.
        // For example, 90 seconds shows "01:29".
        seconds--;
        final TimerHost host = (FragmentTimerHost) this.host;
        if (host != null) {
            String newTime = String.format(Locale.getDefault(), "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes((int) seconds * 1000),
                    TimeUnit.MILLISECONDS.toSeconds((int) seconds * 1000) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                                    .toMinutes((int) seconds * 1000)));
            if (((FragmentTimerHost)host).owner.resultView != null) {
                ((FragmentTimerHost) this.host).owner.resultView.showMessage(newTime);
            }
        }
        // Rescheduling ends once stop() clears running or the count reaches 0, so the last text
        // shown is "00:00".
        if (running && seconds > 0) {
            handler.postDelayed(this, 1000);
        }
    }
}
