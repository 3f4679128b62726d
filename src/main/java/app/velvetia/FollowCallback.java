/*
 * Handles the reply to a follow request sent from the feed. On success it reads the first
 * responseData entry and sets the status TextView to the following or follow text and color. It
 * then gives every post by that user a detail of "true" or "false", including each child of a
 * contentGroup post, and refreshes the feed adapter. Failed replies and errors are only logged.
 */
package app.velvetia;

import app.dalbevia.NftPostFragment;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import app.feed2.FanUtils;
import app.network.ApiRequest2;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FollowCallback implements ApiRequest2.ApiCallback {
    public final Integer userId;
    public final NftPostFragment.FeedListHolder fragment;
    public final TextView statusView;

    /**
     * userId is used below as an index into the fragment's updates list, not compared with any id.
     */
    public FollowCallback(NftPostFragment.FeedListHolder baseViewListener, Integer userId, TextView textView) {
        this.fragment = baseViewListener;
        this.userId = userId;
        this.statusView = textView;
    }

    @Override
    public void onError(Throwable error) {
        FanUtils.logDebug("FollowTask  failed from api ::" + error.getMessage());
        error.printStackTrace();
    }

    @Override
    @SuppressLint(value={"NotifyDataSetChanged"})
    public void onSuccess(JSONObject response) {
        if(response.optBoolean("success")) {
            JSONArray responseData = response.optJSONArray("responseData");
            // requireNonNull makes a success reply that has no responseData throw a
            // NullPointerException here.
            Objects.requireNonNull(responseData);
            String followUsername = responseData.optJSONObject(0).optString("followusername");
            // When the reply has no followusername, the author of the update at index userId is
            // used instead: userId 4 takes updates[4].author.
            if(followUsername.isEmpty()) {
                followUsername = this.fragment.fragment.updates.get(this.userId).author;
            }

            FanUtils.logDebug("-->Home----TimeLineAdapter::un::" + followUsername);
            JSONArray followData = response.optJSONArray("responseData");
            Objects.requireNonNull(followData);
            if(followData.optJSONObject(0).optBoolean("followed")) {
                FanUtils.logDebug("-->Home----TimeLineAdapter::Followed is true ::");
                this.statusView.setText(NftPostFragment.activity.getString(R.string.following_fan));
                this.statusView.setTextColor(ContextCompat.getColor(NftPostFragment.activity, R.color.colorPrimary));
                int i = 0;
                while(i < this.fragment.fragment.updates.size()) {
                    FanUpdate update = this.fragment.fragment.updates.get(i);
                    // Usernames are compared without regard to case, so "Fan" and "fan" count as
                    // the same author. Updates whose author is null are skipped.
                    if(update.author != null && update.author.equalsIgnoreCase(followUsername)) {
                        // Only the fanStory, news and contentGroup labels are changed. For a
                        // contentGroup it is the children that get the flag, not the group itself.
                        if(update.label.equals("fanStory")) {
                            update.detail = "true";
                        }

                        if(update.label.equals("news")) {
                            update.detail = "true";
                        }

                        if(update.label.equals("contentGroup")) {
                            for(int child = 0; child < update.children.size(); ++child) {
                                update.children.get(child).detail = "true";
                            }
                        }

                        // notifyDataSetChanged is called once for each matching update, not once
                        // after the loop ends.
                        this.fragment.fragment.notifyDataSetChanged();
                    }

                    ++i;
                }
            }
            else {
                FanUtils.logDebug("-->Home----TimeLineAdapter::Followed is false ::");
                this.statusView.setText(NftPostFragment.activity.getString(R.string.follow_fan));
                this.statusView.setTextColor(ContextCompat.getColor(NftPostFragment.activity, R.color.md_blue_600));
                // When followed is false, this loop gives matching updates "false" in the same way
                // the loop above gives them "true".
                for(int i = 0; i < this.fragment.fragment.updates.size(); ++i) {
                    FanUpdate update = this.fragment.fragment.updates.get(i);
                    if(update.author != null && update.author.equalsIgnoreCase(followUsername)) {
                        if(update.label.equals("fanStory")) {
                            update.detail = "false";
                        }

                        if(update.label.equals("news")) {
                            update.detail = "false";
                        }

                        if(update.label.equals("contentGroup")) {
                            for(int child = 0; child < update.children.size(); ++child) {
                                update.children.get(child).detail = "false";
                            }
                        }

                        this.fragment.fragment.notifyDataSetChanged();
                    }
                }

                // Only this branch makes the status view visible; the followed branch leaves its
                // visibility as it was.
                this.statusView.setVisibility(View.VISIBLE);
            }

            return;
        }

        FanUtils.logDebug("Home--TimeLineAdapter FollowTask Failed!!!!");
    }
}
