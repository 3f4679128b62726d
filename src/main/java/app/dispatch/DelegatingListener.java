package app.dispatch;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.widget.NestedScrollView;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.applovin.exoplayer2.m.m;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.navigation.NavigationBarView;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.razorpay.o2_2;
import com.lorberex.sportsfan.footballfan.FollowerListActivity;
import com.lorberex.sportsfan.footballfan.NewsFeedDetailActivity;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;

import app.feed2.FanUtils;

import ads.listener.ChangeListener;

import adapter.ResultAdapter;

// Delegates each listener callback to one captured target; kind picks the target for attachCompleter.
public final class DelegatingListener implements CallbackToFutureAdapter.Resolver, DoubleFunction, ListenerSet.IterationFinishedEvent, NavigationBarView.OnItemSelectedListener, m.b_2.a_2, com.google.android.exoplayer2.util.ListenerSet.Event, ProgressiveMediaExtractor.Factory, Deferred.DeferredHandler, Continuation, OnSuccessListener, NestedScrollView.OnScrollChangeListener, ChangeListener, ResultAdapter.OnChangeListener {

    public final int kind;
    public final Object target;

    /**
     * Only attachCompleter looks at kind. Every other method casts target to its own type, so an
     * instance is usable only through the interface its target matches.
     */
    public DelegatingListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(int index, int adapterPos) {
        UserSearchActivity activity = (UserSearchActivity) target;
        try {
            FanUtils.log(":::NewsFeedDetailActivity:intent from search activity");
            Intent intent = new Intent(activity.context, NewsFeedDetailActivity.class);
            // The index argument is unused; adapterPos picks the search result. A non-numeric id
            // or an out-of-range position is caught and printed, and no screen opens.
            intent.putExtra("id", Integer.parseInt(activity.searchResults.get(adapterPos).getId()));
            activity.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onScrollChange(NestedScrollView scrollView, int x, int y, int oldX, int oldY) {
        FollowerListActivity activity = (FollowerListActivity) target;
        // With no children, getChildAt(-1) returns null and only the log line runs.
        View lastChild = scrollView.getChildAt(scrollView.getChildCount() - 1);
        if (lastChild != null) {
            // scrolled down to the bottom: load the next page
            if (y >= lastChild.getMeasuredHeight() - scrollView.getMeasuredHeight() && y > oldY) {
                activity.binding.progressBar.setVisibility(View.VISIBLE);
                activity.loadNextPage();
            } else {
                // Any other scroll event hides the progress bar.
                activity.binding.progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            FanUtils.log("else");
        }
    }

    @Override
    public final void onSuccess(Object o) {
        // The success value is ignored; success only triggers registering the SMS receiver.
        o2_2 checkout = (o2_2) target;
        IntentFilter localIntentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // The permission argument limits delivery to senders holding that permission.
        checkout.a.registerReceiver(checkout.z, localIntentFilter,
                "com.google.android.gms.auth.api.phone.permission.SEND", null);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kind 0 resolves through the camera control; any other kind treats target as a
        // ListenableFuture.
        switch (kind) {
            case 0: {
                    return Camera2CameraControl.e((Camera2CameraControl) target, completer);
                }
            default: {
                    return Futures.a((ListenableFuture) target, completer);
                }
        }
    }

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor() {
        return ProgressiveMediaSource.Factory.b((ExtractorsFactory) target);
    }

    @Override
    public final void handle(Provider provider) {
        AnalyticsDeferredProxy.a((AnalyticsDeferredProxy) target, provider);
    }

    @Override
    public final double invoke(double value) {
        return Rgb.d((TransferParameters) target, value);
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsCollector.o((AnalyticsListener.EventTime) target, (AnalyticsListener) listener);
    }

    @Override
    public final void invoke(Object listener, FlagSet flags) {
        SimpleBasePlayer.a0((SimpleBasePlayer) target, (Player.Listener) listener, flags);
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        m.a((m) target, display);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return NavigationUI.c((NavController) target, item);
    }

    @Override
    public final Object then(Task task) {
        return Utils.b((TaskCompletionSource) target, task);
    }
}
