/*
 * Closes an ad impression. showImpression builds one action that marks the state, calls
 * dismissImpression to detach and release its view, hides the view, resets orientation, restores
 * saved system UI flags and finally hands the state to the controller. A deferred state stores
 * that action instead of running it. dismissImpression also clears currentRequest, cancels the
 * shared timer and finishes the hosting activity when it is a CBImpressionActivity. The
 * activeState reference is read, not written, to decide whether the orientation lock may be
 * released.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import com.chartboost.sdk.view.CBImpressionActivity;

import java.util.concurrent.atomic.AtomicReference;

import impression.ImpressionState;
import util.ActivityUtils;

public final class ImpressionPresenter 
{

    public final ImpressionController controller;

    public final AtomicReference<ViewState> activeState;

    public final Timer2 timer;

    public ImpressionPresenter(ImpressionController controller, Timer2 timer, AtomicReference<ViewState> activeState)
    {
        this.controller = controller;
        this.timer = timer;
        this.activeState = activeState;
    }
    /**
     * -1 means no flags are saved; it is restored only for stage 2 or 3 and then reset to -1.
     */
    public int savedUiVisibility = -1;
    public ImpressionRequest currentRequest = null;

    public final void showImpression(ImpressionState state)
    {
        CBImpressionActivity impressionActivity;
        // Captured now, so the action still has the activity after dismissImpression clears
        // fragment.activity.
        impressionActivity = state.fragment.activity;
        Runnable runnable = new Runnable() 
        {
            @Override
            public final void run() 
            {
                state.status = 5;
                int orientation = state.config.orientation;
                if (orientation == 0)
                {
                    // An unset orientation of 0 is replaced by 6 before dispatching.
                    orientation = 6;
                }
                Activity activity = (Activity) impressionActivity;
                // Runs before hiding the view, so the view is already detached and released; the
                // state status ends as 6, set by the dismiss call.
                dismissImpression(state);
                ViewHolder impressionView = state.viewHolder;
                if(impressionView!=null)
                {
                    View view = impressionView.view;
                    if(view!=null)
                    {
                        // 8 is View.GONE.
                        view.setVisibility(8);
                    }
                }
                ViewState current = activeState.get();
                if (activity != null && !ActivityUtils.isFinishing(activity) &&
                        current.canRotate && current.isActive)
                {
                    // -1 is SCREEN_ORIENTATION_UNSPECIFIED, handing orientation back to the
                    // system; this is skipped for a missing or finishing activity.
                    activity.setRequestedOrientation(-1);
                }
                if (savedUiVisibility != -1)
                {
                    int stage = state.stage;
                    if ((stage == 2) || (stage == 3))
                    {
                        activity.getWindow().getDecorView()
                                .setSystemUiVisibility(savedUiVisibility);
                        savedUiVisibility = -1;
                    }
                }
                // The controller is notified last, after all view and window changes.
                controller.dispatch(orientation, state, null, false);
            }
        };
        // a deferred impression keeps the action to run it later
        if(state.deferred)
        {
            state.pendingAction = runnable;
            return;
        }
        runnable.run();
    }

    /**
     * Sets status 6 and removes the view only when it still has a parent; errors from removal are
     * swallowed so the rest of the teardown still runs.
     */
    public final void dismissImpression(ImpressionState impressionState)
    {
        ViewHolder viewHolder;
        Activity activity;

        impressionState.status = 6;
        if(impressionState.container!=null)
        {
            try
            {
                viewHolder = impressionState.viewHolder;
                if (viewHolder != null && viewHolder.view != null)
                {
                    if (viewHolder.view.getParent() != null)
                    {
                        impressionState.container.removeView(impressionState.viewHolder.view);
                    }
                }
            } catch (Exception ignored)
            {

            }
            impressionState.container = null;
        }
        viewHolder = impressionState.viewHolder;
        if(viewHolder!=null&&impressionState.stage!=4)
        {
            // A view at stage 4 is kept rather than released.
            viewHolder.release();
        }
        if(impressionState.releaseOnDismiss)
        {
            impressionState.viewHolder = null;
        }
        currentRequest = null;
        timer.cancel();
        FixtureDetailFragment fragment = impressionState.fragment;
        activity = fragment.activity;
        if (activity instanceof CBImpressionActivity)
        {
            // The fragment's reference is cleared before finish, so a later call does not finish
            // the same activity again.
            fragment.activity = null;
            activity.finish();
        }
    }
}
