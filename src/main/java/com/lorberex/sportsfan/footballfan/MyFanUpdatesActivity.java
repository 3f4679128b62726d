/*
 * Fetches fan updates with the "getmyfanupdates" request for the stored username and the selected
 * teams, and shows them in a paged list with pull-to-refresh and load-more. At startup onCreate
 * either loads page 0 directly or first opens the team picker under request 2001 and reloads from
 * onActivityResult. Replies are parsed into FanUpdate objects in the activity's updates list,
 * which UpdatesAdapter holds by reference. Refresh, the local broadcast and team results clear
 * that list and restart at page 0, while load-more appends the next page. Each item's
 * downloadStatus (0, 1 or 2) drives the row icons, the open-or-download choice in openImage and
 * openVideo, and ProgressReceiver's updates. When storage permission is missing, media clicks are
 * parked in the pending fields and replayed by onPermissionsGranted.
 */
package com.lorberex.sportsfan.footballfan;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;
import com.lorberex.sportsfan.footballfan.image.CircularImageView;
import com.lorberex.sportsfan.footballfan.service.FanUpdateDownloadService;
import com.lorberex.sportsfan.footballfan.views.LoadMoreListView;

import e.b.c.k_2;

import f.b.a.f_2;

import app.fan.core.base.BaseActivity;
import app.fan.core.base.DeleteCancelListener;
import app.fan.core.base.DeleteConfirmListener;
import app.fan.core.base.LikeResponseListener;
import app.fan.core.base.db.DatabaseHelper;
import app.fan.core.base.model.FanUpdate;
import app.fan.core.base.network.JsonRequestTask;
import app.fan.core.base.network.callback.JsonRequestListener;
import app.fan.core.base.util.MimeTypeUtils;
import com.lorberex.sportsfan.footballfan.util.UiUtils;
import com.lorberex.sportsfan.footballfan.util.UserPrefs;

