/*
 * One click listener serves three screens, and the action code given at construction picks the
 * branch. Code 0 sends a follow request for a row of the following list. Code 1 switches a comment
 * row between a normal look and a greyed look that offers deletion. Any other code closes a dialog
 * and opens a merchant link in the web view screen. Each branch casts owner, target and data to
 * its own types, so the caller must pass the objects that branch expects or the click throws
 * ClassCastException.
 */
package chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.binding.FollowItemBinding;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.WebviewActivity;
import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;

import models.FollowSuggestion;

import app.network.ApiRequest2;

import org.json.JSONObject;

import app.feed2.AnimationPresets;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * These fields are untyped so one class can serve every branch, and their runtime types depend
     * on the action code.
     */
    public final Object owner, target, data;
    /**
     * The position is fixed when the listener is created, and later changes to the list do not
     * update it.
     */
    public final int position, action;

    public ActionClickListener3(Object _owner, Object _target, Object _data, int _position, int _action) {
        this.action = _action;
        this.owner = _owner;
        this.target = _target;
        this.data = _data;
        this.position = _position;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                FollowingListAdapter _adapter = (FollowingListAdapter) owner;
                FollowingListAdapter.FollowingViewHolder _holder = (FollowingListAdapter.FollowingViewHolder) target;
                FollowSuggestion item = (FollowSuggestion) data;
                // The button animates on every tap before the network check, so it plays even when
                // no request is sent.
                AnimationPresets.startAnimation(_holder.binding.followButton);
                // Without a network connection no request is built, and the else branch below runs
                // instead.
                if (NetworkUtils.isNetworkAvailable(_adapter.activity)) {
                    String followUsername = item.username;
                    FollowItemBinding binding = _holder.binding;
                    try {
                        JSONObject params = new JSONObject();
                        // The body pairs the signed-in user's stored name with the tapped row's
                        // username, and time is the device clock in epoch milliseconds.
                        params.put("username", PrefUtils.getUsername(_adapter.activity));
                        params.put("followusername", followUsername);
                        params.put("type", "fan");
                        params.put("time", System.currentTimeMillis());
                        // Nothing more is done with the request object here. The reply goes to
                        // FollowingFollowCallback, which receives the adapter, the row binding and
                        // this listener's captured position.
                        new ApiRequest2(new FollowingFollowCallback(_adapter, binding, position), "savefollowers", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Activity activity = _adapter.activity;
                    androidx.camera.core.b0_2.c(activity, com.lorberex.sportsfan.footballfan.R.string.please_check_your_network_connection_, activity);
                }
                break;
            }
            case 1: {
                NewsCommentAdapter _adapter = (NewsCommentAdapter) owner;
                NewsCommentAdapter.CommentHolder _holder = (NewsCommentAdapter.CommentHolder) target;
                ColorDrawable clrDrawable = (ColorDrawable) data;
                int _position = position;

                // While the follow button is visible, a tap only resets the row to white and the
                // toggle below does not run.
                if (_holder.followButton.getVisibility() == View.VISIBLE) {
                    _holder.container.setBackgroundColor(ContextCompat.getColor(_adapter.activity, R.color.white));
                } else {
                    // The toggle compares the drawable's color with resource colors, so data must
                    // be a ColorDrawable, and a color that matches neither resource changes
                    // nothing.
                    if (clrDrawable.getColor() == ContextCompat.getColor(_adapter.activity, R.color.white)) {
                        // Going from white to the seen color hides the badge, greys the text and
                        // turns the divider into a clickable delete control.
                        _holder.container.setBackgroundColor(ContextCompat.getColor(_adapter.activity, com.lorberex.sportsfan.footballfan.R.color.story_ring_seen));
                        _holder.badge.setVisibility(View.GONE);
                        _holder.divider.setVisibility(View.VISIBLE);
                        _holder.divider.setClickable(true);
                        _holder.username.setTextColor(ContextCompat.getColor(_adapter.activity, com.lorberex.sportsfan.footballfan.R.color.dark_60));
                        _holder.comment.setTextColor(ContextCompat.getColor(_adapter.activity, com.lorberex.sportsfan.footballfan.R.color.dark_60));
                        // The delete listener gets the position captured when this listener was
                        // created.
                        _holder.divider.setOnClickListener(_adapter.new DeleteCommentListener(_position));
                    } else if (clrDrawable.getColor() == ContextCompat.getColor(_adapter.activity, com.lorberex.sportsfan.footballfan.R.color.story_ring_seen)) {
                        // Going from the seen color back to white hides the divider and restores
                        // the badge, which is not clickable, along with black text.
                        _holder.container.setBackgroundColor(ContextCompat.getColor(_adapter.activity, R.color.white));
                        _holder.divider.setVisibility(View.GONE);
                        _holder.badge.setVisibility(View.VISIBLE);
                        _holder.username.setTextColor(ContextCompat.getColor(_adapter.activity, R.color.black));
                        _holder.comment.setTextColor(ContextCompat.getColor(_adapter.activity, R.color.black));
                        _holder.badge.setImageDrawable(_adapter.activity.getDrawable(com.lorberex.sportsfan.footballfan.R.drawable.badge2));
                        _holder.badge.setClickable(false);
                    }
                }
                break;
            }
            default: {
                android.app.Dialog __dialog = (Dialog) target;
                String url = (String) data;
                int id = position;

                ProductDetailActivity _owner = (ProductDetailActivity) owner;

                // This is set before the intent is built so that the webFrom extra carries the
                // referral source.
                _owner.fromSource = "MerchantReferral";

                // The dialog that held the tapped link closes before the web screen starts.
                __dialog.dismiss();

                Intent i = new Intent(_owner.activity, WebviewActivity.class);
                i.putExtra("is_notification", true);
                i.putExtra("weburl", url);
                i.putExtra("websubject", _owner .productName);
                i.putExtra("webFrom", _owner .fromSource);
                i.putExtra("id", _owner .productId);
                i.putExtra("merchantID", _owner .merchantId);
                // In this branch, position carries a referral id rather than a list index.
                i.putExtra("referralID", id);
                // The web screen is started from the owning activity, while the intent itself uses
                // _owner.activity as its context.
                _owner.startActivity(i);
                break;
            }
        }
    }
}
