/*
 * Shared list item click handler for several screens. The type given at construction chooses which
 * activity the stored AppCompatActivity is cast to and what a tap does. Type 0 checks a row in a
 * block list. Type 1 acts on an entry of the app-wide notification message list. Type 2 opens a
 * team screen for a tapped category row. Any other type saves the chosen wallpaper and closes the
 * screen. The cast must match the type, or the first tap throws ClassCastException.
 */
package app.callbacks;

import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chatdb.ChatDbHelper;
import app.feed2.FanUtils;
import app.feed2.UserSession;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.BlockFanStoryContactActivity;
import com.lorberex.sportsfan.footballfan.FixtureDetailActivity;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.NewsFeedDetailActivity;
import com.lorberex.sportsfan.footballfan.NotificationActivity;
import com.lorberex.sportsfan.footballfan.SelectTeamActivity;
import com.lorberex.sportsfan.footballfan.TeamCategoryActivity;
import com.lorberex.sportsfan.footballfan.TeamSearchActivity;
import com.lorberex.sportsfan.footballfan.UserActivity;
import com.lorberex.sportsfan.footballfan.ViewTeamListActivity;
import com.lorberex.sportsfan.footballfan.WallPaperLibraryActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;

import org.json.JSONObject;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Branch selector for onItemClick: 0, 1 and 2 have their own cases, and every other value
     * takes the wallpaper path.
     */
    public final int type;
    public final AppCompatActivity activity;

    public ListItemClickListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (this.type) {
            case 0:
                final BlockFanStoryContactActivity blockActivity = (BlockFanStoryContactActivity) this.activity;
                // Subtracts the header row count from the tapped position. With one header, a tap
                // at position 3 checks item 2; tapping the header gives -1 and nothing is checked.
                final int selection = i - blockActivity.listView.getHeaderViewsCount();
                if (selection >= 0) {
                    blockActivity.listView.setItemChecked(selection, true);
                    return;
                }
                return;
            case 1:
                final NotificationActivity notificationActivity = (NotificationActivity) this.activity;
                FanUtils.logDebug(":::NotificationActivity:listView.setOncClickListener");
                // Position i indexes FootBallFanApp.messageList directly, so the list shown must
                // have no header rows and must keep the same order as messageList.
                String notificationEvent = FootBallFanApp.messageList.get(i).appScreen;
                // The item is marked read in memory before dispatch, so this happens even when
                // appScreen matches no branch. A null appScreen would throw on the comparison
                // below.
                FootBallFanApp.messageList.get(i).isRead = 1;
                FanUtils.logDebug("notification_Event ::" + notificationEvent);
                if (notificationEvent.equalsIgnoreCase("Profile")) {
                    // Only follow notifications whose followType is fan open a profile; any other
                    // follow type does nothing beyond marking the item read.
                    if (FootBallFanApp.messageList.get(i).followType.equals("fan")) {
                        // Builds a chat JID from the follow username and a fixed server part. The
                        // same string is passed to UserActivity and used to look up the contact
                        // type.
                        String userJid = FootBallFanApp.messageList.get(i).followUsername + "@" + "chat.sportsclub.example";
                        Intent i1 = new Intent(notificationActivity.activity, UserActivity.class);
                        i1.putExtra("com.lorberex.sportsfan.footballfan.To", userJid);
                        // Looks up the contact type in the local chat database so UserActivity is
                        // opened with the matching chat type.
                        int typeOfChat = ChatDbHelper.getInstance(notificationActivity.activity).getContactType(userJid);
                        i1.putExtra("com  .lorberex.sportsfan.footballfan.chattype", typeOfChat);
                        notificationActivity.startActivity(i1);
                        return;
                    }
                    return;
                }
                if (notificationEvent.equalsIgnoreCase("FanStory")) {
                    // sourceItemId holds the story, news, slider or fixture id, depending on
                    // appScreen.
                    int storyId = FootBallFanApp.messageList.get(i).sourceItemId;
                    notificationActivity.startActivity(new Intent(notificationActivity.activity, FanUpdateDetailActivity.class).putExtra("id", storyId));
                    return;
                } else if (notificationEvent.equalsIgnoreCase("News")) {
                    int newsId = FootBallFanApp.messageList.get(i).sourceItemId;
                    FanUtils.logDebug(":::NewsFeedDetailActivity:intent from NotificationActivity");
                    notificationActivity.startActivity(new Intent(notificationActivity.activity, NewsFeedDetailActivity.class).putExtra("id", newsId));
                    return;
                } else if (notificationEvent.equalsIgnoreCase("TopSlider")) {
                    final int topSliderId = FootBallFanApp.messageList.get(i).sourceItemId;
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("id", topSliderId);
                        // TopSlider entries need server data before anything can open. The id is
                        // sent with the gethomefixedbyid request, and NotificationResponseCallback
                        // handles the reply. The catch only logs failures to build or send the
                        // request.
                        new ApiRequest2(new NotificationResponseCallback(notificationActivity), "gethomefixedbyid", obj);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (notificationEvent.equalsIgnoreCase("Fixture")) {
                    final int fixtureId = FootBallFanApp.messageList.get(i).sourceItemId;
                    Intent fixtureIntent = new Intent(notificationActivity.activity, FixtureDetailActivity.class);
                    // The fixture name is sent empty; only fixtureid identifies the fixture.
                    fixtureIntent.putExtra("fixturename", "");
                    fixtureIntent.putExtra("fixtureid", fixtureId);
                    notificationActivity.startActivity(fixtureIntent);
                    return;
                } else if (notificationEvent.equalsIgnoreCase("Broadcast")) {
                    JSONObject jsonObject;
                    try {
                        // eventBody must be a JSON object string. A parse failure is logged and
                        // nothing is broadcast.
                        jsonObject = new JSONObject(FootBallFanApp.messageList.get(i).eventBody);
                        // Sent through LocalBroadcastManager with a custom action, so only
                        // receivers registered in this process for that action get the popup data.
                        // Missing keys become empty strings through optString.
                        Intent intent = new Intent("com.lorberex.sportsfan.footballfan.action.ModalPopUp.Notification");
                        intent.putExtra("title", jsonObject.optString("actionbtn"));
                        intent.putExtra("message", jsonObject.optString("message"));
                        intent.putExtra("actionBtn", jsonObject.optString("actionbtn"));
                        intent.putExtra("mediaType", jsonObject.optString("mediatype"));
                        intent.putExtra("mediaURL", jsonObject.optString("mediaurland"));
                        intent.putExtra("action", jsonObject.optString("action"));
                        intent.putExtra("link", jsonObject.optString("link"));
                        intent.putExtra("linkTitle", jsonObject.optString("linktitle"));
                        intent.putExtra("subType", jsonObject.optString("subtype"));
                        try {
                            LocalBroadcastManager.getInstance(notificationActivity).sendBroadcast(intent);
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    } catch (Exception jsonEx) {
                        jsonEx.printStackTrace();
                    }
                    return;
                } else return;
            case 2:
                final TeamCategoryActivity teamCategoryActivity = (TeamCategoryActivity) this.activity;
                FanUtils.logDebug(":::ListviewClickListener");
                // The adapter's getItem is cast to Cursor, so the category id and name are read by
                // column name from the row at position i.
                Cursor listCursor = (Cursor) teamCategoryActivity.adapter.getItem(i);
                int clubId = listCursor.getInt(listCursor.getColumnIndex("categoryid"));
                String clubTitle = listCursor.getString(listCursor.getColumnIndex("categoryname"));
                Intent i7 = teamCategoryActivity.getIntent();
                // The value extra from the intent that started TeamCategoryActivity selects the
                // next screen and the request code. A missing extra gives 0, and like any value
                // outside 1 to 6 it does nothing.
                switch (i7.getIntExtra("value", 0)) {
                    case 1:
                        FanUtils.logDebug(":::Intent1");
                        // Each case uses a distinct request code (1004 here) so the returning
                        // result can be matched to its flow. Cases 1 and 2 default isteamselection
                        // to true, while cases 3 to 5 default it to false.
                        teamCategoryActivity.startActivityForResult(new Intent(teamCategoryActivity.activity, TeamSearchActivity.class).putExtra("id", clubId).putExtra("isteamselection", i7.getBooleanExtra("isteamselection", true)).putExtra("categoryName", clubTitle), 1004);
                        return;
                    case 2:
                        FanUtils.logDebug(":::Intent2");
                        // The team-selection flow forwards the primary team and three followed
                        // team ids, each defaulting to 0, so the search screen receives the
                        // current picks.
                        teamCategoryActivity.startActivityForResult(new Intent(teamCategoryActivity.activity, TeamSearchActivity.class).putExtra("id", clubId).putExtra("isteamselection", i7.getBooleanExtra("isteamselection", true)).putExtra("isfromteamselection", i7.getBooleanExtra("isfromteamselection", false)).putExtra("categoryName", clubTitle).putExtra("primaryteam", i7.getIntExtra("primaryteam", 0)).putExtra("followed1team", i7.getIntExtra("followed1team", 0)).putExtra("followed2team", i7.getIntExtra("followed2team", 0)).putExtra("followed3team", i7.getIntExtra("followed3team", 0)), 1003);
                        return;
                    case 3:
                        FanUtils.logDebug(":::Intent3");
                        // Cases 3 and 4 build the same TeamSearchActivity intent and differ only
                        // in request code, 1002 versus 1005.
                        teamCategoryActivity.startActivityForResult(new Intent(teamCategoryActivity.activity, TeamSearchActivity.class).putExtra("id", clubId).putExtra("isteamselection", i7.getBooleanExtra("isteamselection", false)).putExtra("issupportteam", i7.getBooleanExtra("issupportteam", false)).putExtra("alreadyslectedteam", i7.getIntExtra("alreadyslectedteam", 0)).putExtra("categoryName", clubTitle), 1002);
                        return;
                    case 4:
                        FanUtils.logDebug(":::Intent4");
                        teamCategoryActivity.startActivityForResult(new Intent(teamCategoryActivity.activity, TeamSearchActivity.class).putExtra("id", clubId).putExtra("isteamselection", i7.getBooleanExtra("isteamselection", false)).putExtra("issupportteam", i7.getBooleanExtra("issupportteam", false)).putExtra("alreadyslectedteam", i7.getIntExtra("alreadyslectedteam", 0)).putExtra("categoryName", clubTitle), 1005);
                        return;
                    case 5:
                        FanUtils.logDebug(":::Intent5");
                        // Case 5 opens SelectTeamActivity instead of the search screen, with the
                        // same extras as cases 3 and 4.
                        teamCategoryActivity.startActivityForResult(new Intent(teamCategoryActivity.activity, SelectTeamActivity.class).putExtra("id", clubId).putExtra("isteamselection", i7.getBooleanExtra("isteamselection", false)).putExtra("issupportteam", i7.getBooleanExtra("issupportteam", false)).putExtra("alreadyslectedteam", i7.getIntExtra("alreadyslectedteam", 0)).putExtra("categoryName", clubTitle), 1000);
                        return;
                    case 6:
                        // Case 6 only passes the category id and name, for a plain team list.
                        teamCategoryActivity.startActivityForResult(new Intent(teamCategoryActivity.activity, ViewTeamListActivity.class).putExtra("id", clubId).putExtra("categoryName", clubTitle), 1001);
                        return;
                    default:
                        return;
                }
            default:
                // Reached for any type other than 0, 1 or 2.
                final WallPaperLibraryActivity wallPaperLibraryActivity = (WallPaperLibraryActivity) this.activity;
                // Records wallpaper type 3 in the session, then stores the tapped image id as a
                // string under wallpaper. imageIds must have an entry for every row position.
                UserSession.setWallpaperType(3, wallPaperLibraryActivity);
                String strConnection = String.valueOf(wallPaperLibraryActivity.adapter.imageIds[i]);
                // apply writes in the background, so finish() runs without waiting for the
                // preference write.
                PreferenceManager.getDefaultSharedPreferences(wallPaperLibraryActivity).edit().putString("wallpaper", strConnection).apply();
                wallPaperLibraryActivity.finish();
        }
    }
}
