/*
 * Handles the confirm button of a delete dialog. It dismisses the dialog, builds a JSON body with
 * the fan update id and the current username, and sends it as a "deletefanupdate" ApiRequest2. The
 * RemoveFanUpdateCallback gets the screen and both indexes. When the group at groupIndex is
 * labelled "contentGroup", the item is looked up among that group's children.
 */
package app.velvetia;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import app.feed2.PrefUtils;
import app.network.ApiRequest2;

public final class DeleteFanUpdateClickListener implements DialogInterface.OnClickListener {
    public final int itemIndex;
    public final ActivityHolder screen;
    public final int groupIndex;

    public DeleteFanUpdateClickListener(ActivityHolder screen, int itemIndex, int groupIndex) {
        this.screen = screen;
        this.itemIndex = itemIndex;
        this.groupIndex = groupIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityHolder screen = this.screen;
        int itemIndex = this.itemIndex;
        int groupIndex = this.groupIndex;

        // The dialog is dismissed first, so it closes even when the list is empty or building the
        // JSON fails.
        screen.dialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject();
            // If no fan updates are loaded, no request is sent.
            if (!screen.fanUpdates.isEmpty()) {
                if (screen.fanUpdates.get(groupIndex).label.equals("contentGroup")) {
                    jsonObject.put("fanupdateid", screen.fanUpdates.get(groupIndex).children.get(itemIndex).id);
                } else {
                    // Here itemIndex indexes the top-level list directly; groupIndex was only used
                    // to choose this branch.
                    jsonObject.put("fanupdateid", screen.fanUpdates.get(itemIndex).id);
                }
                jsonObject.put("username", PrefUtils.getUsername(ActivityHolder.activity));
                new ApiRequest2(new RemoveFanUpdateCallback(screen, groupIndex, itemIndex), "deletefanupdate", jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
