/*
 * Handles the reply to a report request from ReportIssueActivity. On success it finds the reported
 * update in the shared fanUpdates list by id, marks it reported and removes it. It then sends a
 * report email with the reporter's stored username, nickname and email, the reported user, the
 * update id and the trimmed message. Finally it closes the activity with a result. An unsuccessful
 * reply or a failed request shows the report_already_errormessage toast instead, and the activity
 * stays open.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Intent;

import com.lorberex.sportsfan.footballfan.model.FanUpdate;

import app.network.ApiRequest2;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import java.util.Objects;

import org.json.JSONObject;

public final class ReportIssueCallback implements ApiRequest2.ApiCallback {
    public final ReportIssueActivity activity;

    public ReportIssueCallback(ReportIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        if (json.optBoolean("success")) {
            FanUpdate follow = null;
            if (FootBallFanApp.fanUpdates.size() > 0) {
                for (int k = 0; k < FootBallFanApp.fanUpdates.size(); k++) {
                    // The matched entry is kept in follow for the email below before it is taken
                    // out of the shared list.
                    if (this.activity.updateId == FootBallFanApp.fanUpdates.get(k).id) {
                        follow = FootBallFanApp.fanUpdates.get(k);
                        FanUpdate fanUpdate = FootBallFanApp.fanUpdates.get(k);
                        fanUpdate.reported = true;
                        FootBallFanApp.fanUpdates.remove(fanUpdate);
                    }
                }
            }
            // The two branches differ only in the last argument. Typed text is sent trimmed, so
            // input "  spam " sends "spam". Blank input sends an empty string.
            if (this.activity.messageInput.getText().toString().trim().length() > 0) {
                try {
                    String reporter = PrefUtils.getUsername(this.activity.context);
                    // If no update matched, follow is null and this throws. The catch prints the
                    // stack trace, and the activity still sets its result and finishes below.
                    Objects.requireNonNull(follow);
                    String reportedUser = follow.username;
                    FanUtils.prepareContent(follow.caption);
                    FanUtils.reportEmail(reporter,
                            reportedUser,
                            String.valueOf(follow.id),
                            PrefUtils.getNickname(this.activity.context),
                            PrefUtils.getEmail(this.activity.context),
                            this.activity.messageInput.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    String reporter = PrefUtils.getUsername(this.activity.context);
                    // Same rule as the branch above: with no matched update, the email is skipped
                    // and the activity still finishes.
                    Objects.requireNonNull(follow);
                    String reportedUser = follow.username;
                    FanUtils.prepareContent(follow.caption);
                    FanUtils.reportEmail(reporter,
                            reportedUser,
                            String.valueOf(follow.id),
                            PrefUtils.getNickname(this.activity.context),
                            PrefUtils.getEmail(this.activity.context), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent();
            // -1 is Activity.RESULT_OK, which tells the calling activity that the report went
            // through.
            this.activity.setResult(-1, intent);
            this.activity.finish();
        } else {
            FanUtils.showToastMessage(this.activity.context, this.activity.getString(R.string.report_already_errormessage));
        }
    }

    @Override
    public final void onError(Throwable t) {
        // A failed request shows the same message as an unsuccessful reply.
        FanUtils.showToastMessage(this.activity.context, this.activity.getString(R.string.report_already_errormessage));
    }
}
