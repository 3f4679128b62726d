package timer;

import java.util.Locale;

import ui.FragmentTimerHost;

/**
 * [StopwatchTimer] extends [BaseTimer] and implements [Runnable] to provide a stopwatch timer.
 * It starts from 00:00 and shows the elapsed minutes and seconds on the host's view. The
 * [start()] method starts the timer, which then ticks every second, while the [stop()] method
 * stops it.
 */
public final class StopwatchTimer extends BaseTimer implements Runnable {
    public StopwatchTimer(FragmentTimerHost host) {
        super(host);
    }

    @Override
    public final void start() {
        running = true;
        // This reset makes a restart begin again at "00:00".
        minutes = 0L;
        seconds = 0L;
        final TimerHost host = (FragmentTimerHost) this.host;
        if (host != null) {
            String newTime = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            if (((FragmentTimerHost)host).owner.resultView != null) {
                ((FragmentTimerHost) this.host).owner.resultView.showMessage(newTime);
            }
            if (((FragmentTimerHost)this.host).owner.resultView != null) {
                ((FragmentTimerHost) this.host).owner.resultView.setChecked(true);
            }
        }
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
        running = false;
    }

    @Override
    public final void run() {
        seconds++;
        // This rolls over at 60. Going from 59 seconds gives 0 seconds and one more minute, shown
        // as "01:00". Minutes have no cap, and past 99 "%02d" prints three digits.
        if (seconds == 60) {
            seconds = 0L;
            minutes++;
        }
        final TimerHost host = (FragmentTimerHost) this.host;
        if (host != null) {
            String newTime = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            if (((FragmentTimerHost)host).owner.resultView != null) {
                ((FragmentTimerHost) this.host).owner.resultView.showMessage(newTime);
            }
        }
        // The timer keeps ticking until stop() clears running. A tick already posted still runs
        // once after stop().
        if (running) {
            handler.postDelayed(this, 1000);
        }
    }
}
