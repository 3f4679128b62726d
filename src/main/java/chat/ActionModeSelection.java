/*
 * Keeps the action mode for a list selection. startActionMode finds
 * startActionMode(ActionMode.Callback) on the list view's Activity by reflection, calls it with
 * the adapter as the callback, and stores the result in actionMode. isActive, updateTitle and
 * onFinish all act on that stored mode.
 */
package chat;

import android.app.Activity;
import android.view.ActionMode;
import android.widget.BaseAdapter;

import java.lang.reflect.Method;

public class ActionModeSelection extends MatchListFragment {

    public ActionMode actionMode;

    public ActionModeSelection(final BaseAdapter baseAdapter) {
        super(baseAdapter);
    }

    @Override
    public final void onFinish() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public final void startActionMode() {
        try {
            final Activity activity = (Activity) listView.getContext();
            final Method method =
                    activity.getClass().getMethod("startActionMode", ActionMode.Callback.class);
            // The adapter must implement ActionMode.Callback. If the lookup, the call or the cast
            // fails, the error is printed and actionMode keeps its old value.
            actionMode = (ActionMode) method.invoke(activity, adapter);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean isActive() {
        return actionMode != null;
    }

    @Override
    public final void updateTitle(final String title) {
        actionMode.setTitle(title);
    }
}