import java.io.File;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFanUpdatesActivity extends BaseActivity implements
        LoadMoreListView.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        JsonRequestListener {

    /**
     * Set to the activity itself in onCreate; the adapter, the receivers, getTeamIds and every
     * request take it, so none of them can be used before onCreate has run.
     */
    public Context context;
    public LoadMoreListView listView;
    public LinearLayout progressView;
    public SwipeRefreshLayout refreshLayout;
    public TextView emptyLabel;
    public FloatingActionButton newUpdateButton;

    /**
     * The one list shared by the activity, the adapter (which stores this same reference) and
     * ProgressReceiver. Positions handed to listeners, the download service and result intents are
     * indexes into it, so clearing it changes what they point at.
     */
    public ArrayList<FanUpdate> updates = new ArrayList<>();
    public UpdatesAdapter updatesAdapter;

    /**
     * Page counter sent as "lastindex": set back to 0 by refresh, broadcast and team results,
     * raised by one per load-more, and read by the reply handlers to tell whether a failed page
     * was the first one.
     */
    public int pageIndex = 0;

    // Pending media request, kept while the storage permission is being asked for
    public UpdatesAdapter.ViewHolder selectedHolder;
    public String mediaType;
    public String mediaUrl;
    public String caption;
    public String thumbUrl;
    /**
     * Row index of the pending media click, used to index updates when onPermissionsGranted
     * replays it; onPermissionsDenied resets it to 0 and the string fields beside it to empty
     * strings.
     */
    public int selectedPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_fan_update);

        context = this;

        x().n(true);
        x().r(R.drawable.ic_arrow_back_black);

        x().w(context.getResources().getString(R.string.my_fan_updates));

        // The receiver is registered for this action on the local broadcast manager here and
        // unregistered in onDestroy; it is a field initializer, so it already exists at this point
        // even though it is declared below onCreate.
        IntentFilter intentFilter = new IntentFilter("com.lorberex.sportsfan.footballfan.FanUpdate");
        try {
            LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, intentFilter);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        listView = (LoadMoreListView) findViewById(R.id.listView);

        progressView = (LinearLayout) findViewById(R.id.progress_view);
        // An empty click listener makes the overlay clickable, so while it is visible it takes
        // taps that would otherwise reach the list beneath it.
        progressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.black));
        refreshLayout.setOnRefreshListener(this);

        listView.setOnLoadMoreListener(this);

        emptyLabel = (TextView) findViewById(R.id.empty);
        // The empty label starts visible with the prompt text; the reply handlers hide it once a
        // successful page arrives.
        emptyLabel.setText(context.getResources().getString(R.string.post_new_fan_update));
        emptyLabel.setVisibility(View.VISIBLE);

        newUpdateButton = (FloatingActionButton) findViewById(R.id.new_update);
        newUpdateButton.setOnClickListener(this);

        // With the stored flag set, page 0 loads at once; otherwise the team picker opens with
        // request code 2001, and onActivityResult loads page 0 whether it returns OK or is
        // cancelled, so the list is fetched on both paths.
        Boolean alreadyTeam = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("alreadyTeam", false);

        if(alreadyTeam) {
            updates.clear();
            loadUpdates(pageIndex, getTeamIds(), true);
        }
        else {
            Intent intent = new Intent(context, TeamCategoryActivity.class)
                    .putExtra("isAdmin", "filter")
                    .putExtra("value", 6);
            startActivityForResult(intent, 2001);
        }
    }

    // Reloads the list from the first page when a fan update broadcast arrives
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The adapter is detached before the shared list is cleared, so the list view shows no
            // rows while the reload is pending; handleResponse attaches a new adapter when page 0
            // comes back.
            listView.setAdapter(null);
            updates.clear();
            pageIndex = 0;
            loadUpdates(pageIndex, getTeamIds(), true);
        }
    };

    /**
     * Builds the "teams" request value: "0" when no team is selected, "all" when the database
     * reports every team selected, otherwise a comma list. The empty check runs first, so an empty
     * selection never yields "all". For ids [3, 17, 42], toString gives "[3, 17, 42]", the
     * substring drops the brackets and the replace removes the spaces, giving "3,17,42".
     */
    public String getTeamIds() {
        ArrayList<Integer> teamIds = DatabaseHelper.getInstance(context).getSelectedTeamIds();

        if(teamIds.size() == 0) {
            return "0";
        }

        if(DatabaseHelper.getInstance(context).isAllTeamsSelected()) {
            return "all";
        }
        else {
            String str = teamIds.toString();
            return str.substring(1, str.length() - 1).replace(", ", ",");
        }
    }

    /**
     * Posts one "getmyfanupdates" request; the pageIndex parameter shadows the field. The activity
     * is passed as listener, so the reply reaches onResponseReceived or onRequestFailed. onRefresh
     * passes false for showProgress because the swipe spinner is already showing.
     */
    public void loadUpdates(int pageIndex, String teams, Boolean showProgress) {

        try {
            if(showProgress) {
                progressView.setVisibility(View.VISIBLE);
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lastindex", pageIndex);
            jsonObject.put("teams", teams);
            jsonObject.put("username", UserPrefs.getUsername(context));

            new JsonRequestTask(this, context, "getmyfanupdates", jsonObject, null, false).execute();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a page-0 reply, appends each item to updates and binds a new adapter over that list.
     * A null reply hides both the empty label and the overlay; success false shows the empty label
     * only when pageIndex is 0. Any exception is caught: items parsed before it stay in the list,
     * but the adapter is not rebound.
     */
    public void handleResponse(JSONObject jsonObject) {

        try {
            if (jsonObject != null) {
                if (refreshLayout.c) {
                    refreshLayout.setRefreshing(false);
                }

                // optBoolean returns false for a missing key, so a reply without "success" takes
                // the failure branch.
                if (jsonObject.optBoolean("success")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("responseData");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject respObject = jsonArray.optJSONObject(i);

                        // Each item's "message" is itself a JSON string and is parsed separately.
                        // Type, value, caption, title, thumbnail link, subtype and time come from
                        // it, while counts, user fields and flags come from the outer item.
                        // Missing keys fall back to 0, "" or false through the opt getters.
                        JSONObject messageObject = new JSONObject(respObject.optString("message"));
                        String mediaUrl = messageObject.optString("value");

                        // 0 = not downloaded, 1 = downloading, 2 = downloaded
                        int downloadStatus = 0;
                        // Only image and video items with a non-empty value are checked against
                        // local storage; all others keep status 0. The file name is the text after
                        // the last slash, so a value ending in /uploads/goal.mp4 gives goal.mp4,
                        // and a value with no slash is used whole because lastIndexOf returns -1.
                        if ((messageObject.optString("type").equals("image") || messageObject.optString("type").equals("video")) && mediaUrl != null && !mediaUrl.equals("")) {
                            String fileName = mediaUrl.substring(mediaUrl.lastIndexOf("/") + 1);
                            if (UiUtils.isFileDownloaded(context, fileName)) {
                                // Video items are looked for under a different base than images.
                                // openImage and openVideo build their paths from the same two
                                // calls, so a file found here is the one they open.
                                File currentFile = new File(e.s.d_2.r(context) + File.separator + fileName);
                                if (messageObject.optString("type").equals("video")) {
                                    currentFile = new File(e.s.d_2.s(context) + File.separator + fileName);
                                }
                                try {
                                    // The thread policy is relaxed so the size request below can
                                    // open a network connection on the thread running this
                                    // callback without StrictMode rejecting it.
                                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                    StrictMode.setThreadPolicy(policy);
                                    URL url = new URL(mediaUrl);
                                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                    connection.connect();
                                    // getContentLength returns -1 when the server sends no length,
                                    // and any local length is at least -1, so such a file counts
                                    // as complete. A missing local file has length 0.
                                    int fileSize = connection.getContentLength();
                                    connection.disconnect();
                                    // A local file smaller than the remote one is an incomplete download
                                    if (currentFile.length() >= fileSize) {
                                        // This is the only place the reply handler sets status 2.
                                        // A shorter local file is deleted and the item keeps
                                        // status 0, and a failed connection also leaves status 0
                                        // but deletes nothing.
                                        downloadStatus = 2;
                                    }
                                    else {
                                        currentFile.delete();
                                    }
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The argument order must match FanUpdate's constructor. Only
                        // downloadStatus is worked out here; every other argument is read straight
                        // from the two JSON objects.
                        FanUpdate update = new FanUpdate(
                                respObject.optInt("commentcount"),
                                respObject.optInt("relatedteam"),
                                respObject.optInt("likecount"),
                                downloadStatus,
                                respObject.optInt("id"),
                                respObject.optInt("viewcount"),
                                messageObject.optLong("time"),
                                respObject.optString("username"),
                                respObject.optString("avatar"),
                                messageObject.optString("caption"),
                                messageObject.optString("title"),
                                messageObject.optString("type"),
                                messageObject.optString("value"),
                                messageObject.optString("thumblink"),
                                messageObject.optString("subtype"),
                                respObject.optString("nickname"),
                                respObject.optBoolean("liked"),
                                respObject.optBoolean("isblocked"),
                                respObject.optString("source"),
                                respObject.optString("sourcelink")
                        );
                        updates.add(update);
                    }

                    // The empty label is hidden whenever success is true, even when responseData
                    // holds no items.
                    findViewById(R.id.empty).setVisibility(View.GONE);

                    if (progressView.getVisibility() == View.VISIBLE) {
                        progressView.setVisibility(View.GONE);
                    }

                    // A new adapter is made over the same updates list on every successful page-0
                    // reply. onLoadMore notifies this instance rather than creating one, so it
                    // relies on this having run first.
                    updatesAdapter = new UpdatesAdapter(context, updates);
                    listView.setAdapter(updatesAdapter);
                    updatesAdapter.notifyDataSetChanged();

                }
                else {
                    if (pageIndex == 0) {
                        findViewById(R.id.empty).setVisibility(View.VISIBLE);
                    }

                    if (progressView.getVisibility() == View.VISIBLE) {
                        progressView.setVisibility(View.GONE);
                    }
                }
            }
            else {
                findViewById(R.id.empty).setVisibility(View.GONE);

                if (progressView.getVisibility() == View.VISIBLE) {
                    progressView.setVisibility(View.GONE);
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    // Opens a downloaded image, or starts its download first
    public void openImage(UpdatesAdapter.ViewHolder holder, String mediaUrl, String caption, String thumbUrl, int position) {

        // Chooses by the item's downloadStatus, which is read from updates at position rather than
        // passed in. Status 2 opens the local file in FanUpdatePlayViewActivity and status 1 only
        // shows a wait toast. Status 0 first checks storage again, opening the file if it is
        // there, and otherwise starts FanUpdateDownloadService. mediaUrl supplies the file name
        // and the download URL.
        if (updates.get(position).downloadStatus == 2) {
            String fileName = mediaUrl.substring(mediaUrl.lastIndexOf("/") + 1);
            String filePath = e.s.d_2.r(context).getAbsolutePath() + File.separator + fileName;

            Intent intent = new Intent(context, FanUpdatePlayViewActivity.class);
            intent.putExtra("type", "image");
            intent.putExtra("value", filePath);
            intent.putExtra("thumblink", thumbUrl);
            // An empty caption adds no caption extra at all.
            if(!caption.isEmpty()) {
                intent.putExtra("caption", caption);
            }
            context.startActivity(intent);
        }
        else if(updates.get(position).downloadStatus == 0) {
            if (mediaUrl != null && !mediaUrl.equals("")) {
                String fileName = mediaUrl.substring(mediaUrl.lastIndexOf("/") + 1);

                if (UiUtils.isFileDownloaded(context, fileName)) {
                    // The file appeared after the list was built, so the item is promoted to
                    // status 2 and the adapter is notified. getView then hides the row's download
                    // icon before the viewer opens.
                    updates.get(position).downloadStatus = 2;
                    updatesAdapter.notifyDataSetChanged();

                    String filePath = e.s.d_2.r(context).getAbsolutePath() + File.separator + fileName;

                    Intent intent = new Intent(context, FanUpdatePlayViewActivity.class);
                    intent.putExtra("type", "image");
                    intent.putExtra("value", filePath);
                    intent.putExtra("thumblink", thumbUrl);
                    if(!caption.isEmpty()) {
                        intent.putExtra("caption", caption);
                    }
                    context.startActivity(intent);
                }
                else {
                    if(updates.get(position).downloadStatus == 0) {
                        File currentFile = new File(e.s.d_2.r(context).getAbsolutePath() + File.separator + fileName);

                        // Status 1 is set before the service starts, so later taps reach only the
                        // wait toast and getView keeps this row's progress bar visible. The
                        // service receives the URL, the target path, the position and a
                        // ProgressReceiver tied to this row's holder, which reports back by that
                        // position.
                        holder.progressBar.setVisibility(View.VISIBLE);
                        updates.get(position).downloadStatus = 1;
                        UiUtils.showToast(context, "Downloading image");

                        Intent intent = new Intent(context, FanUpdateDownloadService.class);
                        intent.putExtra("url", mediaUrl);
                        intent.putExtra("filepath", currentFile.getAbsolutePath());
                        intent.putExtra("position", position);
                        intent.putExtra("receiver", new ProgressReceiver(new Handler(), holder));
                        context.startService(intent);
                    }
                    else if(updates.get(position).downloadStatus == 1) {
                        UiUtils.showToast(context, "Downloading image");
                    }
                }
            }
            else {
                UiUtils.showToast(context, "File Not Exist");
            }
        }
        else {
            UiUtils.showToast(context, "Downloading image, please wait...");
        }
    }

    // Plays a downloaded video, or starts its download first
    public void openVideo(UpdatesAdapter.ViewHolder holder, String mediaUrl, String caption, String thumbUrl, int position) {

        // Makes the same three-way choice as openImage but uses the video base path, passes
        // "video" to the viewer and shows video wording in its toasts. The path logic must stay in
        // step with the checks in handleResponse and onLoadMore.
        if (updates.get(position).downloadStatus == 2) {
            String fileName = mediaUrl.substring(mediaUrl.lastIndexOf("/") + 1);
            String filePath = e.s.d_2.s(context).getAbsolutePath() + File.separator + fileName;

            Intent intent = new Intent(context, FanUpdatePlayViewActivity.class);
            intent.putExtra("type", "video");
            intent.putExtra("value", filePath);
            intent.putExtra("thumblink", thumbUrl);
            if(!caption.isEmpty()) {
                intent.putExtra("caption", caption);
            }
            context.startActivity(intent);
        }
        else if(updates.get(position).downloadStatus == 0) {
            if (mediaUrl != null && !mediaUrl.equals("")) {
                String fileName = mediaUrl.substring(mediaUrl.lastIndexOf("/") + 1);

                if (UiUtils.isFileDownloaded(context, fileName)) {
                    updates.get(position).downloadStatus = 2;
                    updatesAdapter.notifyDataSetChanged();

                    String filePath = e.s.d_2.s(context).getAbsolutePath() + File.separator + fileName;

                    Intent intent = new Intent(context, FanUpdatePlayViewActivity.class);
                    intent.putExtra("type", "video");
                    intent.putExtra("value", filePath);
                    intent.putExtra("thumblink", thumbUrl);
                    if(!caption.isEmpty()) {
                        intent.putExtra("caption", caption);
                    }
                    context.startActivity(intent);
                }
                else {
                    if(updates.get(position).downloadStatus == 0) {
                        File currentFile = new File(e.s.d_2.s(context).getAbsolutePath() + File.separator + fileName);

                        holder.progressBar.setVisibility(View.VISIBLE);
                        updates.get(position).downloadStatus = 1;
                        UiUtils.showToast(context, "Downloading video");

                        Intent intent = new Intent(context, FanUpdateDownloadService.class);
                        intent.putExtra("url", mediaUrl);
                        intent.putExtra("filepath", currentFile.getAbsolutePath());
                        intent.putExtra("position", position);
                        intent.putExtra("receiver", new ProgressReceiver(new Handler(), holder));
                        context.startService(intent);
                    }
                    else if(updates.get(position).downloadStatus == 1) {
                        UiUtils.showToast(context, "Downloading video");
                    }
                }
            }
            else {
                UiUtils.showToast(context, "Video Not Exist");
            }
        }
        else {
            UiUtils.showToast(context, "Downloading video, please wait...");
        }
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request and sent as "lastindex", so the first load-more
        // after page 0 asks for index 1. Unlike handleResponse, this appends to updates and
        // notifies the existing adapter instead of rebuilding it, and it shows no overlay.
        pageIndex++;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lastindex", pageIndex);
            jsonObject.put("teams", getTeamIds());
            jsonObject.put("username", UserPrefs.getUsername(context));

            new JsonRequestTask(new JsonRequestListener() {
                @Override
                public void onResponseReceived(Object result, Object response) {
                    Boolean isHandled = (Boolean) result;
                    JSONObject jsonObject = (JSONObject) response;

                    // Completion is signalled before parsing so the list can ask for the next page
                    // again, even when the reply is null or parsing throws.
                    listView.onLoadMoreComplete();

                    try {
                        if (jsonObject != null) {
                            if (jsonObject.optBoolean("success")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("responseData");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject respObject = jsonArray.optJSONObject(i);

                                    JSONObject messageObject = new JSONObject(respObject.optString("message"));
                                    String mediaUrl = messageObject.optString("value");

                                    int downloadStatus = 0;
                                    // This is the same local-file check as in handleResponse. A
                                    // change to one must be made to the other, or later pages
                                    // would report download state differently from page 0.
                                    if ((messageObject.optString("type").equals("image") || messageObject.optString("type").equals("video")) && mediaUrl != null && !mediaUrl.equals("")) {
                                        String fileName = mediaUrl.substring(mediaUrl.lastIndexOf("/") + 1);
                                        if(UiUtils.isFileDownloaded(context, fileName)) {
                                            File currentFile = new File(e.s.d_2.r(context) + File.separator + fileName);
                                            if (messageObject.optString("type").equals("video")) {
                                                currentFile = new File(e.s.d_2.s(context) + File.separator + fileName);
                                            }
                                            try {
                                                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                                StrictMode.setThreadPolicy(policy);
                                                URL url = new URL(mediaUrl);
                                                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                                connection.connect();
                                                int fileSize = connection.getContentLength();
                                                connection.disconnect();
                                                if(currentFile.length() >= fileSize) {
                                                    downloadStatus = 2;
                                                }
                                                else {
                                                    currentFile.delete();
                                                }
                                            }
                                            catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    FanUpdate update = new FanUpdate(
                                            respObject.optInt("commentcount"),
                                            respObject.optInt("relatedteam"),
                                            respObject.optInt("likecount"),
                                            downloadStatus,
                                            respObject.optInt("id"),
                                            respObject.optInt("viewcount"),
                                            messageObject.optLong("time"),
                                            respObject.optString("username"),
                                            respObject.optString("avatar"),
                                            messageObject.optString("caption"),
                                            messageObject.optString("title"),
                                            messageObject.optString("type"),
                                            messageObject.optString("value"),
                                            messageObject.optString("thumblink"),
                                            messageObject.optString("subtype"),
                                            respObject.optString("nickname"),
                                            respObject.optBoolean("liked"),
                                            respObject.optBoolean("isblocked"),
                                            respObject.optString("source"),
                                            respObject.optString("sourcelink")
                                    );
                                    updates.add(update);
                                }

                                findViewById(R.id.empty).setVisibility(View.GONE);

                                // updatesAdapter holds this same list object, so this notify makes
                                // the appended items appear.
                                updatesAdapter.notifyDataSetChanged();
                            }
                            else {
                                // After the increment pageIndex is normally at least 1 here, so a
                                // failed later page does not bring back the empty label.
                                if (pageIndex == 0) {
                                    findViewById(R.id.empty).setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        else {
                            findViewById(R.id.empty).setVisibility(View.GONE);
                        }
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(Exception exception) {

                }
            }, context, "getmyfanupdates", jsonObject, null, false).execute();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFailed(Exception exception) {
        if(refreshLayout.c) {
            refreshLayout.setRefreshing(false);
        }

        // A failed request from loadUpdates hides the overlay and shows the empty label. Load-more
        // requests use their own listener, so their failures do not come here.
        progressView.setVisibility(View.GONE);
        findViewById(R.id.empty).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponseReceived(Object result, Object response) {
        // Only the reply object is passed on; handleResponse treats a null reply as one with
        // nothing to show.
        Boolean isHandled = (Boolean) result;
        JSONObject jsonObject = (JSONObject) response;

        handleResponse(jsonObject);
    }

    @Override
    public void onRefresh() {
        // Restarts from page 0 without the overlay, since the swipe spinner is already showing.
        // The spinner is stopped in handleResponse or onRequestFailed.
        pageIndex = 0;
        listView.setAdapter(null);
        updates.clear();
        loadUpdates(pageIndex, getTeamIds(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {
            // 2001 is the team picker started from onCreate. The selection may have changed, so
            // getTeamIds is read again and page 0 is reloaded.
            if (requestCode == 2001) {
                pageIndex = 0;
                listView.setAdapter(null);
                updates.clear();
                loadUpdates(pageIndex, getTeamIds(), true);
            }
            else if (requestCode == 2002) {
                // The comments screen returns the row position under "id" and the new comment
                // count under "type"; the position is the one CommentsClickListener sent, and it
                // indexes updates directly.
                int position = intent.getIntExtra("id", 0);
                int commentCount = intent.getIntExtra("type", 0);

                updates.get(position).commentCount = commentCount;
                updatesAdapter.notifyDataSetChanged();
            }
            else if (requestCode == 11111) {
                requestAppPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},11111);
            }
            else if (requestCode == 22222) {
                requestAppPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},11111);
            }
        }
        else if (requestCode == 2001 && resultCode == RESULT_CANCELED) {
            // A cancelled team picker also reloads page 0, using whatever selection is stored.
            pageIndex = 0;
            listView.setAdapter(null);
            updates.clear();
            loadUpdates(pageIndex, getTeamIds(), true);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
        // Clearing the pending selection drops the held row and leaves mediaType empty, so a later
        // grant with nothing pending matches neither branch and opens nothing.
        selectedHolder = null;
        mediaType = "";
        mediaUrl = "";
        caption = "";
        thumbUrl = "";
        selectedPosition = 0;
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // mediaType is set by both click listeners before they ask for permission.
        if(mediaType.contains("image")) {
            // Replays the parked click with the values saved before the request; selectedHolder is
            // the row holder as it was at click time.
            openImage(selectedHolder, mediaUrl, caption, thumbUrl, selectedPosition);
        }
        else if(mediaType.contains("video")) {
            openVideo(selectedHolder, mediaUrl, caption, thumbUrl, selectedPosition);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate, so fan update broadcasts stop reaching
        // this activity.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes, then calls ExitHelper.onExit, without calling the superclass method.
        finish();
        ExitHelper.onExit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            // The switch has one case, the button that opens NewFanUpdateActivity; it is started
            // without a request code, so nothing comes back through onActivityResult from it.
            case R.id.new_update:
                Intent updateIntent = new Intent(context, NewFanUpdateActivity.class);
                startActivity(updateIntent);
                break;
        }
    }

    /**
     * Binds FanUpdate items to fan_update_item rows. It stores the list it is given, which is the
     * activity's updates list, so additions and clears there show after a notify. Each bind
     * attaches new listeners that capture the row position and read the item from the list when
     * clicked.
     */
    public class UpdatesAdapter extends BaseAdapter {

        public Context context;

        public ArrayList<FanUpdate> updates;

        public k_2 deleteDialog = null;

        public UpdatesAdapter(Context context, ArrayList<FanUpdate> updates) {
            this.context = context;
            this.updates = updates;
        }

        @Override
        public int getCount() {
            return updates.size();
        }

        @Override
        public Object getItem(int position) {
            return updates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder = null;

            // Rows are inflated once and then reused. The ViewHolder kept in the view's tag saves
            // the lookups, and because a reused row still shows its previous item, each bind must
            // set every field that differs between items.
            if(view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.fan_update_item,null);

                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            else {
                holder = (ViewHolder) view.getTag();
            }

            try {
                FanUpdate update = updates.get(position);

                ((f_2) f.b.a.b.f(context)
                        .p(update.avatar)
                        .n(200, 200)
                        .o(R.drawable.ic_settings_profile)
                        .i(f.b.a.k.t.k_2.a_4))
                        .C(holder.userImage);

                ((f_2) f.b.a.b.f(context)
                        .p(DatabaseHelper.getInstance(context).getTeamLogo(update.relatedTeam))
                        .o(R.drawable.ic_football_fan_round)
                        .i(f.b.a.k.t.k_2.a_4))
                        .C(holder.teamImage);
                // The team name and the team logo are both looked up in the local database by the
                // item's relatedTeam number.
                holder.teamNameLabel.setText(DatabaseHelper.getInstance(context).getTeamName(update.relatedTeam));
                holder.dateTimeLabel.setText(UiUtils.formatDateTime(update.time));

                if(update.liked) {
                    holder.likeImage.setImageResource(R.drawable.ic_like_liked_icon);
                    holder.likeButton.setTextColor(context.getResources().getColor(R.color.liked));

                    holder.likeButton.setText("Liked");
                }
                else {
                    holder.likeImage.setImageResource(R.drawable.ic_like_icon);
                    holder.likeButton.setTextColor(context.getResources().getColor(R.color.setting_status_color));

                    holder.likeButton.setText("Like");
                }

                // The title passes through UiUtils.decodeText; an empty result clears the label so
                // a reused row does not keep an old title.
                if(!UiUtils.decodeText(update.title).isEmpty()) {
                    holder.titleLabel.setText(UiUtils.decodeText(update.title));
                }
                else {
                    holder.titleLabel.setText("");
                }

                // The suffix follows the count: 1 gives "1 Like", 0 gives "0 Like", and 2 or more
                // goes through UiUtils.formatCount with "Likes". The comment and view counts below
                // follow the same rule.
                if(update.likeCount != 0) {
                    if (update.likeCount == 1) {
                        holder.likedCountLabel.setText(update.likeCount + " Like");
                    }
                    else {
                        holder.likedCountLabel.setText(UiUtils.formatCount(update.likeCount) + " Likes");
                    }
                }
                else {
                    holder.likedCountLabel.setText("0 Like");
                }

                if(update.commentCount != 0) {
                    if (update.commentCount == 1) {
                        holder.commentCountLabel.setText(update.commentCount + " Comment");
                    }
                    else {
                        holder.commentCountLabel.setText(UiUtils.formatCount(update.commentCount) +  " Comments");
                    }
                }
                else {
                    holder.commentCountLabel.setText("0 Comment");
                }

                // Image and video rows show a third count label, so the count row's weight sum
                // goes from 2 to 3 and the comment count is centred. Other rows hide the view
                // count and move the comment count to the right.
                if(update.type.equals("image") || update.type.equals("video")) {
                    holder.viewCountLabel.setVisibility(View.VISIBLE);

                    holder.countLayout.setWeightSum(3f);
                    holder.commentCountLabel.setGravity(Gravity.CENTER);

                    if(update.viewCount != 0) {
                        if (update.viewCount == 1) {
                            holder.viewCountLabel.setText(update.viewCount + " View");
                        }
                        else {
                            holder.viewCountLabel.setText(UiUtils.formatCount(update.viewCount) + " Views");
                        }
                    }
                    else {
                        holder.viewCountLabel.setText("0 View");
                    }
                }
                else {
                    holder.viewCountLabel.setVisibility(View.GONE);

                    holder.countLayout.setWeightSum(2f);
                    holder.commentCountLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                }

                // Image rows show the download icon only at status 0 and load from the local file
                // only at status 2. Video rows show the thumbnail and play button whatever their
                // download state. Text rows hide all media and show the value itself as content.
                switch(update.type) {
                    case "image":
                        holder.playUpdateImage.setVisibility(View.GONE);
                        holder.updateImage.setVisibility(View.VISIBLE);

                        if(update.downloadStatus == 2) {
                            holder.downloadUpdateImage.setVisibility(View.GONE);

                            // At status 2 the picture is loaded from the same image path that
                            // openImage opens, built from the file name after the last slash.
                            if(update.downloadStatus == 2) {
                                String mediaUrl = update.value;
                                String fileName = mediaUrl.substring(mediaUrl.lastIndexOf("/") + 1);
                                String filePath = e.s.d_2.r(context).getAbsolutePath() + File.separator + fileName;

                                ((f_2) f.b.a.b.f(context)
                                        .p(filePath)
                                        .o(R.drawable.logo_ceter)
                                        .i(f.b.a.k.t.k_2.a_4))
                                        .C(holder.updateImage);
                            }
                            else {
                                ((f_2) f.b.a.b.f(context)
                                        .p(update.value)
                                        .o(R.drawable.logo_ceter)
                                        .i(f.b.a.k.t.k_2.a_4))
                                        .C(holder.updateImage);
                            }
                        }
                        else if(update.downloadStatus == 1) {
                            holder.downloadUpdateImage.setVisibility(View.GONE);

                            ((f_2) f.b.a.b.f(context)
                                    .p(update.value)
                                    .o(R.drawable.logo_ceter)
                                    .i(f.b.a.k.t.k_2.a_4))
                                    .C(holder.updateImage);
                        }
                        else {
                            holder.downloadUpdateImage.setVisibility(View.VISIBLE);

                            ((f_2) f.b.a.b.f(context)
                                    .p(update.value)
                                    .o(R.drawable.logo_ceter)
                                    .i(f.b.a.k.t.k_2.a_4))
                                    .C(holder.updateImage);
                        }

                        if(!update.caption.isEmpty()) {
                            holder.contentLabel.setVisibility(View.VISIBLE);
                            holder.contentLabel.setText(UiUtils.decodeText(update.caption));
                        }
                        else {
                            holder.contentLabel.setVisibility(View.GONE);
                        }
                        break;
                    case "video":
                        holder.downloadUpdateImage.setVisibility(View.GONE);
                        holder.playUpdateImage.setVisibility(View.VISIBLE);
                        holder.updateImage.setVisibility(View.VISIBLE);
                        holder.updateImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        ((f_2) f.b.a.b.f(context)
                                .p(update.thumbLink)
                                .o(R.drawable.logo_ceter)
                                .i(f.b.a.k.t.k_2.a_4))
                                .C(holder.updateImage);

                        if(!update.caption.isEmpty()) {
                            holder.contentLabel.setVisibility(View.VISIBLE);
                            holder.contentLabel.setText(UiUtils.decodeText(update.caption));
                        }
                        else {
                            holder.contentLabel.setVisibility(View.GONE);
                        }
                        break;
                    case "text":
                        holder.playUpdateImage.setVisibility(View.GONE);
                        holder.updateImage.setVisibility(View.GONE);
                        holder.downloadUpdateImage.setVisibility(View.GONE);

                        holder.contentLabel.setVisibility(View.VISIBLE);
                        holder.contentLabel.setText(UiUtils.decodeText(update.value));
                        break;
                }

                // The bar follows status 1 here, so a row rebound while its download runs keeps
                // the bar until ProgressReceiver changes the status.
                if(update.downloadStatus == 1) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                }
                else {
                    holder.progressBar.setVisibility(View.GONE);
                }

                // A downloaded item gets the pause drawable on its play button, which is visible
                // only on video rows.
                if(update.downloadStatus == 2) {
                    holder.playUpdateImage.setImageResource(R.drawable.ic_media_pause_icon);
                }
                else {
                    holder.playUpdateImage.setImageResource(R.drawable.ic_media_play_icon);
                }

                // Edit and delete controls appear only when the item's username equals the stored
                // username.
                if(update.username.equals(UserPrefs.getUsername(context))) {
                    holder.deleteLayout.setVisibility(View.VISIBLE);
                    holder.editLayout.setVisibility(View.VISIBLE);
                }
                else {
                    holder.deleteLayout.setVisibility(View.GONE);
                    holder.editLayout.setVisibility(View.GONE);
                }

                // A subtype that is not empty and not "post" hides the team block, shows the
                // formatted subtype, labels the time as an end date and names the author by
                // displayName. Plain posts show the team and resolve the name from the username
                // with UiUtils.getDisplayName.
                if(update.subType != null && !update.subType.equals("") && !update.subType.equals("post")) {
                    holder.dateTimeLabel.setVisibility(View.VISIBLE);
                    holder.teamLayout.setVisibility(View.GONE);
                    holder.subTypeLabel.setVisibility(View.VISIBLE);
                    holder.subTypeLabel.setText(UiUtils.formatSubType(update.subType));
                    holder.subTypeLabel.setTextColor(context.getResources().getColor(R.color.black));
                    holder.dateTimeLabel.setText("End Date: " + UiUtils.formatDate(update.time));
                    holder.userNameLabel.setText(update.displayName);
                }
                else {
                    holder.dateTimeLabel.setVisibility(View.VISIBLE);
                    holder.teamLayout.setVisibility(View.VISIBLE);
                    holder.subTypeLabel.setVisibility(View.GONE);
                    holder.userNameLabel.setText(UiUtils.getDisplayName(context, update.username));
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }

            // Listeners are set outside the try, so a row whose binding threw still gets them.
            // They are replaced on every bind, so a reused row never keeps the position of the
            // item it showed before.
            holder.userImage.setOnClickListener(new ChatClickListener(position));
            holder.userNameLabel.setOnClickListener(new ChatClickListener(position));
            holder.likedCountLabel.setOnClickListener(new ViewLikesClickListener(position));
            holder.commentCountLabel.setOnClickListener(new CommentsClickListener(position));
            holder.editLayout.setOnClickListener(new EditClickListener(position));
            holder.deleteLayout.setOnClickListener(new DeleteClickListener(position));
            holder.likeLayout.setOnClickListener(new LikeClickListener(position, holder));
            holder.commentLayout.setOnClickListener(new CommentsClickListener(position));
            holder.shareLayout.setOnClickListener(new ShareClickListener(position, holder));
            holder.updateImage.setOnClickListener(new MediaClickListener(position, holder));
            holder.playUpdateImage.setOnClickListener(new VideoClickListener(position, holder));

            return view;
        }

        public class ChatClickListener implements View.OnClickListener {

            public int position;

            public ChatClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                // Chat opens only for plain posts, those with an empty or "post" subtype, written
                // by someone other than the stored user.
                if(updates.get(position).subType == null || updates.get(position).subType.equals("") || updates.get(position).subType.equals("post")) {
                    if (!updates.get(position).username.equals(UserPrefs.getUsername(context))) {
                        // split applies to the literal alone, so the address is the username
                        // followed by the part of the literal before its slash.
                        String jid = updates.get(position).username + "@chat.example/Smack".split("/")[0];

                        Intent intent = new Intent(context, ChatActivity.class);
                        intent.putExtra("com.lorberex.sportsfan.footballfan.To", jid);
                        intent.putExtra("com.lorberex.sportsfan.footballfan.chattype", 1);
                        context.startActivity(intent);
                    }
                }
            }
        }

        public class LikeClickListener implements View.OnClickListener {

            public int position;
            public ViewHolder holder;

            public LikeClickListener(int position, ViewHolder holder) {
                this.position = position;
                this.holder = holder;
            }

            @Override
            public void onClick(View view) {
                likeUpdate(position, holder);
            }
        }

        public class ViewLikesClickListener implements View.OnClickListener {

            public int position;

            public ViewLikesClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                // The likes screen gets the item id, the raw title and the fixed kind "FanUpdate".
                Intent intent = new Intent(context, ViewLikesActivity.class)
                        .putExtra("id", updates.get(position).id)
                        .putExtra("title", updates.get(position).title)
                        .putExtra("type", "FanUpdate");
                context.startActivity(intent);
            }
        }

        public class CommentsClickListener implements View.OnClickListener {

            public int position;

            public CommentsClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                // Started for a result under request code 2002 with the row position, which
                // onActivityResult uses to set this item's new comment count. Both the comment
                // count label and the comment button use this listener.
                Intent intent = new Intent(context, ViewCommentsActivity.class);
                intent.putExtra("id", updates.get(position).id);
                intent.putExtra("title", UiUtils.decodeText(updates.get(position).title));
                intent.putExtra("position", position);
                startActivityForResult(intent, 2002);
            }
        }

        public class ShareClickListener implements View.OnClickListener {

            public ViewHolder holder;
            public int position;

            public ShareClickListener(int position, ViewHolder holder) {
                this.position = position;
                this.holder = holder;
                String data = updates.get(position).value;
            }

            @Override
            public void onClick(View view) {
                try {
                    // The share payload is a JSON object with the item id and the type
                    // "fanupdate", passed through UiUtils.encodeShareData and appended after the
                    // decoded title and fixed text. For example, id 42 gives
                    // {"id":42,"type":"fanupdate"} before encoding.
                    JSONObject dataObject = new JSONObject();
                    dataObject.put("id", updates.get(position).id);
                    dataObject.put("type", "fanupdate");
                    String shareStr = UiUtils.decodeText(updates.get(position).title) + "\n\nFan Story shared via Football Fan App.\n\nPlease follow the link:\nhttps://share.example/?q=" + UiUtils.encodeShareData(dataObject.toString()) + " ";

                    holder.progressBar.setVisibility(View.GONE);

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareStr);
                    context.startActivity(Intent.createChooser(sharingIntent, "Share Post"));
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public class EditClickListener implements View.OnClickListener {

            public int position;

            public EditClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EditFanUpdateActivity.class);
                intent.putExtra("object", (Serializable) updates.get(position));
                context.startActivity(intent);
            }
        }

        public class DeleteClickListener implements View.OnClickListener {

            public int position;

            public DeleteClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                deleteFanUpdate(position);
            }
        }

        public class MediaClickListener implements View.OnClickListener {

            public int position;
            public ViewHolder holder;

            public MediaClickListener(int position, ViewHolder holder) {
                this.position = position;
                this.holder = holder;
            }

            @Override
            public void onClick(View view) {
                // The media kind is read from the MIME type that MimeTypeUtils gives for the
                // item's value. Without storage permission the click is parked in the activity's
                // pending fields and requested with code 11111, and onPermissionsGranted later
                // takes the same branch. A type containing neither "image" nor "video" does
                // nothing.
                String mediaUrl = updates.get(position).value;
                String caption = updates.get(position).caption;
                String thumbUrl = updates.get(position).thumbLink;
                String mediaType = MimeTypeUtils.getMimeType(mediaUrl);

                if (e.h.d.a.a(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    selectedHolder = holder;
                    selectedPosition = position;
                    MyFanUpdatesActivity.this.mediaType = mediaType;
                    MyFanUpdatesActivity.this.mediaUrl = mediaUrl;
                    MyFanUpdatesActivity.this.caption = caption;
                    MyFanUpdatesActivity.this.thumbUrl = thumbUrl;

                    requestAppPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},11111);
                }
                else {
                    if(mediaType.contains("image")) {
                        openImage(holder, mediaUrl, caption, thumbUrl, position);
                    }
                    else if(mediaType.contains("video")) {
                        openVideo(holder, mediaUrl, caption, thumbUrl, position);
                    }
                }
            }
        }

        public class VideoClickListener implements View.OnClickListener {

            public int position;
            public ViewHolder holder;

            public VideoClickListener(int position, ViewHolder holder) {
                this.position = position;
                this.holder = holder;
            }

            @Override
            public void onClick(View view) {
                // This is attached to the play button, so it goes straight to openVideo without
                // the MIME check that MediaClickListener makes, and it parks "video" as the
                // pending kind.
                String mediaUrl = updates.get(position).value;
                String caption = updates.get(position).caption;
                String thumbUrl = updates.get(position).thumbLink;

                // This listener always saves "video" as mediaType, so a replay after the grant
                // opens the video.
                if (e.h.d.a.a(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    selectedHolder = holder;
                    selectedPosition = position;
                    MyFanUpdatesActivity.this.mediaType = "video";
                    MyFanUpdatesActivity.this.mediaUrl = mediaUrl;
                    MyFanUpdatesActivity.this.caption = caption;
                    MyFanUpdatesActivity.this.thumbUrl = thumbUrl;

                    requestAppPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},11111);
                }
                else {
                    openVideo(holder, mediaUrl, caption, thumbUrl, position);
                }
            }
        }

        /**
         * Sends a "savelike" request with the item id, the stored username and the current time in
         * milliseconds; LikeResponseListener receives this adapter, the position and the holder to
         * act on the reply.
         */
        public void likeUpdate(int position, ViewHolder holder) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("fanupdateid", updates.get(position).id);
                jsonObject.put("username", UserPrefs.getUsername(context));
                jsonObject.put("time", System.currentTimeMillis());

                new JsonRequestTask(new LikeResponseListener(this, position, holder), context, "savelike", jsonObject, null, false).execute();

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds a new confirmation dialog on each call and keeps it in deleteDialog. OK passes
         * this adapter and the position to DeleteConfirmListener, and Cancel passes the adapter to
         * DeleteCancelListener.
         */
        public void deleteFanUpdate(final int position) {
            final k_2.a deleteDialogBuilder = new k_2.a(context);
            deleteDialogBuilder.a.k = false;
            deleteDialogBuilder.a.d = "Delete Update";
            deleteDialogBuilder.a.f = "Are you sure? You want to delete this post.";
            deleteDialogBuilder.h(context.getResources().getString(R.string.ok_label), new DeleteConfirmListener(this,position));
            deleteDialogBuilder.f(context.getResources().getString(R.string.cancel_label), new DeleteCancelListener(this));
            deleteDialog = deleteDialogBuilder.a();
            deleteDialog.show();
        }

        public class ViewHolder {

            public CircularImageView userImage;
            public ImageView teamImage;
            public ImageView updateImage;
            public ImageView playUpdateImage;
            public ImageView likeImage;
            public ImageView downloadUpdateImage;
            public EmojiTextView titleLabel;
            public TextView userNameLabel;
            public TextView teamNameLabel;
            public TextView dateTimeLabel;
            public TextView likedCountLabel;
            public TextView commentCountLabel;
            public EmojiTextView contentLabel;
            public TextView subTypeLabel;
            public TextView viewCountLabel;
            public TextView likeButton;
            public LinearLayout editLayout;
            public LinearLayout deleteLayout;
            public LinearLayout likeLayout;
            public LinearLayout countLayout;
            public LinearLayout commentLayout;
            public LinearLayout shareLayout;
            public LinearLayout teamLayout;
            public ProgressBar progressBar;

            /**
             * Fields are filled once per inflated row from fan_update_item and reused for every
             * item that row later shows.
             */
            public ViewHolder(View view) {
                this.userImage = (CircularImageView) view.findViewById(R.id.user_image);
                this.teamImage = (ImageView) view.findViewById(R.id.team_image);
                this.updateImage = (ImageView) view.findViewById(R.id.update_image);
                this.playUpdateImage = (ImageView) view.findViewById(R.id.play_update_image);
                this.likeImage = (ImageView) view.findViewById(R.id.image_like);
                this.downloadUpdateImage = (ImageView) view.findViewById(R.id.download_update_image);
                this.titleLabel = (EmojiTextView) view.findViewById(R.id.label_title);
                this.userNameLabel = (TextView) view.findViewById(R.id.label_user_name);
                this.teamNameLabel = (TextView) view.findViewById(R.id.label_team_name);
                this.dateTimeLabel = (TextView) view.findViewById(R.id.label_date_time);
                this.likedCountLabel = (TextView) view.findViewById(R.id.label_liked_count);
                this.commentCountLabel = (TextView) view.findViewById(R.id.label_comment_count);
                this.contentLabel = (EmojiTextView) view.findViewById(R.id.label_content);
                this.subTypeLabel = (TextView) view.findViewById(R.id.label_sub_type);
                this.viewCountLabel = (TextView) view.findViewById(R.id.label_view_count);
                this.likeButton = (TextView) view.findViewById(R.id.btn_like);
                this.editLayout = (LinearLayout) view.findViewById(R.id.layout_edit);
                this.deleteLayout = (LinearLayout) view.findViewById(R.id.layout_delete);
                this.likeLayout = (LinearLayout) view.findViewById(R.id.like_layout);
                this.countLayout = (LinearLayout) view.findViewById(R.id.count_layout);
                this.commentLayout = (LinearLayout) view.findViewById(R.id.comment_layout);
                this.shareLayout = (LinearLayout) view.findViewById(R.id.share_layout);
                this.teamLayout = (LinearLayout) view.findViewById(R.id.team_layout);
                this.progressBar = (ProgressBar) view.findViewById(R.id.view_progress);
            }
        }
    }

    // Receives download progress from FanUpdateDownloadService
    public class ProgressReceiver extends ResultReceiver {

        /**
         * The holder is the row that was tapped. The Handler is created where the download starts,
         * so results are delivered on that thread's looper.
         */
        public UpdatesAdapter.ViewHolder holder;

        public ProgressReceiver(Handler handler,UpdatesAdapter.ViewHolder holder) {
            super(handler);
            this.holder = holder;
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);

            // Only results with this code are handled; the bundle carries the list position and a
            // progress number.
            if (resultCode == 8345) {
                int position = resultData.getInt("position");
                int progress = resultData.getInt("progress");

                // The position comes from the service and is checked against the list's size,
                // since a reload may have shrunk the list.
                if(updates != null && position >= 0 && position < updates.size() && updatesAdapter != null) {
                    // Status 1 means this item is still downloading. Progress 100 marks it as
                    // status 2 after a 5000 ms delay, re-checking the list size at that point; any
                    // other progress keeps the bar visible. If the item is no longer at status 1,
                    // for example after a reload rebuilt it, the holder's bar is hidden.
                    if (updates.get(position).downloadStatus == 1) {
                        if (progress == 100) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (updates != null && position < updates.size() && updatesAdapter != null) {
                                        holder.progressBar.setVisibility(View.GONE);
                                        updates.get(position).downloadStatus = 2;
                                        updatesAdapter.notifyDataSetChanged();
                                    }
                                }
                            }, 5000);
                        }
                        else {
                            holder.progressBar.setVisibility(View.VISIBLE);

                            if (updatesAdapter != null) {
                                updatesAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    else {
                        holder.progressBar.setVisibility(View.GONE);

                        if (updatesAdapter != null) {
                            updatesAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }
}
