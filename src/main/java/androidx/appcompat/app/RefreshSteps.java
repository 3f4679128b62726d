/*
 * Binds a target to a kind and runs the matching refresh. Kind 19 posts a header redraw for
 * MainActivity to the UI thread, and kind 20 reruns a contact list fragment's search with the
 * query it already holds. Unknown kinds throw IllegalStateException.
 */
package androidx.appcompat.app;

import com.lorberex.sportsfan.footballfan.MainActivity;

import app.feed2.FanUtils;
import app.lineup.ContactListFragment;
import app.feed2.UserSession;

/**
 * R8-merged Runnable (app code in an androidx folder): the int kind selects the case. Kind 19 is
 * MainActivity's header refresh, run every 4 seconds off the main thread: it redraws the coin
 * count and the notification dot on the UI thread.
 */
public final class RefreshSteps implements Runnable {
    public final Object a;
    public final int b;

    public RefreshSteps(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 19: {
                MainActivity activity = (MainActivity) this.a;
                // Views may be touched only on the UI thread, so the redraw is posted there. The
                // guard inside runs when the post executes, which can be after the activity was
                // destroyed or its binding cleared.
                activity.runOnUiThread(() -> {
                    if (activity.binding != null && !activity.isDestroyed()) {
                        // Concatenating with an empty string turns formatCoins' result into text
                        // whatever type it returns.
                        activity.binding.header.coinText.setText("" + FanUtils.formatCoins(UserSession.getCoinBalance(activity)));
                        activity.updateNotificationBadge();
                    }
                });
                break;
            }
            case 20:
                // ContactListFragment, 3 s after its view is made: reloads the chats as onResume does.
                ((ContactListFragment) this.a).search(((ContactListFragment) this.a).searchQuery);
                break;
            default:
                throw new IllegalStateException("RefreshSteps: no case " + this.b);
        }
    }
}
