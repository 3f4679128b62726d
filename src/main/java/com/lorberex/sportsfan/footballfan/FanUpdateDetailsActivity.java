/*
 * Shows one fan update fetched by id. onCreate reads the id and calls loadUpdate, which sends a
 * getfanupdatebyid request with this activity as the callback. onResponse parses the reply on a
 * worker thread and gives each image or video entry a download status: 0 not downloaded, 1
 * downloading, 2 downloaded. It then adds the entries to updates on the UI thread and calls
 * renderUpdate, which binds the views and registers click listeners. Everything afterwards reads
 * only updates.get(0): openImage and openVideo open a stored file or start
 * FanUpdateDownloadService, and ProgressReceiver moves the status from 1 to 2 when the download
 * reports 100.
 */
package com.lorberex.sportsfan.footballfan;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.chat.ContactManager;
import com.lorberex.sportsfan.footballfan.database.DatabaseHelper;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;
import com.lorberex.sportsfan.footballfan.image.CircularImageView;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.network.ApiRequestTask;
import com.lorberex.sportsfan.footballfan.network.ApiTask;
import com.lorberex.sportsfan.footballfan.network.JsonRequestTask;
import com.lorberex.sportsfan.footballfan.service.FanUpdateDownloadService;
import com.lorberex.sportsfan.footballfan.service.MessageService;
import com.lorberex.sportsfan.footballfan.service.UpdateMaintenance;
import com.lorberex.sportsfan.footballfan.util.AvatarUtils;
import com.lorberex.sportsfan.footballfan.util.MimeTypeUtils;
import com.lorberex.sportsfan.footballfan.util.UiUtils;
import com.lorberex.sportsfan.footballfan.util.UserPrefs;

import e.b.c.k_2;
import e.s.d_2;

import java.io.File;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ApiTask.Callback for the detail request and as the single click listener for every
 * view wired in renderUpdate; onClick tells them apart by view id.
 */
public class FanUpdateDetailsActivity extends BaseActivity implements ApiTask.Callback, View.OnClickListener {

    /**
     * Set to this in onCreate before any other method runs, so every use of context here is the
     * activity itself.
     */
    public Context context;
    public TextView teamNameView,dateTimeView,userNameView,likedCountView,commentCountView,viewCountView,likeButton;
    public ImageView teamImageView,updateImageView,likeImageView,downloadImageView,playImageView;
    public EmojiTextView titleView,contentView;
    /**
     * Holds the delete confirmation dialog built in onClick for the layout_delete view.
     */
    public k_2 alertDialog;
    public LinearLayout editLayout,shareLayout,deleteLayout,likeLayout,commentLayout,progressView,countLayout;
    /**
     * Set by renderUpdate from MimeTypeUtils.getMimeType(value), and null until then. onClick's
     * media branches and onPermissionGranted call contains on it to choose between openVideo and
     * openImage.
     */
    public String mediaType;
    public ProgressBar progressBar;
    /**
     * Only index 0 is ever read. onResponse appends one FanUpdate per response entry, always on
     * the UI thread, before posting renderUpdate.
     */
    public ArrayList<FanUpdate> updates = new ArrayList<>();
    public CircularImageView userImageView;
    /**
     * Written on the worker thread in onResponse and read by the receiver built in the
     * constructor, where an empty or null title means the update has not loaded yet.
     */
    public String title = "";
    /**
     * Taken from the "id" extra with a default of 0, and loadUpdate sends no request when it is 0.
     */
    public int updateId = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before progressView and the views in renderUpdate can be found.
        setContentView(R.layout.activity_fanupdatedetail);
        context= this;

