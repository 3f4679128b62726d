/*
 * Handles taps on a follow-suggestion row. first is the ActivityHolder that owns the suggestion
 * list and adapter, second is the tapped row's holder, and onChanged reads both on every call. For
 * a signed-in user, type 1 removes the suggestion and starts a follow task, and other types open a
 * chat with the suggested user; signed-out users go to a verification or sign-in screen. All
 * screens start from the static ActivityHolder.activity, so it must be set before a tap arrives.
 */
package androidx.camera.core.processing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.UserActivity;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import app.velvetia.ActivityHolder;

import models.FollowSuggestion;

import emojilisteners.EmojiKeyListener;
import ads.listener.ChangeListener;

import unnamed.CvcHelpers;

/**
 * onChanged casts first and second to its own fixed types. kind selected among the callbacks
 * merged here from library code, which are left out (see README).
 */
public final class FollowSuggestionListener implements EmojiKeyListener, ChangeListener {
    // Selects which captured call invoke() forwards to.
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The kind comes first in this constructor, before the two bound objects.
     */
    public FollowSuggestionListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onChanged(int type, int position) {
        // The casts run on every call, so a listener built with other object types fails here with
        // ClassCastException.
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
                    FanUtils.logDebug(CvcHelpers.startBuilder("followSimilarPeople ::type 1.1::size::").append(holder.suggestions.size()).toString());
                    // An entry of any other type is only logged and stays in the list.
                    if (holder.suggestions.get(position) instanceof FollowSuggestion) {
                        FollowSuggestion followSuggestion = (FollowSuggestion) holder.suggestions.get(position);
                        // The row is removed and the adapter notified before the follow task
                        // starts, so the item disappears at once. The task receives the now-stale
                        // position.
                        holder.suggestions.remove(position);
                        FanUtils.logDebug("followSimilarPeople ::type 1.1::remove::" + position);
                        // The notification follows the removal so that the adapter's item count
                        // already reflects the shorter list.
                        holder.adapter.notifyItemRemoved(position);
                        // Disabled so repeated taps can't start a second follow for the same
                        // suggestion.
                        suggestionHolder.binding.suggestionLayout.followButton.setClickable(false);
                        // The task gets an empty argument array; its inputs are the position,
                        // suggestion and adapter passed to its constructor.
                        holder.new FollowTask(position, followSuggestion, holder.adapter).execute(new String[0]);
                    } else {
                        FanUtils.logDebug("The object at position " + position + " is not of type FollowerModel");
                    }
                } else {
                    suggestionHolder.binding.suggestionLayout.container.setVisibility(View.GONE);
                }
            } else if (position >= 0 && position < holder.suggestions.size()) {
                // split binds to the string literal alone, so the jid is the username followed by
                // the part of the fixed suffix before the slash.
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
            // getTempEmail supplies the address the OTP screen is opened for.
            FanUtils.openEmailOtp(activity, PrefUtils.getTempEmail(activity));
        } else {
            FanUtils.openMobileActivity(ActivityHolder.activity);
        }
    }
}
