/*
 * Starts the report-issue flow for one fan update. It refreshes the list, then checks the network
 * and login. With both, it opens ReportIssueActivity for a result, passing the update id and its
 * base64-decoded title. Without login it opens the mobile screen; without a network it passes a
 * string resource id to b0_2.c. Under a "contentGroup" group the entry is one of that group's
 * children; otherwise itemIndex addresses the top-level list.
 */
package app.velvetia;

import android.content.Intent;
import android.view.View;

import androidx.camera.core.b0_2;

import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;

import com.lorberex.sportsfan.footballfan.ReportIssueActivity;

public final class ReportIssueClickListener implements View.OnClickListener {
    public final int itemIndex;
    public final ActivityHolder screen;
    public final int groupIndex;

    public ReportIssueClickListener(ActivityHolder screen, int itemIndex, int groupIndex) {
        this.screen = screen;
        this.itemIndex = itemIndex;
        this.groupIndex = groupIndex;
    }

    @Override
    public final void onClick(View v) {
        ActivityHolder screen = this.screen;
        int itemIndex = this.itemIndex;
        int groupIndex = this.groupIndex;

        // refreshList runs before any check, so it happens even when no screen opens.
        screen.refreshList();
        if (NetworkUtils.isNetworkAvailable(ActivityHolder.activity)) {
            if (PrefUtils.isLoggedIn(ActivityHolder.activity)) {
                // headLine stays empty if the title decodes to an empty string or decoding throws.
                String headLine = "";
                try {
                    if (screen.fanUpdates.get(groupIndex).label.equals("contentGroup")) {
                        if (!FanUtils.base64Decode(screen.fanUpdates.get(groupIndex).children.get(itemIndex).title).isEmpty()) {
                            headLine = FanUtils.base64Decode(screen.fanUpdates.get(groupIndex).children.get(itemIndex).title);
                        }
                    } else {
                        if (!FanUtils.base64Decode(screen.fanUpdates.get(itemIndex).title).isEmpty())
                            headLine = FanUtils.base64Decode(screen.fanUpdates.get(itemIndex).title);
                    }
                } catch (Exception e) {
                    // A failure here only leaves headLine empty, and the report screen still
                    // opens.
                    e.printStackTrace();
                }
                Intent intent = new Intent(ActivityHolder.activity, ReportIssueActivity.class);
                // The id is looked up with the same group test as the title above, so both
                // describe the same entry.
                if (screen.fanUpdates.get(groupIndex).label.equals("contentGroup")) {
                    intent.putExtra("fanupdateid", screen.fanUpdates.get(groupIndex).children.get(itemIndex).id);
                } else {
                    intent.putExtra("fanupdateid", screen.fanUpdates.get(itemIndex).id);
                }
                intent.putExtra("fanupdatetitle", headLine);
                // The result returns to ActivityHolder.activity's onActivityResult under request
                // code 6325.
                ActivityHolder.activity.startActivityForResult(intent, 6325);
            } else {
                FanUtils.openMobileActivity(ActivityHolder.activity);
            }
        } else {
            b0_2.c(ActivityHolder.activity, 2132017950, ActivityHolder.activity);
        }
    }
}