        // Only logged-in users start MessageService with the CONNECT action.
        if(UserPrefs.isLoggedIn(this)){
            Intent intent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.CONNECT", null, context, MessageService.class);
            startService(intent);
        }
        // progressView is looked up here rather than in renderUpdate, because loadUpdate,
        // onResponse and onError toggle it before any update is rendered.
        progressView =  findViewById(R.id.progress_view);
        x().n(true);
        x().r(R.drawable.ic_arrow_back_black);
        // A missing extra gives 0, so loadUpdate returns without a request and the screen keeps
        // only the progress state set here.
        updateId = getIntent().getIntExtra("id",0);
        // ContactManager.connecting is a static flag read at creation; while it is set, the title
        // shows "Connecting..." and the progress view is shown.
        if (ContactManager.connecting) {
            x().w("Connecting...");
            progressView.setVisibility(View.VISIBLE);
        }
        loadUpdate(updateId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            // 2005 is the request code onClick uses for ViewCommentsActivity. The returned "type"
            // extra is read as the new comment count and written into updates.get(0) and the count
            // label.
            if (requestCode == 2005) {
                int count = data.getIntExtra("type", 0);
                data.getIntExtra("id", 0);
                updates.get(0).commentCount = count;
                updates.get(0).commentCount = count;
                commentCountView.setText(String.format("%s Comments", Integer.valueOf(updates.get(0).commentCount)));
            } else if (requestCode == 12545) {
                checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 12545);
            }
        }
    }


    /**
     * Looks up every view again on each call and binds them from updates.get(0). The whole body
     * sits in one try block, so any exception, such as an empty list, is printed and leaves the
     * views bound only up to that point.
     */
    public final void renderUpdate() {
        userImageView = findViewById(R.id.user_image);
        teamImageView = findViewById(R.id.team_image);
        updateImageView = findViewById(R.id.update_image);
        playImageView = findViewById(R.id.play_update_image);
        likeImageView = findViewById(R.id.image_like);
        downloadImageView = findViewById(R.id.download_update_image);
        titleView = findViewById(R.id.label_title);
        userNameView = findViewById(R.id.label_user_name);
        teamNameView = findViewById(R.id.label_team_name);
        dateTimeView = findViewById(R.id.label_date_time);
        likedCountView = findViewById(R.id.label_liked_count);
        commentCountView = findViewById(R.id.label_comment_count);
        viewCountView = findViewById(R.id.label_view_count);
        contentView = findViewById(R.id.label_content);
        likeButton = findViewById(R.id.btn_like);
        editLayout = findViewById(R.id.layout_edit);
        deleteLayout = findViewById(R.id.layout_delete);
        likeLayout = findViewById(R.id.like_layout);
        commentLayout = findViewById(R.id.comment_layout);
        shareLayout = findViewById(R.id.share_layout);
        LinearLayout teamLayout = findViewById(R.id.team_layout);
        countLayout = findViewById(R.id.count_layout);

        progressBar = findViewById(R.id.view_progress);
        try {
            FanUpdate update = updates.get(0);
            // The mime type is derived from value, which is a remote link at this point, and it
            // later decides whether a tap opens a video or an image.
            mediaType = MimeTypeUtils.getMimeType(updates.get(0).value);
            f.b.a.b.f(context)
                    .p(update.avatar)
                    .n(200, 200)
                    .o(R.drawable.ic_settings_profile).i(f.b.a.k.t.k_2.a_4)
                    .C(userImageView);

            // The team logo and name come from the local DatabaseHelper, looked up by the update's
            // relatedTeam id.
            f.b.a.b.f(context)
                    .p(DatabaseHelper.getInstance(context).getTeamLogo(update.relatedTeam))
                    .o(R.drawable.ic_team_shield_24dp).i(f.b.a.k.t.k_2.a_4).C(teamImageView);
            teamNameView.setText(DatabaseHelper.getInstance(context).getTeamName(update.relatedTeam));
            dateTimeView.setText(UiUtils.formatDateTime(update.time));

            // The liked flag chooses the thumb icon, the label text and its colour together, so
            // the three always match.
            if (update.liked) {
                likeImageView.setImageResource(R.drawable.ic_thumb_up_24pt);
                likeButton.setTextColor(context.getResources().getColor(R.color.liked));
                likeButton.setText("Liked");
            } else {
                likeImageView.setImageResource(R.drawable.ic_thumb_up_unpressed_24pt);
                likeButton.setTextColor(context.getResources().getColor(R.color.setting_status_color));
                likeButton.setText("Like");
            }

            // An empty decoded title clears the view explicitly rather than leaving text from an
            // earlier binding.
            if (!UiUtils.decodeText(update.title).isEmpty()) {
                titleView.setText(UiUtils.decodeText(update.title));
            } else {
                titleView.setText("");
            }

            // Count labels follow one rule: 0 gives "0 Like", 1 gives the raw "1 Like", and
            // anything larger goes through UiUtils.formatCount with the plural word, for example
            // 2500 becomes formatCount(2500) + " Likes".
            if (update.likeCount != 0) {
                if (update.likeCount == 1) {
                    likedCountView.setText(update.likeCount + " Like");
                } else {
                    likedCountView.setText(UiUtils.formatCount(update.likeCount) + " Likes");
                }

            } else {
                likedCountView.setText("0 Like");
            }

            // Same labelling as likes: 0 gives "0 Comment", 1 gives "1 Comment", and larger counts
            // use formatCount with " Comments".
            if (update.commentCount != 0) {
                if (update.commentCount == 1) {
                    commentCountView.setText(update.commentCount + " Comment");
                } else {
                    commentCountView.setText(UiUtils.formatCount(update.commentCount) + " Comments");
                }
            } else {
                commentCountView.setText("0 Comment");
            }


            // Only image and video updates show a view count. For other types the view label is
            // removed, the row's weight sum becomes 2 so the two remaining labels split it, and
            // the comment count is right-aligned.
            if (update.type.equals("image") || update.type.equals("video")) {

                if (update.viewCount != 0) {
                    if (update.viewCount == 1) {
                        viewCountView.setText(update.viewCount + " View");
                    } else {
                        viewCountView.setText(UiUtils.formatCount(update.viewCount) + " Views");
                    }

                } else {
                    viewCountView.setText("0 View");
                }
            } else {
                viewCountView.setVisibility(View.GONE);
                countLayout.setWeightSum(2);
                commentCountView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
            // There is no default case, so a type other than text, image or video leaves the media
            // and content views as the layout defines them.
            switch (update.type) {
                case "text":
                    contentView.setVisibility(View.VISIBLE);
                    playImageView.setVisibility(View.GONE);
                    updateImageView.setVisibility(View.GONE);
                    downloadImageView.setVisibility(View.GONE);
                    contentView.setText(UiUtils.decodeText(update.value));
                    break;
                case "image":
                    playImageView.setVisibility(View.GONE);
                    updateImageView.setVisibility(View.VISIBLE);

                    // A downloaded image is loaded from the file named by the last path segment of
                    // value, inside the directory given by d_2.r(context). For example, a value
                    // ending in "/media/a1.jpg" gives fileName "a1.jpg".
                    if (update.downloadStatus == 2) {
                        downloadImageView.setVisibility(View.GONE);
                        if (update.downloadStatus == 2) {
                            // If value has no "/", lastIndexOf returns -1, so the substring starts
                            // at 0 and the whole value becomes the file name.
                            String fileName = update.value.substring(update.value.lastIndexOf("/") + 1);
                            String downloadFile = d_2.r(context).getAbsolutePath() + File.separator + fileName;

                            f.b.a.b.f(context)
                                    .p(downloadFile)
                                    .o(R.drawable.logo_ceter).i(f.b.a.k.t.k_2.a_4).C(updateImageView);
                        } else {
                            f.b.a.b.f(context)
                                    .p(update.value).o(R.drawable.logo_ceter)
                                    .i(f.b.a.k.t.k_2.a_4).C(updateImageView);
                        }
                    } else if (update.downloadStatus == 1) {
                        downloadImageView.setVisibility(View.GONE);
                        f.b.a.b.f(context).p(update.value)
                                .o(R.drawable.logo_ceter).i(f.b.a.k.t.k_2.a_4).C(updateImageView);
                    } else {
                        downloadImageView.setVisibility(View.VISIBLE);
                        f.b.a.b.f(context).p(update.value)
                                .o(R.drawable.logo_ceter)
                                .i(f.b.a.k.t.k_2.a_4).C(updateImageView);
                    }
                    // The caption, not value, is the text for image and video updates; an empty
                    // caption hides the content view.
                    if (!update.caption.isEmpty()) {
                        contentView.setVisibility(View.VISIBLE);
                        contentView.setText(UiUtils.decodeText(update.caption));
                    } else {
                        contentView.setVisibility(View.GONE);
                    }
                    break;
                // Videos show their thumbnail link with a play overlay and never the download
                // icon.
                case "video":
                    downloadImageView.setVisibility(View.GONE);
                    playImageView.setVisibility(View.VISIBLE);
                    updateImageView.setVisibility(View.VISIBLE);
                    updateImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    f.b.a.b.f(context)
                            .p(update.thumbLink)
                            .o(R.drawable.logo_ceter)
                            .i(f.b.a.k.t.k_2.a_4).C(updateImageView);

                    if (!update.caption.isEmpty()) {
                        contentView.setVisibility(View.VISIBLE);
                        contentView.setText(UiUtils.decodeText(update.caption));
                    } else {
                        contentView.setVisibility(View.GONE);
                    }

                    break;
            }

            // The progress bar tracks status 1 only, so it also reappears when the activity is
            // re-rendered mid-download.
            if (update.downloadStatus == 1) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }

            // The overlay icon is the play symbol once the file is local (status 2) and the
            // download symbol otherwise.
            if (update.downloadStatus == 2) {
                playImageView.setImageResource(R.drawable.ic_play_image);
            } else {
                playImageView.setImageResource(R.drawable.ic_download_button);
            }

            // Edit and delete are shown only when the update's username equals the stored username
            // of this device's user.
            if (update.username.equals(UserPrefs.getUsername(context))) {
                deleteLayout.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.VISIBLE);
            } else {
                deleteLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.GONE);
            }
            // A non-empty subtype other than "post" turns the header into a subtype header: team
            // image hidden, subtype title in place of the team name, time shown as an end date,
            // and the source in place of the user name. onClick checks the same condition to block
            // opening a chat.
            if (update.subtype != null && !update.subtype.equals("") && !update.subtype.equals("post")) {
                dateTimeView.setVisibility(View.VISIBLE);
                teamImageView.setVisibility(View.GONE);
                teamNameView.setText(UiUtils.getSubtypeTitle(update.subtype));
                teamNameView.setTextColor(context.getResources().getColor(R.color.black));
                dateTimeView.setText("End Date: " + UiUtils.formatEndDate(update.time));
                userNameView.setText(update.source);

            } else {
                dateTimeView.setVisibility(View.VISIBLE);
                teamImageView.setVisibility(View.VISIBLE);
                userNameView.setText(UiUtils.getDisplayName(context, update.username));
            }
            // Listeners are attached only here, so no click can reach onClick before updates holds
            // an entry and mediaType is set.
            likedCountView.setOnClickListener(this);
            commentCountView.setOnClickListener(this);
            likeLayout.setOnClickListener(this);
            commentLayout.setOnClickListener(this);
            shareLayout.setOnClickListener(this);
            playImageView.setOnClickListener(this);
            updateImageView.setOnClickListener(this);
            userImageView.setOnClickListener(this);
            userNameView.setOnClickListener(this);
            deleteLayout.setOnClickListener(this);
            editLayout.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for id 0. Otherwise it starts UpdateMaintenance on every call, then either
     * sends the request or hides the progress view and shows the internetconnection string,
     * depending on d_2.N(context).
     */
    public final void loadUpdate(int Id) {
        if (Id != 0) {
            Intent intent = new Intent(context, UpdateMaintenance.class);
            startService(intent);
            if (d_2.N(context)) {
                if (progressView.getVisibility() == View.GONE) {
                    progressView.setVisibility(View.VISIBLE);
                }
                try {
                    // The request body carries the update id and the current username; the reply
                    // arrives in this activity's onResponse or onError.
                    JSONObject object = new JSONObject();
                    object.put("id", Id);
                    object.put("username", UserPrefs.getUsername(context));
                    ApiRequestTask jsonRequestTask = new ApiRequestTask(this,
                            context, "getfanupdatebyid", object, null, false);
                    jsonRequestTask.execute(new Void[0]);
                } catch (Exception e) {
                    progressView.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            } else {
                progressView.setVisibility(View.GONE);
                UiUtils.showToast(context, getResources().getString(R.string.internetconnection));
            }
        }
    }

    /**
     * Dispatches by view id; ids without a case fall through and do nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Both the comment row and the comment count label open ViewCommentsActivity with
            // request code 2005, so onActivityResult can update the count. Position is 0 because
            // this screen holds one update.
            case R.id.comment_layout:
                Intent intent= new Intent(context,ViewCommentsActivity.class);
                intent.putExtra("id",updates.get(0).id);
                intent.putExtra("title",UiUtils.decodeText(updates.get(0).title));
                intent.putExtra("position", 0);
                startActivityForResult(intent,2005);
                break;
            case R.id.label_comment_count:
                Intent commentIntent= new Intent(context,ViewCommentsActivity.class);
                commentIntent.putExtra("id",updates.get(0).id);
                commentIntent.putExtra("title",UiUtils.decodeText(updates.get(0).title));
                commentIntent.putExtra("position", 0);
                startActivityForResult(commentIntent,2005);
                break;
            // Opens the likes list with the raw, undecoded title and type "FanUpdate";
            // onActivityResult has no branch for 2004, so its result is ignored.
            case R.id.label_liked_count:
                startActivityForResult(new Intent(context, ViewLikesActivity.class).putExtra("id", updates.get(0).id)
                        .putExtra("title", updates.get(0).title).putExtra("type", "FanUpdate"), 2004);
                break;
            // Tapping the avatar opens a one-to-one chat (chattype 1) with the update's author.
            // Subtype updates and the user's own updates are skipped.
            case R.id.user_image: {
                if (updates.get(0).subtype != null && !updates.get(0).subtype.equals("") && !updates.get(0).subtype.equals("post")) {
                    break;
                }
                if (!updates.get(0).username.equals(UserPrefs.getUsername(context))) {
                    String friendUserName = updates.get(0).username + "@chat.sportshare.example/Smack".split("/")[0];
                    Intent chatIntent = new Intent(context, ChatActivity.class);
                    chatIntent.putExtra("com.lorberex.sportsfan.footballfan.To", friendUserName);
                    chatIntent.putExtra("com.lorberex.sportsfan.footballfan.chattype", 1);
                    context.startActivity(chatIntent);
                }
                break;
            }
            // Same behaviour as the avatar tap, for the user name label.
            case R.id.label_user_name: {
                if (updates.get(0).subtype != null && !updates.get(0).subtype.equals("") && !updates.get(0).subtype.equals("post")) {
                    break;
                }
                if (!updates.get(0).username.equals(UserPrefs.getUsername(context))) {
                    String friendUserName = updates.get(0).username + "@chat.sportshare.example/Smack".split("/")[0];
                    Intent chatIntent = new Intent(context, ChatActivity.class);
                    chatIntent.putExtra("com.lorberex.sportsfan.footballfan.To", friendUserName);
                    chatIntent.putExtra("com.lorberex.sportsfan.footballfan.chattype", 1);
                    context.startActivity(chatIntent);
                }
                break;
            }
            // The builder's fields are set directly before the OK and cancel handlers are added;
            // both listener classes receive this activity.
            case R.id.layout_delete:
                k_2.a alertDialogBuilder = new k_2.a(context);
                alertDialogBuilder.a.k = false;
                alertDialogBuilder.a.d = "Delete Update";
                alertDialogBuilder.a.f = "Are you sure? You want to delete this post.";
                alertDialogBuilder.h(context.getResources().getString(R.string.ok_label), new DeleteConfirmListener(this));
                alertDialogBuilder.f(context.getResources().getString(R.string.cancel_label), new DialogCancelListener(this));
                alertDialog = alertDialogBuilder.a();
                alertDialog.show();
                break;
            // The FanUpdate is passed as a Serializable extra, so the cast throws if FanUpdate
            // does not implement Serializable.
            case R.id.layout_edit:
                Intent editIntent = new Intent(context, EditFanUpdateActivity.class);
                editIntent.putExtra("object", (Serializable) updates.get(0));
                editIntent.putExtra("type", "DeepLink");
                startActivity(editIntent);
                break;
            // The like request carries the update id, username and current time in milliseconds.
            // Its reply goes to LikeResponseListener, not to this activity's onResponse.
            case R.id.like_layout:
                try {
                    String url = "savelike";
                    JSONObject object = new JSONObject();
                    object.put("fanupdateid", updates.get(0).id);
                    object.put("username", UserPrefs.getUsername(context));
                    object.put("time", System.currentTimeMillis());
                    ApiRequestTask jsonRequestTask = new ApiRequestTask(
                            new LikeResponseListener(this), context, url,
                            object, null, false);
                    jsonRequestTask.execute(new Void[0]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Without READ_EXTERNAL_STORAGE the permission is requested with code 12545, and
            // onPermissionGranted repeats the open once granted. With it, a mime type containing
            // neither "video" nor "image" does nothing.
            case R.id.play_update_image:
                if (e.h.d.a.a(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            12545);
                } else {
                    if (mediaType.contains("video")) {
                        openVideo(updates.get(0).value, updates.get(0).caption, updates.get(0).thumbLink);
                    } else if (mediaType.contains("image")) {
                        openImage(updates.get(0).value, updates.get(0).caption, updates.get(0).thumbLink);
                    }
                }
                break;
            // The media image itself behaves exactly like the play overlay.
            case R.id.update_image:
                if (e.h.d.a.a(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            12545);
                } else {
                    if (mediaType.contains("video")) {
                        openVideo(updates.get(0).value,
                                updates.get(0).caption, updates.get(0).thumbLink);
                    } else if (mediaType.contains("image")) {
                        openImage(updates.get(0).value,
                                updates.get(0).caption, updates.get(0).thumbLink);
                    }
                }
                break;
            // The share link encodes a small JSON of the update id and the type "fanupdate" into
            // its query; AvatarUtils builds the text around the decoded title and
            // UiUtils.shareText sends it.
            case R.id.share_layout:
                try {
                    JSONObject object = new JSONObject();
                    object.put("id", updates.get(0).id);
                    object.put("type", "fanupdate");
                    progressBar.setVisibility(View.GONE);
                    String link = "https://go.sportshare.example/?q=" + UiUtils.encodeQuery(object.toString());
                    String shareBody = AvatarUtils.buildShareText(UiUtils.decodeText(updates.get(0).title), link);
                    UiUtils.shareText(context, shareBody);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * extra carries the response JSON and obj is not read. A missing response or a false success
     * flag only hides the progress view.
     */
    @Override
    public void onResponse(Object obj, Object extra) {
        try {
            if (extra != null) {
                JSONObject jsonObject = (JSONObject) extra;
                if (jsonObject.optBoolean("success")) {
                    // The stored deep link is cleared once a successful reply arrives.
                    UserPrefs.setDeepLink(context, null);

                    JSONArray jsonArray = jsonObject.optJSONArray("responseData");

                    // The size check below asks the server, so the entries are read on a worker
                    // thread; the title, the list and the screen are set on the UI thread, in order.
                    new Thread(() -> {
                    try {
                    // Each entry's "message" field is a JSON string parsed into its own object. It
                    // holds title, type, value, caption, time, thumblink and subtype, while
                    // counts, username and avatar sit on the outer object.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObjectData = jsonArray.optJSONObject(i);
                        JSONObject jsonObjectMessage = new JSONObject(jsonObjectData.optString("message"));
                        String mediaLink = jsonObjectMessage.optString("value");
                        // 0 = not downloaded, 1 = downloading, 2 = downloaded
                        int status = 0;

                        // Only image and video entries with a non-empty link whose file
                        // UiUtils.isFileDownloaded reports can reach status 2; every other path
                        // leaves 0.
                        if (jsonObjectMessage.optString("type").equals("image") || jsonObjectMessage.optString("type").equals("video")) {
                            if (mediaLink != null && !mediaLink.equals("")) {
                                String fileName = mediaLink.substring(mediaLink.lastIndexOf("/") + 1);
                                if (UiUtils.isFileDownloaded(context, fileName)) {
                                    // Images are looked for under d_2.r(context) and videos under
                                    // d_2.s(context), the same directories openImage and openVideo
                                    // use.
                                    File file = new File(d_2.r(context) +
                                            File.separator + fileName);
                                    if (jsonObjectMessage.optString("type").equals("video")) {
                                        file = new File(d_2.s(context) +
                                                File.separator + fileName);
                                    }
                                    try {

                                        // The local copy counts as complete only if it is at least as large as the remote file
                                        URL url1 = new URL(mediaLink);
                                        HttpURLConnection urlConnection1 = (HttpURLConnection) url1.openConnection();
                                        urlConnection1.connect();
                                        int contentLength = urlConnection1.getContentLength();
                                        urlConnection1.disconnect();

                                        long length = file.length();
                                        if (length >= contentLength) {
                                            status = 2;
                                        } else {
                                            file.delete();
                                            status = 0;
                                        }
                                    } catch (Exception e) {
                                        status = 0;
                                        e.printStackTrace();
                                    }
                                } else {
                                    status = 0;
                                }
                            } else {
                                status = 0;
                            }
                        } else {
                            status = 0;
                        }
                        // title is overwritten per entry, so with several entries the last one's
                        // title is what the bar and the receiver see.
                        title = UiUtils.decodeText(jsonObjectMessage.optString("title"));
                        // The lambda reads the field when it runs, not when it is posted.
                        runOnUiThread(() -> x().w(title));

                        // The status computed above is passed in here, so renderUpdate and the
                        // open methods start from the result of the size check.
                        FanUpdate update = new FanUpdate(jsonObjectData.optInt("commentcount"),
                                jsonObjectData.optInt("relatedteam"),
                                jsonObjectData.optInt("likecount"), status,
                                jsonObjectData.optInt("id"),
                                jsonObjectData.optInt("viewcount"),
                                jsonObjectMessage.optLong("time"),
                                jsonObjectData.optString("username"),
                                jsonObjectData.optString("avatar"),
                                jsonObjectMessage.optString("caption"),
                                jsonObjectMessage.optString("title"),
                                jsonObjectMessage.optString("type"),
                                jsonObjectMessage.optString("value"),
                                jsonObjectMessage.optString("thumblink"),
                                jsonObjectMessage.optString("subtype"),
                                jsonObjectData.optString("nickname"),
                                jsonObjectData.optBoolean("liked"),
                                jsonObjectData.optBoolean("isblocked"),
                                jsonObjectData.optString("source"),
                                jsonObjectData.optString("sourcelink"));

                        // The list is changed only on the UI thread. Runnables posted from this
                        // thread run in order, so every add finishes before the render step below.
                        runOnUiThread(() -> updates.add(update));
                    }

                    // Rendering waits until all entries are queued; it then hides the progress
                    // view if still shown.
                    runOnUiThread(() -> {
                    renderUpdate();
                    if (progressView.getVisibility() == View.VISIBLE) {
                        progressView.setVisibility(View.GONE);
                    }
                    });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    }).start();
                } else {
                    if (progressView.getVisibility() == View.VISIBLE) {
                        progressView.setVisibility(View.GONE);
                    }
                }
            } else {
                if (progressView.getVisibility() == View.VISIBLE) {
                    progressView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the progress view only; the update list and views are left unchanged.
     */
    @Override
    public void onError(Exception e) {
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * A denied permission changes nothing; the media stays unopened.
     */
    @Override
    public void onPermissionDenied(int REQUEST_CODE) {

    }

    /**
     * The request code is not checked. Granting repeats the media open from onClick and depends on
     * renderUpdate having set mediaType.
     */
    @Override
    public void onPermissionGranted(int REQUEST_CODE) {
        if (mediaType.contains("video")) {
            openVideo(updates.get(0).value, updates.get(0).caption, updates.get(0).thumbLink);
        } else if (mediaType.contains("image")) {
            openImage(updates.get(0).value, updates.get(0).caption, updates.get(0).thumbLink);
        }
    }

    /**
     * Restarts MainActivity in a cleared task with "id" set to "5", finishes this screen, then
     * calls ExitHelper.onBack.
     */
    @Override
    public void onBackPressed() {
        String from = AvatarUtils.fromScreen;
        startActivity(new Intent(context, MainActivity.class).putExtra("id", "5").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
        ExitHelper.onBack();
    }

    /**
     * The keyboard is hidden before any item is handled, and the home arrow goes through
     * onBackPressed so both exits act the same.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        UiUtils.hideKeyboard(this);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    /**
     * When the receiver's onReceive runs, it reloads the update while title is still empty,
     * showing "Connecting..." if ContactManager.connecting is set. Once a title exists, it just
     * shows that title again.
     */
    public FanUpdateDetailsActivity() {
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ContactManager.connecting) {
                    if (title == null || title.equals("")) {
                        x().w("Connecting...");
                        loadUpdate(updateId);
                    } else {
                        x().w(title);

                    }
                } else {
                    if (title == null || title.equals("")) {
                        loadUpdate(updateId);
                    } else {
                        x().w(title);
                    }
                }
            }
        };
    }

    public void openImage(String mediaLink, String caption, String thumbLink) {
        if (updates.get(0).downloadStatus == 2) {
            String fileName = mediaLink.substring(mediaLink.lastIndexOf("/") + 1);
            String downloadFile = d_2.r(context).getAbsolutePath()
                    + File.separator + fileName;
            Intent intent = new Intent(context, FanUpdatePlayViewActivity.class);
            intent.putExtra("type", "image");
            intent.putExtra("value", downloadFile);
            intent.putExtra("thumblink", thumbLink);
            // The caption extra is added only when non-empty, so the viewer sees no key rather
            // than an empty string.
            if (!caption.isEmpty()) {
                intent.putExtra("caption", caption);
            }
            context.startActivity(intent);
        } else if (updates.get(0).downloadStatus == 0) {
            if (mediaLink != null && !mediaLink.equals("")) {
                String fileName = mediaLink.substring(mediaLink.lastIndexOf("/") + 1);
                if (!UiUtils.isFileDownloaded(context, fileName)) {
                    if (updates.get(0).downloadStatus == 0) {
                        File file = new File(d_2.r(context).getAbsolutePath()
                                + File.separator + fileName);
                        progressBar.setVisibility(View.VISIBLE);
                        // Setting status 1 before the service starts makes a second tap take the
                        // wait-toast branch and lets ProgressReceiver accept progress.
                        updates.get(0).downloadStatus = 1;
                        UiUtils.showToast(context, "Downloading image");

                        Intent intent = new Intent(context, FanUpdateDownloadService.class);
                        intent.putExtra("url", mediaLink);
                        intent.putExtra("filepath", file.getAbsolutePath());
                        intent.putExtra("position", 0);
                        // new Handler() binds to the calling thread's looper, which is the UI
                        // thread here, so onReceiveResult may touch views directly.
                        intent.putExtra("receiver", new ProgressReceiver(new Handler()));
                        context.startService(intent);

                    } else if (updates.get(0).downloadStatus == 1) {
                        UiUtils.showToast(context, "Downloading image");
                    }
                } else {
                    // An existing file skips the download. Status becomes 2 and value becomes the
                    // local path, so later taps go straight to the first branch.
                    updates.get(0).downloadStatus = 2;
                    String downloadFile = d_2.r(context).getAbsolutePath()
                            + File.separator + fileName;
                    updates.get(0).value = downloadFile;
                    Intent intent = new Intent(context, FanUpdatePlayViewActivity.class);
                    intent.putExtra("type", "image");
                    intent.putExtra("value", downloadFile);
                    intent.putExtra("thumblink", thumbLink);
                    if (!caption.isEmpty()) {
                        intent.putExtra("caption", caption);
                    }
                    context.startActivity(intent);
                }
            } else {
                UiUtils.showToast(context, "File Not Exist");
            }
        } else {
            UiUtils.showToast(context, "Downloading image, please wait...");
        }
    }

    /**
     * Mirrors openImage for videos, using the d_2.s(context) directory. On status 2 it also hides
     * the download icon and progress bar before opening the player.
     */
    public void openVideo(String mediaLink, String caption, String thumbLink) {
        if (updates.get(0).downloadStatus == 2) {
            downloadImageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            String fileName = mediaLink.substring(mediaLink.lastIndexOf("/") + 1);
            String downloadFile = d_2.s(context).getAbsolutePath()
                    + File.separator + fileName;
            Intent intent = new Intent(context, FanUpdatePlayViewActivity.class);
            intent.putExtra("type", "video");
            intent.putExtra("value", downloadFile);
            intent.putExtra("thumblink", thumbLink);
            if (!caption.isEmpty()) {
                intent.putExtra("caption", caption);
            }
            context.startActivity(intent);
        } else if (updates.get(0).downloadStatus == 0) {
            if (mediaLink != null && !mediaLink.equals("")) {
                String fileName = mediaLink.substring(mediaLink.lastIndexOf("/") + 1);
                if (!UiUtils.isFileDownloaded(context, fileName)) {
                    if (updates.get(0).downloadStatus == 0) {
                        File file = new File(d_2.s(context).getAbsolutePath()
                                + File.separator + fileName);
                        progressBar.setVisibility(View.VISIBLE);
                        updates.get(0).downloadStatus = 1;
                        UiUtils.showToast(context, "Downloading video");

                        Intent intent = new Intent(context, FanUpdateDownloadService.class);
                        intent.putExtra("url", mediaLink);
                        intent.putExtra("filepath", file.getAbsolutePath());
                        intent.putExtra("position", 0);
                        intent.putExtra("receiver", new ProgressReceiver(new Handler()));
                        context.startService(intent);

                    } else if (updates.get(0).downloadStatus == 1) {
                        UiUtils.showToast(context, "Downloading video");
                    }
                } else {
                    updates.get(0).downloadStatus = 2;
                    String downloadFile = d_2.s(context).getAbsolutePath()
                            + File.separator + fileName;
                    updates.get(0).value = downloadFile;
                    Intent intent = new Intent(context, FanUpdatePlayViewActivity.class);
                    intent.putExtra("type", "video");
                    intent.putExtra("value", downloadFile);
                    intent.putExtra("thumblink", thumbLink);
                    if (!caption.isEmpty()) {
                        intent.putExtra("caption", caption);
                    }
                    startActivity(intent);
                }
            } else {
                UiUtils.showToast(context, "Video Not Exist");
            }
        } else {
            UiUtils.showToast(context, "Downloading video, please wait...");
        }
    }

    /**
     * Only result code 8345 carries progress. Progress is applied only while status is 1, and any
     * other status just hides the progress bar.
     */
    public class ProgressReceiver extends ResultReceiver {
        public ProgressReceiver(Handler handler) {
            super(handler);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            if (resultCode == 8345) {
                int progress = resultData.getInt("progress");
                if (updates.get(0).downloadStatus == 1) {
                    // Progress 100 completes the download: the view is reported, the bars are
                    // hidden, the status becomes 2, and value becomes the path the service sent
                    // back.
                    if (progress == 100) {
                        String downloadfilePath = resultData.getString("filepath");
                        int fanUpdateId = updates.get(0).id;
                        // Reports the finished download as a view
                        try {
                            JSONObject object = new JSONObject();
                            object.put("type", "fanupdate");
                            object.put("id", fanUpdateId);
                            // Logged-out users are counted under the device username instead of an
                            // account name.
                            if (UserPrefs.isLoggedIn(context)) {
                                object.put("username", UserPrefs.getUsername(context));
                            } else {
                                object.put("username", UserPrefs.getDeviceUsername(context));
                            }
                            new JsonRequestTask(new ViewCountResponseListener(FanUpdateDetailsActivity.this, 0),
                                    "updateviewcount", object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        progressBar.setVisibility(View.GONE);
                        downloadImageView.setVisibility(View.GONE);
                        // Only videos get the play icon back; images keep showing the downloaded
                        // picture with no overlay change.
                        if (mediaType.contains("video")) {
                            playImageView.setImageResource(R.drawable.ic_play_image);
                            playImageView.setVisibility(View.VISIBLE);
                        }
                        updates.get(0).downloadStatus = 2;
                        // Storing the local path keeps the file-name rule in openImage and
                        // openVideo working, since it takes only the final path segment.
                        updates.get(0).value = downloadfilePath;
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

}
