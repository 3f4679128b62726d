package androidx.camera.core.processing;

import android.app.Activity;
import android.content.Intent;

import androidx.camera.core.ImageProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.impl.mediation.debugger.ui.a.d_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.lorberex.sportsfan.footballfan.UserActivity;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import app.velvetia.ActivityHolder;

import models.FollowSuggestion;

import emoji.EmojiKeyListener;
import ads.listener.ChangeListener;

import unnamed.BuilderFactory;

/**
 * kind is used only by invoke(Object). onChanged, attachCompleter and onActivityCreated always
 * cast first and second to their own fixed types.
 */
public final class f_2 implements CallbackToFutureAdapter.Resolver, ListenerSet.Event, p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2,
        com.google.android.exoplayer2.util.ListenerSet.Event, EmojiKeyListener, ChangeListener {
    // Selects which captured call invoke() forwards to.
    public final int kind;
    public final Object first;
    public final Object second;

    public f_2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onChanged(int type, int position) {
        ActivityHolder holder = (ActivityHolder) this.first;
        ActivityHolder.SuggestionHolder suggestionHolder = (ActivityHolder.SuggestionHolder) this.second;
        // Logged-out users go to email OTP if sign-up is filled but the email is unverified, and
        // to the mobile screen otherwise.
        if (PrefUtils.isLoggedIn(ActivityHolder.activity)) {
            // Type 1 follows the suggested user; any other type opens a chat with them.
            if (type == 1) {
                FanUtils.logDebug("followSimilarPeople ::type 1.1");
                // An out-of-range position hides the suggestion container instead of following.
                if (position >= 0 && position < holder.suggestions.size()) {
                    FanUtils.logDebug(BuilderFactory.newBuilder("followSimilarPeople ::type 1.1::size::").append(holder.suggestions.size()).toString());
                    // An entry of any other type is only logged and stays in the list.
                    if (holder.suggestions.get(position) instanceof FollowSuggestion) {
                        FollowSuggestion followSuggestion = (FollowSuggestion) holder.suggestions.get(position);
                        // The row is removed and the adapter notified before the follow task
                        // starts, so the item disappears at once. The task receives the now-stale
                        // position.
                        holder.suggestions.remove(position);
                        FanUtils.logDebug("followSimilarPeople ::type 1.1::remove::" + position);
                        holder.adapter.notifyItemRemoved(position);
                        // Disabled so repeated taps can't start a second follow for the same
                        // suggestion.
                        suggestionHolder.binding.suggestionLayout.followButton.setClickable(false);
                        holder.new FollowTask(position, followSuggestion, holder.adapter).execute(new String[0]);
                    } else {
                        FanUtils.logDebug("The object at position " + position + " is not of type FollowerModel");
                    }
                } else {
                    suggestionHolder.binding.suggestionLayout.container.setVisibility(8);
                }
            } else if (holder.suggestions.size() > 0) {
                String jid = holder.suggestions.get(position).username + "@im.server.example/Smack".split("/")[0];
                Intent intent = new Intent(ActivityHolder.activity, UserActivity.class);
                intent.putExtra("com.lorberex.sportsfan.footballfan.To", jid);
                intent.putExtra("positionToRemove", position);
                FanUtils.logDebug("followSimilarPeople:position::" + position);
                intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
                ActivityHolder.activity.startActivity(intent);
            }
        } else if (PrefUtils.isSignUpPageFilled(ActivityHolder.activity) && !PrefUtils.isEmailOtpVerified(ActivityHolder.activity)) {
            Activity activity = ActivityHolder.activity;
            FanUtils.openEmailOtp(activity, PrefUtils.getTempEmail(activity));
        } else {
            FanUtils.openMobileActivity(ActivityHolder.activity);
        }
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        InternalImageProcessor processor = (InternalImageProcessor) this.first;
        return InternalImageProcessor.b((ImageProcessor.Request) this.second, processor, completer);
    }

    @Override
    public final void invoke(Object obj) {
        // Only 1 and 2 are matched; every other value uses the default branch.
        switch (this.kind) {
            case 1:
                DefaultAnalyticsCollector.w((AnalyticsListener.EventTime) this.first, (DeviceInfo) this.second, (AnalyticsListener) obj);
                return;
            case 2:
                com.applovin.exoplayer2.a.a_2.V((com.applovin.exoplayer2.a.b_2.a_2) this.first, (ac_2) this.second,
                        (com.applovin.exoplayer2.a.b_2) obj);
                return;
            default:
                AnalyticsCollector.q((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first,
                        (DecoderCounters) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj);
                return;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        d_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) this.first, (o_2) this.second, (MaxDebuggerAdUnitDetailActivity) activity);
    }
}
