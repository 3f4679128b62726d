/*
 * Shows another user's profile and the actions on it. onCreate reads the target username from the
 * launching intent, fills name fields from its part before "@", starts the ad service, registers a
 * local broadcast receiver and routes every tappable view to the one onClick switch. onResume and
 * each received broadcast call refreshUserDetails, which posts a "userdetail" request and, on
 * success, stores counts, blocked state, block message and avatar URL in fields before redrawing
 * the views. onClick reads those fields to decide whether to open lists, warn about blocking,
 * start a chat or share an invite. onBackPressed returns followUpdated as the result, and
 * onDestroy unregisters the receiver.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.ImagePreviewActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.NftPostFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.PostFanUpdateActivity;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;

import app.feed2.AdConfig;
import app.feed2.AnimationPresets;
import app.feed2.AppConstants;
import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import feed2.MessageStore;
import app.feed2.NetworkUtils;
import app.feed2.UserSession;

import app.chatdb.ChatDbHelper;

import app.xmpp.GroupChatMsgListener;

import app.network.ApiRequest2;

import databinding.ActivityUserBinding;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Zero sentinel for counts and chatType. Counts start at NONE, so until the first successful
     * refresh every "count > NONE" check in onClick fails and no list can be opened; for chatType
     * it means the intent gave no type.
     */
    public static final int NONE = 0;
    public String username;
    /**
     * Set to this activity in onCreate so the lambdas, the anonymous API callback and
     * FollowUserTask all reach the same activity instance.
     */
    public UserActivity context;
    /**
     * Filled only when a refresh reports the user as blocked (optString gives "" if the key is
     * missing); showBlockedDialog displays it when a story or NFT count is tapped.
     */
    public String blockMessage = "";
    /**
     * Each count is overwritten from the server response on every successful refresh; a missing
     * key reads as 0 through optInt.
     */
    public int followersCount = NONE, fanStoryCount = NONE, nftPostCount = NONE, followingCount = NONE, totalEarned=NONE;
    public String avatarUrl;
    /**
     * Read only by onBackPressed, where true selects RESULT_OK with a "followupdated" extra and
     * false selects RESULT_CANCELED.
     */
    public boolean followUpdated = false;
    /**
     * Reassigned from "blockedstatus" on each successful refresh; it picks the block card's text
     * and colour and makes story and NFT taps show the block message instead of opening a list.
     */
    public boolean blocked = false;
    /**
     * Starts as the part of username before "@" and is passed to ChatActivity and to the new
     * contact row; the server nickname from refresh is shown in views but never copied back into
     * this field.
     */
    public String nickname;
    public int chatType;
    public ActivityUserBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;

        // The static container is assigned before startService, so it already refers to this
        // screen's view when the service runs; the service is started only when AdConfig reports
        // the app is not in the background.
        AdHelperService.adContainer = binding.adContainer;
        // Start the ad service unless ads are to be skipped
        if (!AdConfig.isAppInBackground(this)) {
            startService(new Intent(context, AdHelperService.class)
                    .putExtra("AdType", "T2")
                    .putExtra("AdId", 1681360351968L)
            );
        }

        // The extra must be present, since a null username makes the split calls below throw. Only
        // the part before "@" is used for display and requests: "fan42@host" gives "fan42", and a
        // value with no "@" is used whole.
        username = getIntent().getStringExtra("com.lorberex.sportsfan.footballfan.To");
        chatType = getIntent().getIntExtra("com  .lorberex.sportsfan.footballfan.chattype", NONE);
        FanUtils.setStatusBarColor(this, R.color.colorPrimary);

        // When the intent carried no type, the stored contact type for this username is used; that
        // can still be NONE, which the chat click later replaces.
        if (chatType == NONE)
            chatType = ChatDbHelper.getInstance(context).getContactType(username);


        // The picker only displays the country chosen in refreshUserDetails; the user cannot
        // change it on this screen.
        binding.countryPicker.clickable=false;
        binding.displayNameText.setText(FanUtils.displayName(context,username.split("@")[0]));

        String usernameF = username.split("@")[0];
        nickname = username.split("@")[0];

       binding.usernameText.setText(username.split("@")[0]);

        // On API 25 and below the content container's layout params are replaced by MATCH_PARENT
        // in both directions; the change is posted to the view's queue so it runs after onCreate
        // has returned.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1)
            binding.contentContainer.post(() -> binding.contentContainer.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT)));
        // Every broadcast with this action re-runs refreshUserDetails while the activity exists;
        // onDestroy unregisters the same receiver object, so both calls must use refreshReceiver.
        IntentFilter intentFilter = new IntentFilter(GroupChatMsgListener.chatOnResumeBroadcast);
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, intentFilter);
        }catch (Exception e){
            ErrorLogger.log(e);
        }
        // On one's own profile, follow and chat are INVISIBLE and keep their layout space, while
        // the block card is GONE and frees its space.
        if (username.split("@")[0].equals(UserSession.getUsername(context))){
            binding.followLayout.setVisibility(View.INVISIBLE);
            binding.chatLayout.setVisibility(View.INVISIBLE);
           binding.blockCard.setVisibility(View.GONE);
         }else {
            binding.followLayout.setVisibility(View.VISIBLE);
            binding.chatLayout.setVisibility(View.VISIBLE);
            binding.blockCard.setVisibility(View.VISIBLE);
        }

        // Every tappable view uses this activity as its listener, so each id handled in onClick
        // needs a setOnClickListener call here.
        binding.backButton.setOnClickListener(this);
        binding.followLayout.setOnClickListener(this);
        binding.chatLayout.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);
        binding.avatarView.setOnClickListener(this);
        binding.followersCountText.setOnClickListener(this);
        binding.followersLabelText.setOnClickListener(this);
        binding.fanStoryCountText.setOnClickListener(this);
        binding.fanStoryLabelText.setOnClickListener(this);
        binding.nftCountText.setOnClickListener(this);
        binding.nftLabelText.setOnClickListener(this);
        binding.followingCountText.setOnClickListener(this);
        binding.followingLabelText.setOnClickListener(this);
        binding.blockCard.setOnClickListener(this);


    }



    /**
     * Created once with the activity as a final field, so the instance registered in onCreate is
     * the same one unregistered in onDestroy.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            refreshUserDetails();
        }
    };

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Matching on view ids in a switch relies on R.id values being constants, which the
        // NonConstantResourceId suppression accepts.
        switch (v.getId()) {

            case R.id.block_card:
                // Title and message come from the current blocked value, so the dialog offers
                // un-blocking for a blocked user and blocking otherwise.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                if(blocked) { builder.setTitle(getString(R.string.un_block_title));
                    builder.setMessage(getString(R.string.un_block_text));}
                else
                {  builder.setTitle(getString(R.string.block_title));
                    builder.setMessage(getString(R.string.block_text));}
                // With setCancelable(false), back and outside taps do not close the dialog; only
                // its two buttons do.
                builder.setCancelable(false).setPositiveButton(R.string.yes_label, (dialog, id) -> dialog.dismiss());
                builder.setNegativeButton(R.string.cancel, (dialog, id) -> dialog.cancel())
                        .show();
                break;

            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.avatar_view:
                // avatarUrl is assigned only in the non-blocked branch of refreshUserDetails, so
                // before that it is null and tapping the avatar does nothing; an empty "avatar"
                // value also blocks the preview.
                if (avatarUrl!=null && !avatarUrl.isEmpty()){
                Intent intentImage = new Intent(context, ImagePreviewActivity.class);
                intentImage.putExtra("value",avatarUrl);
                startActivity(intentImage);
            }break;
            case R.id.followers_count_text:
            case R.id.followers_label_text:
                // The list opens only for a positive count: with followersCount 0, or before any
                // refresh, the tap is ignored.
                if (followersCount > NONE) {
                    Intent followers = new Intent(context, FollowerListActivity.class).putExtra("username", username.split("@")[0]);
                    startActivity(followers);
                }
                break;
            case R.id.following_count_text:
            case R.id.following_label_text:
                if (followingCount > NONE) {
                    Intent following = new Intent(context, FollowingListActivity.class).putExtra("username", username.split("@")[0]);
                    startActivity(following);
                }
                break;
            case R.id.fan_story_label_text:
            case R.id.fan_story_count_text:
                // The blocked check comes first, so a blocked user's stories stay closed even when
                // fanStoryCount is positive; the dialog shows the message saved by the last
                // refresh.
                if(blocked) {
                    showBlockedDialog(blockMessage);
                }else {
                    if (fanStoryCount > NONE) {
                        Intent fanStory = new Intent(context, PostFanUpdateActivity.class).putExtra("username", username.split("@")[0]).putExtra("user", 100);
                        startActivity(fanStory);
                    }
                }
                    break;
            case R.id.nft_count_text:
            case R.id.nft_label_text:
                if(blocked) {
                showBlockedDialog(blockMessage);
            }else {
                if (nftPostCount > NONE) {
                    Intent fanStory = new Intent(context, NftPostFanUpdateActivity.class).putExtra("from", "UserActivity").putExtra("username", username.split("@")[0]).putExtra("user", 100);
                    startActivity(fanStory);
                }
            }
            break;
            case R.id.follow_layout:
                // The request is sent with the bare username. logFollow gets the button's current
                // label, which still reflects the state from the last refresh because the label is
                // only redrawn by refreshUserDetails.
                AnimationPresets.play(binding.followButton);

                if (username != null) new FollowUserTask(username.split("@")[0]).execute();
                FanUtils.logFollow(binding.followButton.getText().toString());

                break;
            case R.id.chat_layout:
                ChatDbHelper dbHelper = ChatDbHelper.getInstance(context);

                // A contact row must exist before the chat opens: a new one is added with this
                // screen's nickname and avatarUrl, while an existing one goes through
                // updateShareInfo.
                if (!dbHelper.hasContact(username)) {
                   MessageStore.addContactWithStatus(context,username, null, "", 1, 1, 2, "", 0, 0, nickname, 1, avatarUrl, "", 0, 0);
                } else{
                    MessageStore.updateShareInfo(context,username);
                }
                // If neither the intent nor the contact table supplied a type, 1 is used, so
                // ChatActivity never receives NONE; the extra keys match the ones onCreate reads.
                if (chatType == NONE)chatType = 1;
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("com.lorberex.sportsfan.footballfan.To", username);
                intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", chatType);
                intent.putExtra("com.lorberex.sportsfan.footballfan.Nickname", nickname);
                startActivity(intent);
                break;

case R.id.share_button:
    // Any failure while building or sharing is logged and nothing is shared. For "fan42" the
    // payload is {"id":"fan42","type":"profileinvite"}, which is URL-safe Base64 encoded and
    // appended as the q parameter.
    try {
        // Construct payload JSON
        JSONObject payload = new JSONObject();
        payload.put("id", username.split("@")[0]);
        payload.put("type", "profileinvite");

        // Encode the payload for the link
        String encoded = FanUtils.encodeBase64Url(payload.toString());

        // Invite link
        String link = "https://invite.example/?q=" + encoded;

        // The bonus amount is read from the local config table under "fcreferral" and passed into
        // the referral text.
        int bonus = ChatDbHelper.getInstance(context).getConfigInt("fcreferral");

        // Build and share the referral message
        String message = AppConstants.buildReferralMessage(username.split("@")[0], link, bonus);
        FanUtils.shareText(context,message);
    } catch (Exception e) {
        ErrorLogger.log(e);
    }
    break;
        }
    }
    /**
     * The dialog cannot be dismissed by back or outside taps. The message is the blockMessage
     * saved by the last refresh that reported the user as blocked.
     */
    public final void showBlockedDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {

        });
        builder.setNegativeButton(getString(R.string.okay), (dialog, which) -> dialog.dismiss());
        builder.create().show();

    }
    /**
     * Called after each refresh sets blocked. When blocked, the card shows the un-block title in
     * red with the block icon; otherwise it shows the block title in the dark primary colour with
     * the undo icon.
     */
    private void updateBlockButton() {
        if(blocked){
            binding.blockStatusText.setText(getString(R.string.un_block_title));
            binding.blockStatusText.setTextColor(ContextCompat.getColor(context, R.color.red));
            binding.blockStatusIcon.setImageResource(R.drawable.ic_block_black_24dp);

        }else {
        binding.blockStatusText.setText(getString(R.string.block_title));
        binding.blockStatusText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        binding.blockStatusIcon.setImageResource(R.drawable.ic_undo);}

    }

    /**
     * Each of the four counts follows the same rule: above 1 it shows formatCount with the plural
     * label, while 1 and 0 show the literal digit with the singular label. For example,
     * fanStoryCount 5 gives formatCount(5) with fan_stories, and 1 gives "1" with fan_story. A
     * negative value matches no branch and leaves the previous text; following uses the same label
     * in every branch.
     */
    private void updateCounts() {

        if (fanStoryCount > 1) {
            binding.fanStoryCountText.setText(FanUtils.formatCount(fanStoryCount));
            binding.fanStoryLabelText.setText(getString(R.string.fan_stories));
        } else if (fanStoryCount == 1) {
            binding.fanStoryCountText.setText("1");
            binding.fanStoryLabelText.setText(getString(R.string.fan_story));
        } else if (fanStoryCount == 0) {
            binding.fanStoryCountText.setText("0");
            binding.fanStoryLabelText.setText(getString(R.string.fan_story));
        }
        if (nftPostCount > 1) {
            binding.nftCountText.setText(FanUtils.formatCount(nftPostCount));
            binding.nftLabelText.setText(getString(R.string.nft_posts));
        } else if (nftPostCount == 1) {
            binding.nftCountText.setText("1");
            binding.nftLabelText.setText(getString(R.string.nft_post));
        } else if (nftPostCount == 0) {
            binding.nftCountText.setText("0");
            binding.nftLabelText.setText(getString(R.string.nft_post));
        }
        if (followersCount > 1) {
            binding.followersCountText.setText(FanUtils.formatCount(followersCount));
            binding.followersLabelText.setText(getString(R.string.followers));
        } else if (followersCount == 1) {
            binding.followersCountText.setText("1");
            binding.followersLabelText.setText(getString(R.string.follower));
        } else if (followersCount == 0) {
            binding.followersCountText.setText("0");
            binding.followersLabelText.setText(getString(R.string.follower));
        }
        if (followingCount > 1) {
            binding.followingCountText.setText(FanUtils.formatCount(followingCount));
            binding.followingLabelText.setText(getString(R.string.following));
        } else if (followingCount == 1) {
            binding.followingCountText.setText("1");
            binding.followingLabelText.setText(getString(R.string.following));
        } else if (followingCount == 0) {
            binding.followingCountText.setText("0");
            binding.followingLabelText.setText(getString(R.string.following));
        }
    }

    @Override
    public final void onBackPressed() {
        // The result is set before super.onBackPressed() finishes the screen, so the caller gets
        // it; "followupdated" is returned only when followUpdated is true.
        Intent intent = new Intent();
        if (followUpdated) {
            intent.putExtra("followupdated", "true");
            setResult(RESULT_OK, intent);
        } else
            setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onResume() {
        // Refreshing on every resume means counts, follow state and block state are fetched again
        // after returning from a list, a chat or a preview.
        super.onResume();
        refreshUserDetails();
    }



    /**
     * Does nothing when NetworkUtils reports no connection, so the views keep their last values.
     * The body sends the signed-in user's name and the viewed user's bare name under
     * "blockedusername". The reply is handled in the callback's onSuccess; any exception while
     * building the request is logged.
     */
    public final void refreshUserDetails() {

        try {

            if (NetworkUtils.isConnected(context)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", UserSession.getUsername(context));
                jsonObject.put("blockedusername", username.split("@")[0]);
                new ApiRequest2(new ApiRequest2.ApiCallback() {
                    // API 23 is required because Context.getColor and getDrawable, used on the
                    // follow button below, were added at that level.
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @SuppressLint({"RtlHardcoded", "SetTextI18n", "UseCompatLoadingForDrawables", "ObsoleteSdkInt"})
                    @Override
                    public final void onSuccess(JSONObject response) {
                        try {
                            // A reply without success shows the error toast, and a missing
                            // responseData array is only logged. Only element 0 is read: an empty
                            // array makes optJSONObject return null, the next optBoolean throws,
                            // and the outer catch logs it.
                            if (response.optBoolean("success")) {
                                JSONArray jsonArray = response.optJSONArray("responseData");
                                if (jsonArray != null) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(0);
                                    blocked = jsonObject.optBoolean("blockedstatus");
                                    FanUtils.logDebug("UserDetails::Blocked-Fan::isFanStoryBlockd:::false");
                                    FanUtils.logDebug("UserDetails::Blocked-Fan::isBlockedUser:::" + blocked);
                                    if (blocked) {
                                        blockMessage = jsonObject.optString("message");
                                    }
                                    // The block card is redrawn right after blocked is reassigned,
                                    // before the rest of the profile, so it matches this response.
                                    updateBlockButton();


                                    // Both values are looked up by position in
                                    // R.array.profile_display; indexOf returns -1 for a value not
                                    // in the array, which falls into the final else branches
                                    // below.
                                    int mobileDropPosition = Arrays.asList(getResources()
                                            .getStringArray(R.array.profile_display)).indexOf(jsonObject.optString("profilemobile"));
                                    int emailDropPosition = Arrays.asList(getResources()
                                            .getStringArray(R.array.profile_display)).indexOf(jsonObject.optString("profileemail"));
                                    followersCount = jsonObject.optInt("followerscount");
                                    fanStoryCount = jsonObject.optInt("fanstorycount");
                                    nftPostCount = jsonObject.optInt("nftpostcount");
                                    followingCount = jsonObject.optInt("followingcount");
                                    totalEarned = jsonObject.optInt("totalcoins");
                                    totalEarned = jsonObject.optInt("totalearned");
                                    loadLevelBadge(jsonObject.optString("level"));
                                    // The stats row is made visible only after a successful
                                    // response, so it stays in its layout default until data
                                    // arrives.
                                    binding.totalEarnedText.setText("" + FanUtils.formatCount(totalEarned));
                                    binding.statsLayout.setVisibility(View.VISIBLE);

                                    // Store bcaccount value in session
                                    UserSession.setHasBsAccount(context, jsonObject.optBoolean("hasbcaccount"));


                                    jsonObject.optString("bio");
                                    // The bio container is shown in both branches; an empty or
                                    // missing "bio" shows the default bio string.
                                    if(jsonObject.optString("bio").equals("")||jsonObject.optString("bio").isEmpty() ){
                                        binding.bioContainer.setVisibility(View.VISIBLE);
                                        binding.bioText.setText(getString(R.string.profile_bio_default));

                                    }
                                    else {
                                        binding.bioContainer.setVisibility(View.VISIBLE);
                                      binding.bioText.setText(jsonObject.optString("bio"));}
                                       // A "followed" of true shows the following label in primary
                                       // colour on the white highlight; false, or a missing key,
                                       // shows the follow label in white on the rounded
                                       // background.
                                       if (jsonObject.optBoolean("followed"))
                                    {

                                        binding.followButton.setText(context.getString(R.string.following_on_listener_des));
                                        binding.followButton.setTextColor(context.getColor(R.color.colorPrimary));
                                        binding.followButton.setBackground(context.getDrawable(R.drawable.roundcorner_white_highlight));
                                    } else {

                                        binding.followButton.setText(context.getString(R.string.follow_on_listener_des));
                                        binding.followButton.setTextColor(context.getColor(R.color.white));
                                        binding.followButton.setBackground(context.getDrawable(R.drawable.bg_workbtn_round));
                                    }


                                   // These server values overwrite the username split from the
                                   // intent in onCreate, and the handle is the server username
                                   // prefixed with "@".
                                   binding.usernameText.setText(jsonObject.optString("username"));
                                   binding.nicknameText.setText(jsonObject.optString("nickname"));
                                   binding.nicknameHeaderText.setText(jsonObject.optString("nickname"));
                                   binding.handleText.setText("@" + jsonObject.optString("username"));

                                    // Only when all three team ids read as 0 (missing keys count
                                    // as 0) is the teams section hidden and the empty text and
                                    // hint shown.
                                    if (jsonObject.optInt("followteam1") == 0 && jsonObject.optInt("followteam2") == 0 && jsonObject.optInt("followteam3") == 0) {
                                        binding.teamsSection.setVisibility(View.GONE);
                                        binding.teamsEmptyText.setVisibility(View.VISIBLE);
                                        binding.teamsEmptyHint.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.teamsSection.setVisibility(View.VISIBLE);
                                    }

                                    // Align the team rows to the top when at least two team ids are non-negative
                                    if (jsonObject.optInt("followteam1") >= 0 && jsonObject.optInt("followteam2") >= 0) {
                                        binding.teamsLayout.setGravity(Gravity.TOP | Gravity.START);
                                    } else if (jsonObject.optInt("followteam2") >= 0 && jsonObject.optInt("followteam3") >= 0) {
                                        binding.teamsLayout.setGravity(Gravity.TOP | Gravity.START);
                                    } else if (jsonObject.optInt("followteam1") >= 0 && jsonObject.optInt("followteam3") >= 0) {
                                        binding.teamsLayout.setGravity(Gravity.TOP | Gravity.START);
                                    } else if (jsonObject.optInt("followteam1") >= 0 && jsonObject.optInt("followteam2") >= 0
                                            && jsonObject.optInt("followteam3") >= 0) {
                                        binding.teamsLayout.setGravity(Gravity.TOP | Gravity.START);
                                    } else {
                                        binding.teamsLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                                    }

                                    // A row is shown only for an id above 0, with name and logo
                                    // looked up in ChatDbHelper. The isDestroyed check is needed
                                    // because Glide throws when asked to load for a destroyed
                                    // activity, which can happen when the reply arrives late.
                                    if (jsonObject.optInt("followteam1") > 0) {
                                        binding.team1Row.setVisibility(View.VISIBLE);
                                        binding.team1NameText.setText(ChatDbHelper.getInstance(context).getTeamName(jsonObject.optInt("followteam1")));
                                        if (context != null && !context.isDestroyed())
                                            Glide.with(UserActivity.this).load(ChatDbHelper.getInstance(context).getTeamLogo(jsonObject.optInt("followteam1")))
                                                    .circleCrop().placeholder(R.drawable.team_placeholder).into(binding.team1Logo);
                                    } else {
                                        binding.team1Row.setVisibility(View.GONE);
                                    }
                                    if (jsonObject.optInt("followteam2") > 0) {
                                        binding.team2Row.setVisibility(View.VISIBLE);
                                        binding.team2NameText.setText(ChatDbHelper.getInstance(context).getTeamName(jsonObject.optInt("followteam2")));
                                        if (context != null && !context.isDestroyed())
                                            Glide.with(UserActivity.this).load(ChatDbHelper.getInstance(context).getTeamLogo(jsonObject.optInt("followteam2")))
                                                    .circleCrop().placeholder(R.drawable.team_placeholder).into(binding.team2Logo);
                                    } else {
                                        binding.team2Row.setVisibility(View.GONE);
                                    }
                                    if (jsonObject.optInt("followteam3") > 0) {
                                        binding.team3Row.setVisibility(View.VISIBLE);
                                        binding.team3NameText.setText(ChatDbHelper.getInstance(context).getTeamName(jsonObject.optInt("followteam3")));
                                        if (context != null && !context.isDestroyed())
                                            Glide.with(UserActivity.this).load(ChatDbHelper.getInstance(context).getTeamLogo(jsonObject.optInt("followteam3")))
                                                    .circleCrop().placeholder(R.drawable.team_placeholder).into(binding.team3Logo);
                                    } else {
                                        binding.team3Row.setVisibility(View.GONE);
                                    }

                                    // Runs after all four counts have been assigned from this
                                    // response, so labels and numbers come from the same reply.
                                    updateCounts();

                                    // Tests the response value again instead of the field; both
                                    // come from "blockedstatus" in this reply, so this branch is
                                    // the non-blocked case.
                                    if (!jsonObject.optBoolean("blockedstatus")) {

                                        FanUtils.logDebug("UserDetails::Blocked-Fan::isBlockedUser:::" + blocked + "::then profile update if  ::");
                                        // Position 0 with an empty "mobile" shows "-", and every
                                        // other position, including -1 for an unknown value, shows
                                        // display_public. The country picker is hidden in every
                                        // case.
                                        if (mobileDropPosition == 2) {
                                            binding.mobileText.setText(R.string.display_public);
                                            binding.countryPicker.setVisibility(View.GONE);
                                        } else if (mobileDropPosition == 0) {
                                            jsonObject.optString("mobile");
                                            if (!jsonObject.optString("mobile").equals("")) {
                                                binding.mobileText.setText(R.string.display_public);
                                                binding.countryPicker.setVisibility(View.GONE);
                                            } else {
                                                binding.mobileText.setText("-");
                                                binding.countryPicker.setVisibility(View.GONE);
                                            }
                                        } else if (mobileDropPosition == 1) {
                                            binding.mobileText.setText(R.string.display_public);
                                            binding.countryPicker.setVisibility(View.GONE);
                                        } else {
                                            binding.mobileText.setText(R.string.display_public);
                                            binding.countryPicker.setVisibility(View.GONE);
                                        }

                                        if (emailDropPosition == 2) {
                                            binding.emailText.setText(R.string.display_public);
                                        } else if (emailDropPosition == 0) {
                                            binding.emailText.setText(R.string.display_public);
                                        } else if (emailDropPosition == 1) {
                                            binding.emailText.setText(R.string.display_public);
                                        } else {
                                            binding.emailText.setText(R.string.display_public);
                                        }

                                        binding.statusText.setText(jsonObject.optString("status"));
                                        // A primary team id of 0 shows "No Team" and hides the
                                        // logo view; a non-zero id shows the team name looked up
                                        // locally.
                                        if (jsonObject.optInt("primaryteam") != 0) {
                                            binding.primaryTeamText.setText(ChatDbHelper.getInstance(context).getTeamName(jsonObject.optInt("primaryteam")));
                                        } else {
                                            binding.primaryTeamText.setText("No Team");
                                            binding.primaryTeamLogo.setVisibility(View.GONE);
                                        }
                                        if (context != null && !context.isDestroyed())
                                            Glide.with(UserActivity.this).load(ChatDbHelper.getInstance(context).getTeamLogo(jsonObject.optInt("primaryteam")))
                                                    .circleCrop().placeholder(R.drawable.team_placeholder).into(binding.primaryTeamLogo);
                                        // Assigned only here, so the avatar tap in onClick works
                                        // only after a non-blocked refresh. Glide shows
                                        // user_avatar while loading and on failure, caches on disk
                                        // and crops the image to a circle.
                                        avatarUrl = jsonObject.optString("avatar");

                                try {

                                            Glide.with(UserActivity.this).load(avatarUrl).error(R.drawable.user_avatar).placeholder(R.drawable.user_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop()).into(binding.avatarView);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // The server "shortcode" has priority, then the network
                                        // country ISO, then "gb". For example, an empty shortcode
                                        // with network ISO "de" selects "de". The chosen default
                                        // is then made the selected country.
                                        String iso = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
                                        if (jsonObject.optString("shortcode")
                                                .isEmpty()) {
                                            if (!iso.isEmpty()) {
                                                binding.countryPicker.setDefaultCountryUsingNameCode(iso);
                                            } else {
                                                binding.countryPicker.setDefaultCountryUsingNameCode("gb");
                                            }
                                        } else {
                                            binding.countryPicker.setDefaultCountryUsingNameCode(jsonObject.optString("shortcode"));
                                        }
                                        binding.countryPicker.setSelectedCountry(binding.countryPicker.defaultCountry);

                                    } else {

                                        // For a blocked user, mobile and email show only
                                        // display_public and the picker is hidden. avatarUrl is
                                        // not reassigned here, so the avatar reuses the previous
                                        // value; a null URL ends in the user_avatar error
                                        // drawable.
                                        FanUtils.logDebug("UserDetails::Blocked-Fan::isBlockedUser:::" + blocked + "::then profile update else  ::");

                                        binding.mobileText.setText(R.string.display_public);
                                        binding.countryPicker.setVisibility(View.GONE);
                                        binding.emailText.setText(R.string.display_public);
                                        binding.statusText.setText(jsonObject.optString("status"));
                                        // Unlike the non-blocked branch, a primary team id of 0 is
                                        // passed straight to getTeamName.
                                        binding.primaryTeamText.setText(ChatDbHelper.getInstance(context).getTeamName(jsonObject.optInt("primaryteam")));
                                        try {

                                            Glide.with(UserActivity.this).load(avatarUrl).error(R.drawable.user_avatar).placeholder(R.drawable.user_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop()).into(binding.avatarView);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    }
                                }else FanUtils.logDebug("jsonArray_RoomUser::No value of array");
                            } else FanUtils.showToastMessage(context,context.getResources().getString(R.string.error_message));

                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }

                    }

                    @Override
                    public final void onError(Throwable throwable) {

                    }

                }, "userdetail", jsonObject);


            }


        } catch (Exception e) {
            ErrorLogger.log(e);
        }



    }

    /**
     * Returns early when the activity is finishing or destroyed, because Glide.with(this) fails
     * for a destroyed activity. Matching is exact and case-sensitive: the five names load the
     * image URL stored under their config key and show the name. Anything else, such as "gold" or
     * the "" that optString returns for a missing level, hides the badge as INVISIBLE and clears
     * the label.
     */
    private void loadLevelBadge(String levelName) {

        FanUtils.logDebug("inside level form user details page");
        if (isFinishing() || isDestroyed()) {
            FanUtils.logDebug("Activity is finishing or destroyed, not loading image");
            return;
        }
        switch (levelName) {
            case "Diamond":
                Glide.with(this)
                        .load(ChatDbHelper.getInstance(context)
                                .getConfigString("fcdiamondimageh"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.levelBadge);
                binding.levelNameText.setText(levelName);
                binding.levelBadge.setVisibility(View.VISIBLE);
                break;

            case "Platinum":
                Glide.with(this)
                        .load(ChatDbHelper.getInstance(context)
                                .getConfigString("fcplatinumimageh"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.levelBadge);
                binding.levelNameText.setText(levelName);
                binding.levelBadge.setVisibility(View.VISIBLE);
                break;

            case "Gold":
                Glide.with(this)
                        .load(ChatDbHelper.getInstance(context)
                                .getConfigString("fcgoldimageh"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.levelBadge);
                binding.levelNameText.setText(levelName);
                binding.levelBadge.setVisibility(View.VISIBLE);
                break;

            case "Silver":
                Glide.with(this)
                        .load(ChatDbHelper.getInstance(context)
                                .getConfigString("fcsilverimageh"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.levelBadge);
                binding.levelNameText.setText(levelName);
                binding.levelBadge.setVisibility(View.VISIBLE);
                break;

            case "Bronze":
                Glide.with(this)
                        .load(ChatDbHelper.getInstance(context)
                                .getConfigString("fcbronzeimageh"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.levelBadge);
                binding.levelNameText.setText(levelName);
                binding.levelBadge.setVisibility(View.VISIBLE);
                break;

            default:
                binding.levelBadge.setVisibility(View.INVISIBLE);
                binding.levelNameText.setText("");
                break;
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistering the same refreshReceiver instance stops broadcasts from calling
        // refreshUserDetails on a destroyed activity; an exception here is logged and does not
        // stop destruction.
        super.onDestroy();

        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Runs the follow request off the main thread via AsyncTask. Each tap creates and executes a
     * new task for the bare target username; doInBackground always returns null and the reply goes
     * to UserFollowCallback.
     */
    @SuppressLint("StaticFieldLeak")
    public final class FollowUserTask extends AsyncTask<Void, Boolean, Void> {
        public String targetUsername;
        /**
         * Holds the enclosing activity, the same object as context, for the task's own use.
         */
        public final UserActivity activity = UserActivity.this;

        public FollowUserTask(String username) {
            this.targetUsername = username;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                JSONObject jsonObject = new JSONObject();
                // The body pairs the signed-in user with the target, marks the follow type as
                // "fan" and stamps the request time in milliseconds since the epoch.
                jsonObject.put("username", UserSession.getUsername(context));
                jsonObject.put("followusername", targetUsername);
                jsonObject.put("type", "fan");
                jsonObject.put("time", System.currentTimeMillis());
                // The callback receives this task instance; any exception while building the body
                // is logged and the task still returns null.
                new ApiRequest2(new UserFollowCallback(this), "savefollowers", jsonObject);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            return null;
        }
    }


}
