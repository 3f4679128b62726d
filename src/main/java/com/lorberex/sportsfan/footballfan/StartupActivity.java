/*
 * Runs the app's launch screen. onCreate either leaves a cached feed to FeedLoader or sends the
 * launch-data request. onStart may open MainActivity at once, or a splash first, and onResume
 * routes any push payload in the intent to MainActivity, a chat, a local popup broadcast or a
 * posted navigation step. The launch-data response is parsed into the static lists on
 * FootBallFanApp and into stored preferences, and then MainActivity is opened or its timeline
 * adapter is told to redraw. The mainStarted flag is the state shared between onStart and that
 * response callback, and push extras are removed from the intent once read so a later onResume
 * does not act on them again.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.camera2.internal.r0_2;
import androidx.camera.core.processing.DeferredUiSteps;
import androidx.camera.core.y0_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.util.DelayedLaunchSteps;

import com.lorberex.sportsfan.footballfan.R;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorberex.sportsfan.footballfan.badge.ShortcutBadgeException;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.model.VideoFanUpdate;
import com.lorberex.sportsfan.footballfan.service.AdHelperService;
import com.lorberex.sportsfan.footballfan.fragments.HomeTimelineFragment;
import com.lorberex.sportsfan.footballfan.service.TeamService;

import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;
import util.ActivityTracker;
import app.feed2.AdConfig;
import app.feed2.AppConstants;
import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.feed2.FeedLoader;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;

import app.network.ApiRequest2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import models.FollowSuggestion;
import media.MediaLink;
import entity.NotificationItem;

import highlights.Highlight;

import api.ApiClient;
import api.ApiService;

import badger.BadgeCounter;

import app.callbacks.StartupNavigateRunnable;

import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The platform calls onCreate, onStart and onResume in that order, and that order matters here.
 * onCreate starts the launch-data request, onStart may open MainActivity before the reply arrives,
 * and onResume handles the push intent. The reply handler then reads mainStarted to choose between
 * opening MainActivity and refreshing the timeline that is already shown.
 */
public class StartupActivity extends AppCompatActivity {

    /**
     * Used as the delay for every Handler.postDelayed call in this class. A posted step therefore
     * runs on a later pass of the message loop, after the current lifecycle method or callback has
     * returned, with no wait added.
     */
    public static final int DEFAULT_ID = 0;
    /**
     * Set to this in onCreate and used as the Context by the lifecycle methods, the request
     * callbacks and the inner loader. It is null until onCreate has run.
     */
    public StartupActivity activity;
    /**
     * The splash ImageView from the layout, looked up in onCreate. onStart makes it visible only
     * on the path that loads a stored splash link.
     */
    public ImageView splashImage;
    /** onStart opened MainActivity on the cached feed, so the launch data only redraws its timeline. */
    public boolean mainStarted;


    /**
     * Returns the current UTC time as text in the form "yyyy-MM-dd HH:mm:ss" with a 24-hour clock.
     * This is the value SplashLoader sends as userDateTimeUTC. Both branches give the same
     * 19-character layout, for example year, month and day joined by dashes, a space, then hour,
     * minute and second joined by colons.
     */
    public static String utcTimestamp(StartupActivity activity) {
        // java.time is only available from API 26 (Android O). Older devices take the
        // SimpleDateFormat branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The offset is given explicitly, so the result does not depend on the device's time
            // zone.
            OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC);
            DateTimeFormatter fmt = new DateTimeFormatterBuilder()
                    .appendPattern("yyyy-MM-dd HH:mm:ss")
                    .toFormatter();
            return now.format(fmt);
        } else {
            // The fixed locale keeps the formatted text independent of the device's language
            // settings.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
            // SimpleDateFormat formats in the device's default zone unless a zone is set. Without
            // this line the text would be local time, not UTC.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.format(new Date());
        }
    }

    /**
     * Binds the layout and splash view, then chooses how the feed is loaded. The request is
     * skipped only when a non-empty feed is stored and the device is offline. In every other case
     * loadLaunchData runs, and it sends nothing when offline. Its reply is handled later through a
     * listener, so onStart can open MainActivity before the reply arrives.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558503);
        // Must come before every call below, because each of them takes activity as its Context.
        activity = this;
        // Looked up here so that onStart, which runs next, finds the view ready.
        splashImage = findViewById(R.id.imageView);
        FanUtils.logDebug("Activity launch::" + "AppLaunch-- StartupActivity onCreate");
        // With a cached feed onStart opens MainActivity at once. Offline, FeedLoader shows the cached
        // feed; online the launch data is loaded fresh, as on a first launch.
        if (PrefUtils.getFeedObject(activity) != null && !PrefUtils.getFeedObject(activity).isEmpty()) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                // FeedLoader is given this activity both as Context and as the screen. Only its
                // constructor is called from here.
                FeedLoader feedLoader = new FeedLoader(activity, this);
            }else{
                loadLaunchData();
            }
        } else {
            loadLaunchData();
        }
    }


    /**
     * Maps a push roomtype to the chat-type number that startChatActivity passes on: "banter"
     * gives 2, "group" 4, "teambr" 6, and any other text 1. The even values are the room types
     * addressed by the roomid extra, and 1 is the type addressed by username. A null roomtype
     * makes the string switch throw NullPointerException, so callers pass it through
     * Objects.requireNonNull first. The banterinvite push uses type 3, which this method never
     * returns.
     */
    public static int chatTypeFor(String roomtype) {
        switch (roomtype) {
            case "banter": return 2;
            case "group":  return 4;
            case "teambr": return 6;
            default:       return 1;
        }
    }

    /**
     * Runs each time the activity comes to the foreground, not only at launch. The push handling
     * below therefore acts on whatever extras the current intent still holds. The method clears
     * the pending-launch flag, makes sure the notification channel exists, dispatches the payload,
     * and finally cancels every notification this app is showing.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Bundle extras;
        int chatType;
        // Fetched by class. It is used for the channel on API 26 and above, and for cancelAll at
        // the end of the method on every version.
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        ActivityTracker.track(activity);
        // Cleared on every resume, before any payload handling, so steps posted below already see
        // it as false.
        AppConstants.isLaunchPending = false;
        // Notification channels exist only from API 26. On older versions this block is skipped
        // and notifications are posted without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FanUtils.logDebug("Activity launch:: StartupActivity " + "Check SDK");

            // The channel id and the user-visible channel name both come from string resources.
            // Notifications only land in this channel when they are posted with the same id.
            String NOTIFICATION_CHANNEL_ID = getString(2132017663);
            String channelName = getString(2132018252);
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // IMPORTANCE_HIGH lets the platform show these notifications as heads-up with sound.
            // The sound is the device's default notification tone, and private lock-screen
            // visibility hides the content on a secure lock screen. Once a channel with this id
            // exists, the platform keeps its behaviour settings, so changes to these values only
            // take effect where the channel has not been created yet.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.YELLOW);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.setSound(sound, null);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // BEGIN: handle notification / deep-link intent
        if (getIntent().getExtras() != null) {
            FanUtils.logDebug("Activity launch:: StartupActivity " + " Check getIntent");
            // chattype is read up front because only the branches without a subtype use it. On the
            // event path the extras stay in the intent, and the fixture callbacks read them again
            // when they run.
            String chattype = getIntent().getStringExtra("chattype");

            // A subtype that is present, non-null and non-empty takes priority over chattype. The
            // five content subtypes (videos, homefixed, products, news and fanstory) all hand the
            // id extra to startMainDelayed after parsing it as an int: an id of "42" becomes 42. A
            // missing id throws NullPointerException and a non-numeric one NumberFormatException,
            // and neither is caught here.
            if (getIntent().getExtras().containsKey("subtype") && getIntent().getExtras().get("subtype") != null && !Objects.requireNonNull(getIntent().getExtras().get("subtype")).equals("")) {
                if (Objects.requireNonNull(getIntent().getExtras().get("subtype")).equals("videos")) {
                    startMainDelayed(Integer.parseInt((String) Objects.requireNonNull(getIntent().getExtras().get("id"))), (String) getIntent().getExtras().get("subtype"));
                } else if (Objects.requireNonNull(getIntent().getExtras().get("subtype")).equals("homefixed")) {
                    startMainDelayed(Integer.parseInt((String) Objects.requireNonNull(getIntent().getExtras().get("id"))), (String) getIntent().getExtras().get("subtype"));
                } else if (Objects.requireNonNull(getIntent().getExtras().get("subtype")).equals("products")) {
                    startMainDelayed(Integer.parseInt((String) Objects.requireNonNull(getIntent().getExtras().get("id"))), (String) getIntent().getExtras().get("subtype"));
                } else if (Objects.requireNonNull(getIntent().getExtras().get("subtype")).equals("news")) {
                    startMainDelayed(Integer.parseInt((String) Objects.requireNonNull(getIntent().getExtras().get("id"))), (String) getIntent().getExtras().get("subtype"));
                } else if (Objects.requireNonNull(getIntent().getExtras().get("subtype")).equals("fanstory")) {
                    startMainDelayed(Integer.parseInt((String) Objects.requireNonNull(getIntent().getExtras().get("id"))), (String) getIntent().getExtras().get("subtype"));
                } else if (Objects.requireNonNull(getIntent().getExtras().get("subtype")).equals("broadcastall")) {
                    // The message id is stored before the extras are cleared, while the intent
                    // still holds it.
                    PrefUtils.setBroadcastAllMessageId(activity, getIntent().getExtras().getString("messageid"));
                    // Intent.getExtras returns a copy of the bundle, so extras keeps every value
                    // after clearIntentExtras empties the intent itself.
                    extras = getIntent().getExtras();
                    clearIntentExtras();
                    // The payload goes out as a local broadcast with action ModalPopUp.All. Only
                    // receivers registered with LocalBroadcastManager in this process at that
                    // moment receive it; with none registered, the broadcast is lost. mediaURL is
                    // taken from the "mediaurland" key, and modaltype and subtype are passed
                    // through unchanged.
                    Intent intent = new Intent("com.lorberex.sportsfan.footballfan.action.ModalPopUp.All");
                    intent.putExtra("title", extras.getString("actionbtn"));
                    intent.putExtra("message", extras.getString("message"));
                    intent.putExtra("actionBtn", extras.getString("actionbtn"));
                    intent.putExtra("mediaType", extras.getString("mediatype"));
                    intent.putExtra("mediaURL", extras.getString("mediaurland"));
                    intent.putExtra("action", extras.getString("action"));
                    intent.putExtra("link", extras.getString("link"));
                    intent.putExtra("linkTitle", extras.getString("linktitle"));
                    intent.putExtra("subType", extras.getString("subtype"));
                    intent.putExtra("modaltype", extras.getString("modaltype"));
                    try {
                        // Guarded so that an exception while sending is logged and onResume still
                        // reaches cancelAll.
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                } else if (Objects.requireNonNull(getIntent().getExtras().get("subtype")).equals("broadcastinactive")) {
                    // Handled like broadcastall, except that the inactive message id and the
                    // current time are stored. The time is taken after the extras are cleared.
                    PrefUtils.setBroadcastInactiveMessageId(activity, getIntent().getExtras().getString("messageid"));
                    extras = getIntent().getExtras();
                    clearIntentExtras();
                    // Stored as wall-clock milliseconds since the epoch, from
                    // System.currentTimeMillis.
                    PrefUtils.setBroadcastInactiveTime(activity, System.currentTimeMillis());
                    Intent intent = new Intent("com.lorberex.sportsfan.footballfan.action.ModalPopUp.All");
                    intent.putExtra("title", extras.getString("actionbtn"));
                    intent.putExtra("message", extras.getString("message"));
                    intent.putExtra("actionBtn", extras.getString("actionbtn"));
                    intent.putExtra("mediaType", extras.getString("mediatype"));
                    intent.putExtra("mediaURL", extras.getString("mediaurland"));
                    intent.putExtra("action", extras.getString("action"));
                    intent.putExtra("link", extras.getString("link"));
                    intent.putExtra("linkTitle", extras.getString("linktitle"));
                    intent.putExtra("subType", extras.getString("subtype"));
                    intent.putExtra("modaltype", extras.getString("modaltype"));
                    try {
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                } else {
                    // Any other subtype: the extras are copied and cleared first, and then the
                    // payload is acted on only for a logged-in user. For a logged-out user this
                    // branch does nothing except clear the extras.
                    extras = getIntent().getExtras();
                    clearIntentExtras();
                    if (PrefUtils.isLoggedIn(activity)) {
                        // merchandise and referral both set isInviteShown before posting their
                        // step, so the flag is already true when that step runs.
                        if (extras.getString("subtype") != null && Objects.equals(extras.getString("subtype"), "merchandise")) {
                            FanUtils.logDebug("Activity launch::" + "Activity launch:: StartupActivity " + "showInviteNotification");
                            AppConstants.isInviteShown = true;

                            // Posted with no delay, so the step runs once onResume has returned.
                            // The number passed to the step's constructor is handed over as it
                            // stands.
                            new Handler().postDelayed(new DeferredUiSteps(this, 20), DEFAULT_ID);

                        } else if (extras.getString("subtype") != null && Objects.equals(extras.getString("subtype"), "referral")) {
                            AppConstants.isInviteShown = true;
                            // The posted step receives this activity and the subtype string,
                            // "referral" on this path.
                            new Handler().postDelayed(new y0_2(23, this, extras.getString("subtype")), DEFAULT_ID);

                        } else if (Objects.equals(extras.get("subtype"), "invite")) {
                            if (Objects.equals(extras.get("roomtype"), "group")) {
                                // chatTypeFor("group") gives 4, so the destination is the roomid
                                // extra and not the username.
                                int chatType2 = chatTypeFor(Objects.requireNonNull(extras.getString("roomtype")));
                                String nickName = extras.getString("title");
                                String destination = (chatType2 == 2 || chatType2 == 4 || chatType2 == 6) ? extras.getString("roomid") : extras.getString("username");
                                // Looks up the chat provider's row whose name equals the room id.
                                // When a row exists, its nickname replaces the push title; when
                                // none exists, the title stays the nickname, since chatType2 is 4
                                // here. The cursor is closed on both paths before the chat is
                                // opened.
                                Cursor cursor = getContentResolver().query(ChatContract.CONTENT_URI, new String[]{"_id", "nickname"}, "name=?", new String[]{destination}, null);
                                if (cursor.moveToFirst()) {
                                    int nickNameColumnIndex = cursor.getColumnIndex("nickname");
                                    nickName = cursor.getString(nickNameColumnIndex);
                                    FanUtils.logDebug("Activity launch::notification::banter nick name::" + nickName);
                                    FanUtils.logDebug("Activity launch::notification::banter nick name from split::" + Objects.requireNonNull(destination).split("@")[0]);
                                } else {
                                    if (chatType2 == 1) {
                                        nickName = Objects.requireNonNull(destination).split("@")[0];
                                    }
                                }
                                cursor.close();
                                // Set before startChatActivity, so the flag is already true when
                                // MainActivity starts.
                                AppConstants.isRoomNotified = true;
                                startChatActivity(chatType2, destination, nickName, extras.getString("roomtype"));
                            }
                        } else if (Objects.equals(extras.get("subtype"), "banterinvite")) {
                            // banterinvite uses chat type 3 and needs both roomid and username. A
                            // missing one throws NullPointerException from requireNonNull before
                            // anything is posted, although isRoomNotified is already set by then.
                            AppConstants.isRoomNotified = true;
                            int chatType3 = 3;
                            String roomId = Objects.requireNonNull(extras.get("roomid")).toString();
                            String userName = Objects.requireNonNull(extras.get("username")).toString();
                            new Handler().postDelayed(new DelayedLaunchSteps(this, chatType3, roomId, userName), DEFAULT_ID);
                        }
                    }
                }

            } else if (chattype != null && !chattype.equals("") && chattype.equals("event")) {
                // For a Fixture screen, matched ignoring case, the day's league fixtures are
                // fetched before navigating. Any other AppScreen, or none, navigates at once.
                if (getIntent().getStringExtra("AppScreen") != null && Objects.requireNonNull(getIntent().getStringExtra("AppScreen")).equalsIgnoreCase("Fixture")) {
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    // The current time is taken from a UTC calendar and passed to
                    // FanUtils.startOfDayUtc. Its result is the day parameter of the fixture
                    // request.
                    long startOfTheDay = FanUtils.startOfDayUtc(calendar.getTimeInMillis());
                    // A logged-in user is identified by account name, anyone else by the stored
                    // anonymous name. loadLaunchData makes the same choice.
                    String userName = PrefUtils.isLoggedIn(activity) ? PrefUtils.getUsername(activity) : PrefUtils.getAnonymousUsername(activity);

                    // Goes through the backup client. enqueue returns at once, and on Android,
                    // Retrofit delivers the callback on the main thread, so the callbacks may call
                    // getIntent and create Handlers there.
                    Call<JsonObject> root = ((ApiService) ApiClient.createBackupClient().create(ApiService.class)).getLeagueFixtureByDate(startOfTheDay, userName);
                    root.enqueue(new Callback<JsonObject>() {
                        // When the body reports success, the parsed fixtures replace
                        // FootBallFanApp.cacheMap and a REFRESHLEAGUE local broadcast is sent
                        // before navigation is posted. A null body, as Retrofit gives for an HTTP
                        // error status, and any exception while parsing still post the same
                        // navigation step. The user therefore reaches the target screen with or
                        // without fresh fixtures.
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            try {
                                if (response.body() != null) {
                                    // The Gson body is converted to its JSON text and parsed again
                                    // as an org.json object, the type the parsing code uses.
                                    JSONObject jsonObj = new JSONObject(response.body().toString());
                                    if (jsonObj.optBoolean("success")) {
                                        JSONObject jsonResponse = jsonObj.optJSONObject("json");
                                        // requireNonNull turns a missing "json" object into an
                                        // exception. The catch below answers it by posting
                                        // navigation and logging the exception.
                                        FootBallFanApp.cacheMap = FootBallFanApp.parseLeagueFixtures(Objects.requireNonNull(jsonResponse));
                                        Intent localIntent = new Intent("REFRESHLEAGUE");
                                        try {
                                            LocalBroadcastManager.getInstance(activity).sendBroadcast(localIntent);
                                        } catch (Exception e) {
                                            ErrorLogger.logException(e);
                                        }
                                        String chattype1 = getIntent().getStringExtra("chattype");
                                        String appScreen = getIntent().getStringExtra("AppScreen");
                                        String feedUsername = getIntent().getStringExtra("Followusername");
                                        String type = getIntent().getStringExtra("Followtype");
                                        String sourceItem_id = (String) getIntent().getExtras().get("Source_item_id");
                                        // Source_item_id arrives as a string extra and must hold
                                        // an int; parseInt throws on anything else.
                                        int id = Integer.parseInt(Objects.requireNonNull(sourceItem_id));
                                        FanUtils.logDebug("Activity launch:: StartupActivity " + "::startMainActivity 5");
                                        // Every path through this callback and onFailure posts
                                        // this same step, built from the same five intent values.
                                        new Handler().postDelayed(new StartupNavigateRunnable(activity, chattype1, appScreen, feedUsername, type, id), DEFAULT_ID);

                                    }
                                } else {
                                    // A null body means no fixtures were parsed, and navigation
                                    // goes ahead with the existing cacheMap.
                                    String chattype3 = getIntent().getStringExtra("chattype");
                                    String appScreen = getIntent().getStringExtra("AppScreen");
                                    String feedUsername = getIntent().getStringExtra("Followusername");
                                    String type = getIntent().getStringExtra("Followtype");
                                    String sourceItem_id = (String) getIntent().getExtras().get("Source_item_id");
                                    int id = Integer.parseInt(Objects.requireNonNull(sourceItem_id));
                                    FanUtils.logDebug("Activity launch:: StartupActivity " + "::startMainActivity 5");
                                    new Handler().postDelayed(new StartupNavigateRunnable(activity, chattype3, appScreen, feedUsername, type, id), DEFAULT_ID);
                                }

                            } catch (Exception e) {
                                // In this catch, navigation is posted before the exception is
                                // logged.
                                String chattype4 = getIntent().getStringExtra("chattype");
                                String appScreen = getIntent().getStringExtra("AppScreen");
                                String feedUsername = getIntent().getStringExtra("Followusername");
                                String type = getIntent().getStringExtra("Followtype");
                                String sourceItem_id = (String) getIntent().getExtras().get("Source_item_id");
                                int id = Integer.parseInt(Objects.requireNonNull(sourceItem_id));
                                FanUtils.logDebug("Activity launch:: StartupActivity " + "::startMainActivity 5");
                                new Handler().postDelayed(new StartupNavigateRunnable(activity, chattype4, appScreen, feedUsername, type, id), DEFAULT_ID);

                                ErrorLogger.logException(e);
                            }
                        }

                        // A network or conversion failure leaves cacheMap as it was and still
                        // posts the navigation step.
                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            String chattype5 = getIntent().getStringExtra("chattype");
                            String appScreen = getIntent().getStringExtra("AppScreen");
                            String feedUsername = getIntent().getStringExtra("Followusername");
                            String type = getIntent().getStringExtra("Followtype");
                            String sourceItem_id = (String) getIntent().getExtras().get("Source_item_id");
                            int id = Integer.parseInt(Objects.requireNonNull(sourceItem_id));
                            FanUtils.logDebug("Activity launch:: StartupActivity " + "::startMainActivity 5");
                            new Handler().postDelayed(new StartupNavigateRunnable(activity, chattype5, appScreen, feedUsername, type, id), DEFAULT_ID);
                        }
                    });
                } else {
                    // Not a Fixture screen: the step is posted right away, with this as the
                    // activity, since there is no callback here.
                    String chattype6 = getIntent().getStringExtra("chattype");
                    String appScreen = getIntent().getStringExtra("AppScreen");
                    String feedUsername = getIntent().getStringExtra("Followusername");
                    String type = getIntent().getStringExtra("Followtype");
                    String sourceItem_id = (String) getIntent().getExtras().get("Source_item_id");
                    int id = Integer.parseInt(Objects.requireNonNull(sourceItem_id));
                    FanUtils.logDebug("Activity launch:: StartupActivity " + "::startMainActivity 5");
                    new Handler().postDelayed(new StartupNavigateRunnable(this, chattype6, appScreen, feedUsername, type, id), DEFAULT_ID);
                }
            } else {
                // Neither subtype nor an event chattype: the payload is treated as a chat message.
                // It is acted on only for a logged-in user and only when roomtype is present,
                // after the extras have been copied and cleared.
                extras = getIntent().getExtras();
                clearIntentExtras();
                if (PrefUtils.isLoggedIn(activity) && extras.getString("roomtype") != null) {
                    chatType = chatTypeFor(Objects.requireNonNull(extras.getString("roomtype")));
                    String nickName = extras.getString("title");
                    // Room types 2, 4 and 6 are addressed by the roomid extra; type 1 is addressed
                    // by the username extra.
                    String destination = (chatType == 2 || chatType == 4 || chatType == 6)
                            ? extras.getString("roomid")
                            : extras.getString("username");

                    // For room types the query result is not used; the nickname comes from the
                    // banternickname extra. For any other room type, chatTypeFor gives 1, so the
                    // nickname is the part of the destination before the first "@" whether or not
                    // a row is found. A destination of the form name@server gives name, and a
                    // destination without "@" is used whole. A null destination throws
                    // NullPointerException there.
                    Cursor cursor = getContentResolver().query(
                            ChatContract.CONTENT_URI,
                            new String[]{"_id", "nickname"},
                            "name=?",
                            new String[]{destination},
                            null);
                    if (chatType == 2 || chatType == 4 || chatType == 6) {
                        nickName = extras.getString("banternickname");
                    } else if (cursor.moveToFirst()) {
                        FanUtils.logDebug("Activity launch::" + "Show Notifications StartUP Page--" + "cursor.moveToFirst():::");
                        nickName = Objects.requireNonNull(destination).split("@")[0];
                    } else if (chatType == 1) {
                        nickName = Objects.requireNonNull(destination).split("@")[0];
                    }

                    // Closed on every path, once the nickname has been chosen.
                    cursor.close();
                    // Set before startChatActivity, as on the invite path.
                    AppConstants.isRoomNotified = true;
                    startChatActivity(chatType, destination, nickName, extras.getString("roomtype"));
                }


            }
        }
        // END: handle notification / deep-link intent
        notificationManager.cancelAll();

    }

    /**
     * Decides whether MainActivity opens at once. With isshowsplash set, a stored splash link
     * opens MainActivity and finishes this activity, while no link starts SplashLoader to ask the
     * server. Without isshowsplash, a stored feed that is not null opens MainActivity and sets
     * mainStarted. The launcher badge is cleared on every path. onStart also runs when the
     * activity comes back from the background, not only after onCreate.
     */
    @Override
    public final void onStart() {
        super.onStart();
        FanUtils.logDebug("Activity launch:: StartupActivity " + " onStart");


        // The three preference reads use the default shared preferences with defaults of false and
        // "". A missing key therefore means no splash and no stored link.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isshowsplash", false)) {
            FanUtils.logDebug("Activity launch:: StartupActivity " + " onStart show splash " + PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isshowsplash", false));
            if (PreferenceManager.getDefaultSharedPreferences(activity).getString("splashLink", "").equals("")) {
                FanUtils.logDebug("Activity launch:: StartupActivity " + " onStart show splash with API:" + PreferenceManager.getDefaultSharedPreferences(activity).getString("splashLink", ""));
                // execute runs the task on AsyncTask's default serial executor. Its doInBackground
                // only enqueues a request, so MainActivity is not opened from this path here.
                new SplashLoader().execute();
            }
            else{
                FanUtils.logDebug("Activity launch:: StartupActivity " + "onStart show splash with Local Preference");
                // Glide loads the image into the view asynchronously. finish then removes this
                // activity, so back from MainActivity does not return here. mainStarted stays
                // false on this path.
                splashImage.setVisibility(View.VISIBLE);
                Glide.with(activity).load(PreferenceManager.getDefaultSharedPreferences(activity).getString("splashLink", "")).into(splashImage);
                Intent i = new Intent(activity, MainActivity.class);
                startActivity(i);
                splashImage.setVisibility(View.GONE);
                finish();
            }

        } else {
            FanUtils.logDebug("Activity launch:: StartupActivity " + "onStart Main Activity call check feed data not null");
            // Only null is checked here, not an empty string. mainStarted is set right after
            // startActivity, so the launch-data handler then refreshes the timeline instead of
            // opening a second MainActivity.
            if (PrefUtils.getFeedObject(activity) != null) {
                Intent i = new Intent(activity, MainActivity.class);
                startActivity(i);
                mainStarted = true;
                FanUtils.logDebug("Activity launch::" + "AppLaunch-- StartupActivity onStart local Data not Null Navigate Main");
            }
        }

        // Clearing the badge is guarded. ShortcutBadgeException is caught on its own and is not
        // sent to ErrorLogger, while any other exception is logged there.
        try {
            BadgeCounter.clear(activity);
        } catch (ShortcutBadgeException e) {
            Log.isLoggable("ShortcutBadger", Log.DEBUG);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Removes the push payload from the intent's extras so a later onResume does not act on it
     * again. replaceExtras(null) already covers the two keys removed before it.
     */
    public final void clearIntentExtras() {
        // With no extras there is nothing to remove, and the intent is left as it is.
        if (getIntent().getExtras() != null) {
            getIntent().removeExtra("subtype");
            getIntent().removeExtra("id");
            getIntent().replaceExtras((Bundle) null);
        }
    }

    /**
     * Posts an r0_2 step built from this activity, the push subtype and the parsed id, with no
     * delay, so it runs after onResume has returned. The last constructor argument is passed as it
     * stands.
     */
    public final void startMainDelayed(int id, String subType) {
        FanUtils.logDebug("Activity launch:: StartupActivity " + ":startMainActivity 2");
        new Handler().postDelayed(new r0_2(this, subType, id, 1), DEFAULT_ID);
    }
    /*
    Method to load first launch data
     */

    public final void loadLaunchData() {
        // When online, builds the request body and sends it as "getdatatolaunchapp"; the reply
        // comes back through the listener below. An exception while building it, such as a
        // JSONException from put, is caught at the end and only printed.
        try {
            // With no network nothing is requested: onStart opens MainActivity on a stored feed, and
            // with none stored it opens here, with no launch data.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // lastindex is 0 on every launch. teams comes from teamFilterParam and is "all",
                // "none" or a comma-separated list of team ids, for example "3,7,12". version and
                // isgroupcontent are sent as fixed values.
                JSONObject requestBod = new JSONObject();
                requestBod.put("lastindex", 0);
                requestBod.put("teams", teamFilterParam());
                requestBod.put("version", 1);
                requestBod.put("isgroupcontent", true);
                // The account name for a logged-in user, otherwise the stored anonymous name.
                if (PrefUtils.isLoggedIn(activity)) {
                    requestBod.put("username", PrefUtils.getUsername(activity));
                } else {

                    requestBod.put("username", PrefUtils.getAnonymousUsername(activity));
                }
                ApiRequest2 apiRequest = new ApiRequest2(new ApiRequest2.ResultListener() {
                    // Stores the raw timeline, highlights and trending arrays as strings, empties
                    // the four shared lists on FootBallFanApp, and refills them from the response
                    // before opening or refreshing MainActivity. When the top-level success flag
                    // is false, nothing is stored or parsed. Any exception inside, from a missing
                    // key or invalid nested JSON, lands in the catch at the end.
                    @Override
                    public void onSuccess(JSONObject response) {
                        FanUtils.logDebug("Activity launch::" + "AppLaunch-- StartupActivity GetDataToLaunch-- Method API Success");
                        try {
                            // Taken when the reply is handled, from the device clock. It becomes
                            // the home time and the fanUpdate preference, rather than any time
                            // sent by the server.
                            long time = System.currentTimeMillis();
                            JSONObject responseObject = response.optJSONObject("responseData");
                            boolean success = response.optBoolean("success");
                            if (success) {
                                // The teams to choose from come with the launch data: stored for the team
                                // screens, their logos kept on the device (TeamService, started in the foreground
                                // only, as the other starts), an open team list reloaded.
                                if (responseObject.optJSONArray("teamcategory") != null) {
                                    JSONArray teams = ChatDbHelper.getInstance(activity).saveTeamCategories(responseObject.optJSONArray("teamcategory"));
                                    if (!AdConfig.isAppInBackground(activity)) {
                                        startService(new Intent(activity, TeamService.class).putExtra("teamArray", teams.toString()));
                                    }
                                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.lorberex.sportsfan.footballfan.action.TeamSaved"));
                                }
                                // gethome, timeline, highlights and gettrendingprofiles must all
                                // be present. A missing one makes optJSONObject or optJSONArray
                                // return null, and the dereference or requireNonNull below throws,
                                // ending the parse in the catch.
                                JSONObject contentObject = responseObject.optJSONObject("gethome");
                                JSONArray highLightsArray = responseObject.optJSONArray("highlights");
                                JSONArray profileArray = responseObject.optJSONArray("gettrendingprofiles");
                                JSONArray data = contentObject.optJSONArray("timeline");
                                // Each value is first set to "" and then to the new array text.
                                // These stores come before the shared lists are cleared. If
                                // highlights is missing, for example, the new feed text is already
                                // stored when the exception is thrown, the in-memory lists keep
                                // their previous contents, and MainActivity opens on those.
                                PrefUtils.setFeedObject(activity, "");
                                PrefUtils.setFeedObject(activity, Objects.requireNonNull(data).toString());
                                PrefUtils.setFeedHighlights(activity, "");
                                PrefUtils.setFeedHighlights(activity, Objects.requireNonNull(highLightsArray).toString());
                                PrefUtils.setFeedTrending(activity, "");
                                PrefUtils.setFeedTrending(activity, Objects.requireNonNull(profileArray).toString());
                                JSONArray notificationArray = responseObject.optJSONArray("getnotifications");
                                // Read from the top level of the response, not from responseData.
                                boolean isNewnotification = response.optBoolean("isNewNotification");
                                PrefUtils.setNewNotification(activity, isNewnotification);
                                // Both timestamps default to 0 when absent. They are written to
                                // TimeLineStore only when the loop meets a fanstory or news item,
                                // including one inside a content group.
                                long fanUpdate = responseObject.optLong("lastfstimestamp");
                                long news = responseObject.optLong("lastnewstimestamp");

                                // The home time and the fanUpdate preference get the same device
                                // time.
                                PrefUtils.TimeLineStore.setHomeTime(activity, time);
                                PreferenceManager.getDefaultSharedPreferences(activity).edit().putLong("fanUpdate", time).apply();

                                // The four lists are emptied together so the new timeline,
                                // notifications, highlights and follow suggestions never mix with
                                // earlier ones. fanUpdates is refilled from the timeline,
                                // shareList from highlights, pendingList from trending profiles
                                // and messageList from notifications.
                                FootBallFanApp.fanUpdates.clear();
                                FootBallFanApp.messageList.clear();
                                FootBallFanApp.shareList.clear();
                                FootBallFanApp.pendingList.clear();


                                // Each timeline item adds at most one entry, and a contentGroup
                                // item adds exactly one group entry. An ad may come before either.
                                // Items whose itemType is none of fanstory, news or contentGroup
                                // leave feedObject empty, match no type below and are dropped,
                                // though an ad may already have been added for their index.
                                for (int i = 0; i < data.length(); i++) {
                                    // an ad entry is inserted every fifth item while the app is in the foreground
                                    if (!AdConfig.isAppInBackground(activity)) {
                                        // In the foreground, an ad entry is put in front of items 0, 5,
                                        // 10 and so on, so a timeline of 12 items gives 15
                                        // entries: the ad at 0 comes before the first item.
                                        if (FanUtils.isMultipleOf(i, 5)) {
                                            // The static context is set before each
                                            // buildFeedUpdate call, because the ad entry is built
                                            // with no arguments.
                                            AdHelperService.context = activity;
                                            FanUpdate fg = AdHelperService.buildFeedUpdate();
                                            FootBallFanApp.fanUpdates.add(fg);
                                        }
                                    }
                                    // The entry is assumed to be an object. Any other value makes
                                    // optJSONObject return null, and the calls on it throw.
                                    JSONObject object = data.optJSONObject(i);
                                    FanUpdate fanUpdate1;
                                    JSONObject feedObject = new JSONObject();
                                    JSONObject nftFeedObject = new JSONObject();
                                    // For an NFT item, nftdetails is a JSON string that is parsed
                                    // here. For any other item the empty object makes the NFT
                                    // fields below take their defaults: 0 for the ids, NaN for the
                                    // fees and the price, and "" for the strings. Invalid
                                    // nftdetails text ends the parse, just as an invalid fanstory
                                    // message does.
                                    String nftDetails = object.optBoolean("isnft") ? object.optString("nftdetails") : "{}";
                                    JSONObject object1 = new JSONObject(nftDetails);
                                    // A fanstory item holds its content as a JSON string in
                                    // "message", which is parsed here. If that string is not valid
                                    // JSON, the exception ends the whole parse, and MainActivity
                                    // opens on the lists built so far.
                                    if (object.optString("itemType").equalsIgnoreCase("fanstory")) {
                                        // Writes lastfstimestamp once per fanstory item; the value
                                        // is the same every time.
                                        PrefUtils.TimeLineStore.setFanUpdateTimeLine(activity, fanUpdate);
                                        String TeamMessage = object.optString("message");
                                        feedObject = new JSONObject(TeamMessage);
                                    } else if (object.optString("itemType").equals("news")) {
                                        // feedObject is assembled from the item's own fields, with
                                        // thumblink taken from "urls". caption, value and subtype
                                        // are never set, so optString returns "" for them below.
                                        // time is stored as text, and optLong reads it back as a
                                        // number when the text is numeric and as 0 otherwise.
                                        PrefUtils.TimeLineStore.setNewsTimeLine(activity, news);
                                        feedObject.put("type", object.optString("type"));
                                        feedObject.put("title", object.optString("title"));
                                        feedObject.put("thumblink", object.optString("urls"));
                                        feedObject.put("time", object.optString("time"));
                                    } else if (object.optString("itemType").equalsIgnoreCase("contentGroup")) {
                                        String type = object.optString("type");
                                        String itemType = object.optString("itemType");
                                        String username = object.optString("username");
                                        // Each child overwrites this, so it ends as "true" or
                                        // "false" taken from the last child. With no children it
                                        // stays null. A missing contentgroupitems array throws
                                        // from requireNonNull.
                                        String followState = null;
                                        JSONArray contentArray = object.optJSONArray("contentgroupitems");

                                        ArrayList<FanUpdate> fanUpdateItems = new ArrayList<>();
                                        for (int j = 0; j < Objects.requireNonNull(contentArray).length(); j++) {
                                            JSONObject arrayObject1 = contentArray.optJSONObject(j);
                                            nftFeedObject = new JSONObject();
                                            // Each child carries its own nftdetails, parsed the
                                            // same way as for a top-level item, with the same
                                            // defaults when the child is not an NFT.
                                            String nftDetails1 = arrayObject1.optBoolean("isnft") ? arrayObject1.optString("nftdetails") : "{}";
                                            JSONObject object11 = new JSONObject(nftDetails1);
                                            followState = String.valueOf(arrayObject1.optBoolean("followed"));
                                            if (arrayObject1.optString("itemType").equalsIgnoreCase("fanstory")) {
                                                // A child fanstory writes the same lastfstimestamp
                                                // as a top-level one, and a child news writes the
                                                // same lastnewstimestamp.
                                                PrefUtils.TimeLineStore.setFanUpdateTimeLine(activity, fanUpdate);
                                                String TeamMessage = arrayObject1.optString("message");
                                                nftFeedObject = new JSONObject(TeamMessage);

                                            } else if (arrayObject1.optString("itemType").equals("news")) {
                                                PrefUtils.TimeLineStore.setNewsTimeLine(activity, news);
                                                nftFeedObject.put("type", arrayObject1.optString("type"));
                                                nftFeedObject.put("title", arrayObject1.optString("title"));
                                                nftFeedObject.put("thumblink", arrayObject1.optString("urls"));
                                                nftFeedObject.put("time", arrayObject1.optString("time"));
                                            }

                                            // nftFeedObject is emptied for each child, so a child
                                            // that is neither fanstory nor news matches no type
                                            // below and is left out of the group.
                                            if (nftFeedObject.optString("type").equals("image")) {

                                                // Child fields are read as in the top-level image
                                                // case below. Counts, ids, author, flags and source
                                                // come from the child object, content fields from
                                                // its parsed feed object, and NFT fields from its
                                                // nftdetails.
                                                int commentCount = arrayObject1.optInt("commentcount");
                                                int relatedTeam = arrayObject1.optInt("relatedteam");
                                                int likeCount = arrayObject1.optInt("likecount");
                                                int id = arrayObject1.optInt("id");
                                                int viewCount = arrayObject1.optInt("viewcount");

                                                long feedTime = nftFeedObject.optLong("time");
                                                String username1 = arrayObject1.optString("username");
                                                String avatar = arrayObject1.optString("avatar");
                                                String caption = nftFeedObject.optString("caption");
                                                String title = nftFeedObject.optString("title");
                                                String type1 = nftFeedObject.optString("type");
                                                String value = nftFeedObject.optString("value");
                                                String thumbLink = nftFeedObject.optString("thumblink");
                                                String subType = nftFeedObject.optString("subtype");
                                                String nickName = arrayObject1.optString("nickname");
                                                boolean isLiked = arrayObject1.optBoolean("liked");
                                                boolean isBlocked = arrayObject1.optBoolean("isblocked");
                                                String messageSource = arrayObject1.optString("source");
                                                String mediaLink = arrayObject1.optString("sourcelink");
                                                boolean isNft = arrayObject1.optBoolean("isnft");
                                                int nftId = object11.optInt("nftid");
                                                double nftBuyingFees = object11.optDouble("nftbuyingfees");
                                                double nftListingFees = object11.optDouble("nftlistingfees");
                                                double nftListingPrice = object11.optDouble("nftlistingprice");
                                                String nftListingStatus = object11.optString("nftlistingstatus");
                                                String currentOwnerUsername = object11.optString("currentownerusername");
                                                String listingUserName = object11.optString("listingusername");
                                                int nftListingId = object11.optInt("nftlistingid");

                                                fanUpdate1 = new FanUpdate(commentCount,
                                                        relatedTeam, likeCount, id, viewCount, feedTime, username1,
                                                        avatar, caption, title, type1, value, thumbLink, subType, nickName,
                                                        isLiked, isBlocked, messageSource, mediaLink, isNft,
                                                        nftId, nftBuyingFees, nftListingFees, nftListingPrice, nftListingStatus,
                                                        currentOwnerUsername, listingUserName, nftListingId);
                                                // followed is stored as the text "true" or "false",
                                                // not as a boolean.
                                                fanUpdate1.setItemType(arrayObject1.optString("itemType"));
                                                fanUpdate1.setDislikeCount(arrayObject1.optInt("dislikecount"));
                                                fanUpdate1.setDisliked(arrayObject1.optBoolean("disliked"));
                                                fanUpdate1.setFncAllocated(arrayObject1.optBoolean("isfncallocated"));
                                                fanUpdate1.setDateCreated(arrayObject1.optLong("datecreated"));
                                                fanUpdate1.setCategoryName(arrayObject1.optString("catname"));
                                                if (arrayObject1.optBoolean("followed")) {
                                                    fanUpdate1.setFollowed("true");
                                                } else {
                                                    fanUpdate1.setFollowed("false");
                                                }
                                                fanUpdateItems.add(fanUpdate1);

                                            } else if (nftFeedObject.optString("type").equals("onlyText")) {

                                                int commentCount = arrayObject1.optInt("commentcount");
                                                int relatedTeam = arrayObject1.optInt("relatedteam");
                                                int likeCount = arrayObject1.optInt("likecount");
                                                int id = arrayObject1.optInt("id");
                                                int viewCount = arrayObject1.optInt("viewcount");

                                                long feedTime = nftFeedObject.optLong("time");
                                                String username1 = arrayObject1.optString("username");
                                                String avatar = arrayObject1.optString("avatar");
                                                String caption = nftFeedObject.optString("caption");
                                                String title = nftFeedObject.optString("title");
                                                String type1 = nftFeedObject.optString("type");
                                                String value = nftFeedObject.optString("value");
                                                String thumbLink = nftFeedObject.optString("thumblink");
                                                String subType = nftFeedObject.optString("subtype");
                                                String nickName = arrayObject1.optString("nickname");
                                                boolean isLiked = arrayObject1.optBoolean("liked");
                                                boolean isBlocked = arrayObject1.optBoolean("isblocked");
                                                String messageSource = arrayObject1.optString("source");
                                                String sourceLink = arrayObject1.optString("sourcelink");
                                                boolean isNft = arrayObject1.optBoolean("isnft");
                                                int nftId = object11.optInt("nftid");
                                                double nftBuyingFees = object11.optDouble("nftbuyingfees");
                                                double nftListingFees = object11.optDouble("nftlistingfees");
                                                double nftListingPrice = object11.optDouble("nftlistingprice");
                                                String nftListingStatus = object11.optString("nftlistingstatus");
                                                String currentOwnerUsername = object11.optString("currentownerusername");
                                                String listingUserName = object11.optString("listingusername");
                                                int nftListingId = object11.optInt("nftlistingid");

                                                fanUpdate1 = new FanUpdate(commentCount,
                                                        relatedTeam, likeCount, id, viewCount, feedTime, username1,
                                                        avatar, caption, title, type1, value, thumbLink, subType, nickName,
                                                        isLiked, isBlocked, messageSource, sourceLink, isNft,
                                                        nftId, nftBuyingFees, nftListingFees, nftListingPrice, nftListingStatus,
                                                        currentOwnerUsername, listingUserName, nftListingId);
                                                fanUpdate1.setItemType(arrayObject1.optString("itemType"));
                                                fanUpdate1.setCategoryName(arrayObject1.optString("catname"));
                                                fanUpdate1.setDislikeCount(arrayObject1.optInt("dislikecount"));
                                                fanUpdate1.setDisliked(arrayObject1.optBoolean("disliked"));
                                                fanUpdate1.setFncAllocated(arrayObject1.optBoolean("isfncallocated"));
                                                fanUpdate1.setDateCreated(arrayObject1.optLong("datecreated"));
                                                if (arrayObject1.optBoolean("followed")) {
                                                    fanUpdate1.setFollowed("true");
                                                } else {
                                                    fanUpdate1.setFollowed("false");
                                                }
                                                fanUpdateItems.add(fanUpdate1);
                                            } else if (nftFeedObject.optString("type").equals("video")) {

                                                int commentCount = arrayObject1.optInt("commentcount");
                                                int relatedTeam = arrayObject1.optInt("relatedteam");
                                                int likeCount = arrayObject1.optInt("likecount");
                                                int id = arrayObject1.optInt("id");
                                                int viewCount = arrayObject1.optInt("viewcount");

                                                long videoTime = nftFeedObject.optLong("time");
                                                String username1 = arrayObject1.optString("username");
                                                String avatar = arrayObject1.optString("avatar");
                                                String videoCaption = nftFeedObject.optString("caption");
                                                String videoTitle = nftFeedObject.optString("title");
                                                String videoType = nftFeedObject.optString("type");
                                                String videoValue = nftFeedObject.optString("value");
                                                String thumbLink = nftFeedObject.optString("thumblink");
                                                String videoSubType = nftFeedObject.optString("subtype");
                                                String nickName = arrayObject1.optString("nickname");
                                                boolean isLiked = arrayObject1.optBoolean("liked");
                                                boolean isBlocked = arrayObject1.optBoolean("isblocked");
                                                String messageSource = arrayObject1.optString("source");
                                                String videoMediaSource = arrayObject1.optString("sourcelink");
                                                // For video and audio, the value field is used
                                                // twice: as the content value and as the main link
                                                // of the MediaLink, paired with smillink.
                                                String mediaLink = nftFeedObject.optString("value");
                                                String smlLink = nftFeedObject.optString("smillink");

                                                MediaLink mediaLinks = new MediaLink(mediaLink, smlLink);
                                                boolean isNft = arrayObject1.optBoolean("isnft");
                                                int nftId = object11.optInt("nftid");
                                                double nftBuyingFees = object11.optDouble("nftbuyingfees");
                                                double nftListingFees = object11.optDouble("nftlistingfees");
                                                double nftListingPrice = object11.optDouble("nftlistingprice");
                                                String nftListingStatus = object11.optString("nftlistingstatus");
                                                String currentOwnerUsername = object11.optString("currentownerusername");
                                                String listingUserName = object11.optString("listingusername");
                                                int nftListingId = object11.optInt("nftlistingid");
                                                fanUpdate1 = new VideoFanUpdate(commentCount,
                                                        relatedTeam, likeCount, id, viewCount, videoTime, username1, avatar, videoCaption,
                                                        videoTitle, videoType, videoValue, thumbLink, videoSubType, nickName, isLiked,
                                                        isBlocked, mediaLinks, messageSource, videoMediaSource, isNft,
                                                        nftId, nftBuyingFees, nftListingFees, nftListingPrice, nftListingStatus,
                                                        currentOwnerUsername, listingUserName, nftListingId);
                                                fanUpdate1.setItemType(arrayObject1.optString("itemType"));
                                                fanUpdate1.setDislikeCount(arrayObject1.optInt("dislikecount"));
                                                fanUpdate1.setDisliked(arrayObject1.optBoolean("disliked"));
                                                fanUpdate1.setFncAllocated(arrayObject1.optBoolean("isfncallocated"));
                                                fanUpdate1.setDateCreated(arrayObject1.optLong("datecreated"));
                                                if (arrayObject1.optBoolean("followed")) {
                                                    fanUpdate1.setFollowed("true");
                                                } else {
                                                    fanUpdate1.setFollowed("false");
                                                }


                                                // Only a child whose itemType is exactly "video"
                                                // takes its category from "categoryname" and gets a
                                                // platform. Any other child uses "catname", as the
                                                // image and text cases do.
                                                if (arrayObject1.optString("itemType").equals("video")) {
                                                    fanUpdate1.setCategoryName(arrayObject1.optString("categoryname"));
                                                    fanUpdate1.setPlatform(arrayObject1.optString("platform"));
                                                    arrayObject1.optString("platformlogo");
                                                    arrayObject1.optString("accountname");
                                                } else {
                                                    fanUpdate1.setCategoryName(arrayObject1.optString("catname"));
                                                }
                                                fanUpdateItems.add(fanUpdate1);

                                            } else if (nftFeedObject.optString("type").equals("audio")) {

                                                int commentCount = arrayObject1.optInt("commentcount");
                                                int relatedTeam = arrayObject1.optInt("relatedteam");
                                                int likeCount = arrayObject1.optInt("likecount");
                                                int id = arrayObject1.optInt("id");
                                                int viewCount = arrayObject1.optInt("viewcount");

                                                long audioTime = nftFeedObject.optLong("time");
                                                String username1 = arrayObject1.optString("username");
                                                String avatar = arrayObject1.optString("avatar");
                                                String audioCaption = nftFeedObject.optString("caption");
                                                String audioTitle = nftFeedObject.optString("title");
                                                String audioType = nftFeedObject.optString("type");
                                                String audioValue = nftFeedObject.optString("value");
                                                String thumbLink = nftFeedObject.optString("thumblink");
                                                String audioSubType = nftFeedObject.optString("subtype");
                                                String nickName = arrayObject1.optString("nickname");
                                                boolean isLiked = arrayObject1.optBoolean("liked");
                                                boolean isBlocked = arrayObject1.optBoolean("isblocked");
                                                String messageSource = arrayObject1.optString("source");
                                                String audioMediaSource = arrayObject1.optString("sourcelink");
                                                String mediaLink = nftFeedObject.optString("value");
                                                String smlLink = nftFeedObject.optString("smillink");
                                                MediaLink mediaLinksAudio = new MediaLink(mediaLink, smlLink);
                                                boolean isNft = arrayObject1.optBoolean("isnft");
                                                int nftId = object11.optInt("nftid");
                                                double nftBuyingFees = object11.optDouble("nftbuyingfees");
                                                double nftListingFees = object11.optDouble("nftlistingfees");
                                                double nftListingPrice = object11.optDouble("nftlistingprice");
                                                String nftListingStatus = object11.optString("nftlistingstatus");
                                                String currentOwnerUsername = object11.optString("currentownerusername");
                                                String listingUserName = object11.optString("listingusername");
                                                int nftListingId = object11.optInt("nftlistingid");

                                                fanUpdate1 = new VideoFanUpdate(commentCount,
                                                        relatedTeam, likeCount, id, viewCount, audioTime, username1, avatar, audioCaption,
                                                        audioTitle, audioType, audioValue, thumbLink, audioSubType, nickName, isLiked,
                                                        isBlocked, mediaLinksAudio, messageSource, audioMediaSource, isNft,
                                                        nftId, nftBuyingFees, nftListingFees, nftListingPrice, nftListingStatus,
                                                        currentOwnerUsername, listingUserName, nftListingId);
                                                fanUpdate1.setItemType(arrayObject1.optString("itemType"));
                                                fanUpdate1.setCategoryName(arrayObject1.optString("catname"));
                                                fanUpdate1.setDislikeCount(arrayObject1.optInt("dislikecount"));
                                                fanUpdate1.setDisliked(arrayObject1.optBoolean("disliked"));
                                                fanUpdate1.setFncAllocated(arrayObject1.optBoolean("isfncallocated"));
                                                fanUpdate1.setDateCreated(arrayObject1.optLong("datecreated"));
                                                if (arrayObject1.optBoolean("followed")) {
                                                    fanUpdate1.setFollowed("true");
                                                } else {
                                                    fanUpdate1.setFollowed("false");
                                                }
                                                fanUpdateItems.add(fanUpdate1);
                                            }
                                        }

                                        // Added even when no child matched a type, in which case
                                        // the group holds an empty list.
                                        FanUpdate fanUpdate2 = new FanUpdate(type, itemType, fanUpdateItems, username, followState);
                                        FootBallFanApp.fanUpdates.add(fanUpdate2);

                                    }

                                    // Dispatches on the content type held in feedObject. image and
                                    // onlyText become plain FanUpdate entries; video and audio
                                    // become VideoFanUpdate entries with a MediaLink. Any other
                                    // type, or an empty feedObject, adds nothing. Matching is
                                    // case-sensitive, so "Image" is dropped.
                                    if (feedObject.optString("type").equals("image")) {

                                        int commentCount = object.optInt("commentcount");
                                        int relatedTeam = object.optInt("relatedteam");
                                        int likeCount = object.optInt("likecount");
                                        int id = object.optInt("id");
                                        int viewCount = object.optInt("viewcount");

                                        // Content fields come from feedObject, which is either the
                                        // parsed fanstory message or the fields copied from a news
                                        // item. Counts, author, flags and source come from the
                                        // timeline item itself.
                                        long feedTime = feedObject.optLong("time");
                                        String username = object.optString("username");
                                        String avatar = object.optString("avatar");
                                        String caption = feedObject.optString("caption");
                                        String title = feedObject.optString("title");
                                        String type = feedObject.optString("type");
                                        String value = feedObject.optString("value");
                                        String thumbLink = feedObject.optString("thumblink");
                                        String subType = feedObject.optString("subtype");
                                        String nickName = object.optString("nickname");
                                        boolean isLiked = object.optBoolean("liked");
                                        boolean isBlocked = object.optBoolean("isblocked");
                                        String messageSource = object.optString("source");
                                        String mediaLink = object.optString("sourcelink");
                                        boolean isNft = object.optBoolean("isnft");
                                        int nftId = object1.optInt("nftid");
                                        double nftBuyingFees = object1.optDouble("nftbuyingfees");
                                        double nftListingFees = object1.optDouble("nftlistingfees");
                                        double nftListingPrice = object1.optDouble("nftlistingprice");
                                        String nftListingStatus = object1.optString("nftlistingstatus");
                                        String currentOwnerUsername = object1.optString("currentownerusername");
                                        String listingUserName = object1.optString("listingusername");
                                        int nftListingId = object1.optInt("nftlistingid");

                                        FanUpdate fanUpdate2 = new FanUpdate(commentCount,
                                                relatedTeam, likeCount, id, viewCount, feedTime, username,
                                                avatar, caption, title, type, value, thumbLink, subType, nickName,
                                                isLiked, isBlocked, messageSource, mediaLink, isNft,
                                                nftId, nftBuyingFees, nftListingFees, nftListingPrice, nftListingStatus,
                                                currentOwnerUsername, listingUserName, nftListingId);
                                        fanUpdate2.setItemType(object.optString("itemType"));
                                        fanUpdate2.setCategoryName(object.optString("catname"));
                                        fanUpdate2.setDisliked(object.optBoolean("disliked"));
                                        fanUpdate2.setFncAllocated(object.optBoolean("isfncallocated"));
                                        fanUpdate2.setDislikeCount(object.optInt("dislikecount"));
                                        fanUpdate2.setDateCreated(object.optLong("datecreated"));
                                        // Stored as the text "true" or "false", like the child
                                        // entries.
                                        if (object.optBoolean("followed")) {
                                            fanUpdate2.setFollowed("true");
                                        } else {
                                            fanUpdate2.setFollowed("false");
                                        }
                                        FootBallFanApp.fanUpdates.add(fanUpdate2);


                                    } else if (feedObject.optString("type").equals("onlyText")) {

                                        int commentCount = object.optInt("commentcount");
                                        int relatedTeam = object.optInt("relatedteam");
                                        int likeCount = object.optInt("likecount");
                                        int id = object.optInt("id");
                                        int viewCount = object.optInt("viewcount");

                                        long feedTime = feedObject.optLong("time");
                                        String username = object.optString("username");
                                        String avatar = object.optString("avatar");
                                        String caption = feedObject.optString("caption");
                                        String title = feedObject.optString("title");
                                        String type = feedObject.optString("type");
                                        String value = feedObject.optString("value");
                                        String thumbLink = feedObject.optString("thumblink");
                                        String subType = feedObject.optString("subtype");
                                        String nickName = object.optString("nickname");
                                        boolean isLiked = object.optBoolean("liked");
                                        boolean isBlocked = object.optBoolean("isblocked");
                                        String messageSource = object.optString("source");
                                        String sourceLink = object.optString("sourcelink");
                                        boolean isNft = object.optBoolean("isnft");
                                        int nftId = object1.optInt("nftid");
                                        double nftBuyingFees = object1.optDouble("nftbuyingfees");
                                        double nftListingFees = object1.optDouble("nftlistingfees");
                                        double nftListingPrice = object1.optDouble("nftlistingprice");
                                        String nftListingStatus = object1.optString("nftlistingstatus");
                                        String currentOwnerUsername = object1.optString("currentownerusername");
                                        String listingUserName = object1.optString("listingusername");
                                        int nftListingId = object1.optInt("nftlistingid");

                                        FanUpdate fanUpdate2 = new FanUpdate(commentCount,
                                                relatedTeam, likeCount, id, viewCount, feedTime, username,
                                                avatar, caption, title, type, value, thumbLink, subType, nickName,
                                                isLiked, isBlocked, messageSource, sourceLink, isNft,
                                                nftId, nftBuyingFees, nftListingFees, nftListingPrice, nftListingStatus,
                                                currentOwnerUsername, listingUserName, nftListingId);
                                        fanUpdate2.setItemType(object.optString("itemType"));
                                        fanUpdate2.setCategoryName(object.optString("catname"));
                                        fanUpdate2.setDisliked(object.optBoolean("disliked"));
                                        fanUpdate2.setFncAllocated(object.optBoolean("isfncallocated"));
                                        fanUpdate2.setDislikeCount(object.optInt("dislikecount"));
                                        fanUpdate2.setDateCreated(object.optLong("datecreated"));
                                        if (object.optBoolean("followed")) {
                                            fanUpdate2.setFollowed("true");
                                        } else {
                                            fanUpdate2.setFollowed("false");
                                        }
                                        FootBallFanApp.fanUpdates.add(fanUpdate2);
                                    } else if (feedObject.optString("type").equals("video")) {

                                        int commentCount = object.optInt("commentcount");
                                        int relatedTeam = object.optInt("relatedteam");
                                        int likeCount = object.optInt("likecount");
                                        int id = object.optInt("id");
                                        int viewCount = object.optInt("viewcount");

                                        long videoTime = feedObject.optLong("time");
                                        String username = object.optString("username");
                                        String avatar = object.optString("avatar");
                                        String videoCaption = feedObject.optString("caption");
                                        String videoTitle = feedObject.optString("title");
                                        String videoType = feedObject.optString("type");
                                        String videoValue = feedObject.optString("value");
                                        String thumbLink = feedObject.optString("thumblink");
                                        String videoSubType = feedObject.optString("subtype");
                                        String nickName = object.optString("nickname");
                                        boolean isLiked = object.optBoolean("liked");
                                        boolean isBlocked = object.optBoolean("isblocked");
                                        String messageSource = object.optString("source");
                                        String videoMediaSource = object.optString("sourcelink");
                                        // value serves both as the content value and as the
                                        // MediaLink's main link, with smillink as its pair.
                                        String mediaLink = feedObject.optString("value");
                                        String smilLink = feedObject.optString("smillink");

                                        MediaLink mediaLinks = new MediaLink(mediaLink, smilLink);
                                        boolean isNft = object.optBoolean("isnft");
                                        int nftId = object1.optInt("nftid");
                                        double nftBuyingFees = object1.optDouble("nftbuyingfees");
                                        double nftListingFees = object1.optDouble("nftlistingfees");
                                        double nftListingPrice = object1.optDouble("nftlistingprice");
                                        String nftListingStatus = object1.optString("nftlistingstatus");
                                        String currentOwnerUsername = object1.optString("currentownerusername");
                                        String listingUserName = object1.optString("listingusername");
                                        int nftListingId = object1.optInt("nftlistingid");

                                        FanUpdate fanUpdate2 = new VideoFanUpdate(commentCount,
                                                relatedTeam, likeCount, id, viewCount, videoTime, username, avatar, videoCaption,
                                                videoTitle, videoType, videoValue, thumbLink, videoSubType, nickName, isLiked,
                                                isBlocked, mediaLinks, messageSource, videoMediaSource, isNft,
                                                nftId, nftBuyingFees, nftListingFees, nftListingPrice, nftListingStatus,
                                                currentOwnerUsername, listingUserName, nftListingId);
                                        fanUpdate2.setItemType(object.optString("itemType"));
                                        fanUpdate2.setDisliked(object.optBoolean("disliked"));
                                        fanUpdate2.setFncAllocated(object.optBoolean("isfncallocated"));
                                        fanUpdate2.setDislikeCount(object.optInt("dislikecount"));
                                        fanUpdate2.setDateCreated(object.optLong("datecreated"));
                                        if (object.optBoolean("followed")) {
                                            fanUpdate2.setFollowed("true");
                                        } else {
                                            fanUpdate2.setFollowed("false");
                                        }

                                        // Only a top-level item whose itemType is exactly "video"
                                        // reads "categoryname" and "platform". A fanstory or news
                                        // item with video content uses "catname".
                                        if (object.optString("itemType").equals("video")) {
                                            fanUpdate2.setCategoryName(object.optString("categoryname"));
                                            fanUpdate2.setPlatform(object.optString("platform"));
                                            object.optString("platformlogo");
                                            object.optString("accountname");
                                        } else {
                                            fanUpdate2.setCategoryName(object.optString("catname"));
                                        }
                                        FootBallFanApp.fanUpdates.add(fanUpdate2);
                                    } else if (feedObject.optString("type").equals("audio")) {

                                        int commentCount = object.optInt("commentcount");
                                        int relatedTeam = object.optInt("relatedteam");
                                        int likeCount = object.optInt("likecount");
                                        int id = object.optInt("id");
                                        int viewCount = object.optInt("viewcount");

                                        long audioTime = feedObject.optLong("time");
                                        String username = object.optString("username");
                                        String avatar = object.optString("avatar");
                                        String audioCaption = feedObject.optString("caption");
                                        String audioTitle = feedObject.optString("title");
                                        String audioType = feedObject.optString("type");
                                        String audioValue = feedObject.optString("value");
                                        String thumbLink = feedObject.optString("thumblink");
                                        String audioSubType = feedObject.optString("subtype");
                                        String nickName = object.optString("nickname");
                                        boolean isLiked = object.optBoolean("liked");
                                        boolean isBlocked = object.optBoolean("isblocked");
                                        String messageSource = object.optString("source");
                                        String audioMediaSource = object.optString("sourcelink");
                                        String mediaLink = feedObject.optString("value");
                                        String smlLink = feedObject.optString("smillink");
                                        MediaLink mediaLinksAudio = new MediaLink(mediaLink, smlLink);
                                        boolean isNft = object.optBoolean("isnft");
                                        int nftId = object1.optInt("nftid");
                                        double nftBuyingFees = object1.optDouble("nftbuyingfees");
                                        double nftListingFees = object1.optDouble("nftlistingfees");
                                        double nftListingPrice = object1.optDouble("nftlistingprice");
                                        String nftListingStatus = object1.optString("nftlistingstatus");
                                        String currentOwnerUsername = object1.optString("currentownerusername");
                                        String listingUserName = object1.optString("listingusername");
                                        int nftListingId = object1.optInt("nftlistingid");

                                        FanUpdate fanUpdate2 = new VideoFanUpdate(commentCount,
                                                relatedTeam, likeCount, id, viewCount, audioTime, username, avatar, audioCaption,
                                                audioTitle, audioType, audioValue, thumbLink, audioSubType, nickName, isLiked,
                                                isBlocked, mediaLinksAudio, messageSource, audioMediaSource, isNft,
                                                nftId, nftBuyingFees, nftListingFees, nftListingPrice, nftListingStatus,
                                                currentOwnerUsername, listingUserName, nftListingId);
                                        fanUpdate2.setItemType(object.optString("itemType"));
                                        fanUpdate2.setCategoryName(object.optString("catname"));
                                        fanUpdate2.setFollowed(object.optString("catlogo"));
                                        fanUpdate2.setDisliked(object.optBoolean("disliked"));
                                        fanUpdate2.setFncAllocated(object.optBoolean("isfncallocated"));
                                        fanUpdate2.setDislikeCount(object.optInt("dislikecount"));
                                        fanUpdate2.setDateCreated(object.optLong("datecreated"));
                                        if (object.optBoolean("followed")) {
                                            fanUpdate2.setFollowed("true");
                                        } else {
                                            fanUpdate2.setFollowed("false");
                                        }
                                        FootBallFanApp.fanUpdates.add(fanUpdate2);

                                    }


                                }
                                // Each highlight becomes a Highlight in shareList, carrying its
                                // item id, type id, thumbnail and title, in response order. The
                                // length check only guards a loop that would not run on an empty
                                // array anyway.
                                if (highLightsArray.length() > 0) {

                                    for (int k = 0; k < highLightsArray.length(); k++) {

                                        JSONObject highLight = highLightsArray.optJSONObject(k);
                                        // A fresh Highlight per entry, so no fields carry over
                                        // from the previous one.
                                        Highlight highlight = new Highlight();
                                        highlight.itemId = highLight.optString("itemID");
                                        highLight.optString("itemType");
                                        highlight.itemTypeId = highLight.optInt("itemTypeID");
                                        highlight.thumbLink = highLight.optString("thumblink");
                                        highlight.title = highLight.optString("title");
                                        if (!Objects.equals(highLight.optJSONObject("modal_body"), "{}")) {
                                            highlight.modalBody = highLight.optJSONObject("modal_body");
                                        }
                                        FootBallFanApp.shareList.add(highlight);

                                    }

                                }

                                // Each trending profile becomes a FollowSuggestion made from
                                // followusername, avatar, name and the followed flag, added to
                                // pendingList in response order.
                                if (profileArray.length() > 0) {
                                    for (int l = 0; l < profileArray.length(); l++) {
                                        JSONObject profileObject = profileArray.optJSONObject(l);

                                        int id = profileObject.optInt("id");
                                        String followUserName = profileObject.optString("followusername");
                                        String type = profileObject.optString("type");
                                        String avatar = profileObject.optString("avatar");

                                        String name = profileObject.optString("name");
                                        String destination = profileObject.optString("username");
                                        long feedTime = profileObject.optLong("time");
                                        boolean isFollowed = profileObject.optBoolean("followed");
                                        FollowSuggestion suggestion = new FollowSuggestion(followUserName,
                                                avatar,
                                                name,
                                                isFollowed
                                        );
                                        FootBallFanApp.pendingList.add(suggestion);

                                    }
                                }
                                // getnotifications is optional. When it is absent or empty,
                                // messageList stays empty after the clear above.
                                if (notificationArray != null && notificationArray.length() > 0) {
                                    for (int m = 0; m < notificationArray.length(); m++) {
                                        JSONObject notificationObject = notificationArray.optJSONObject(m);

                                        int id = notificationObject.optInt("id");
                                        // Missing numeric fields read as 0, so an item with no
                                        // Is_read counts as 0, and one with no send date gets 0 as
                                        // its time.
                                        int sourceItem_id = notificationObject.optInt("Source_item_id");
                                        String appScreen = notificationObject.optString("AppScreen");
                                        String EventHeader = notificationObject.optString("Event_header");
                                        String EventMessage = notificationObject.optString("Event_message");
                                        String EventBody = notificationObject.optString("Event_body");
                                        String followusername = notificationObject.optString("Followusername");
                                        String Followtype = notificationObject.optString("Followtype");
                                        long date_notification_sent = notificationObject.optLong("Date_notification_sent");
                                        String avatar = notificationObject.optString("Avatar");
                                        int isRead = notificationObject.optInt("Is_read");
                                        // Built from the source item id, screen, texts, follow
                                        // fields, send date, avatar and read state; the entry's
                                        // own id is not among the constructor arguments.
                                        NotificationItem notificationItem = new NotificationItem(
                                                sourceItem_id,
                                                appScreen,
                                                EventHeader,
                                                EventMessage,
                                                EventBody,
                                                followusername,
                                                Followtype,
                                                date_notification_sent,
                                                avatar,
                                                isRead
                                        );
                                        FootBallFanApp.messageList.add(notificationItem);

                                    }
                                }
                                FanUtils.logDebug("Activity launch::" + "AppLaunch-- StartupActivity GetDataToLaunch-- Method Finish After Parsing Navigate to Main");
                                // MainActivity opens after all lists are built; after a parse
                                // exception, on the lists built so far (see the catch below).
                                // When onStart opened it already, its timeline shows the new lists.
                                if (!mainStarted) {
                                    startActivity(new Intent(StartupActivity.this, MainActivity.class));
                                } else if (HomeTimelineFragment.timelineAdapter != null) {
                                    HomeTimelineFragment.timelineAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            // The exception is only printed, not passed to ErrorLogger as in the
                            // other handlers.
                            e.printStackTrace();
                            if (!mainStarted) {
                                startActivity(new Intent(StartupActivity.this, MainActivity.class));
                            } else if (HomeTimelineFragment.timelineAdapter != null) {
                                HomeTimelineFragment.timelineAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    // A failed request still opens MainActivity on a first launch (no cached feed), with no launch data.
                    @Override
                    public void onError(Throwable t) {
                        if (!mainStarted) {
                            startActivity(new Intent(StartupActivity.this, MainActivity.class));
                        }
                    }
                }, "getdatatolaunchapp", requestBod);


            } else if (PrefUtils.getFeedObject(activity) == null) {
                startActivity(new Intent(activity, MainActivity.class));
            }
        } catch (Exception e) {
            // An exception while building the request is only printed. No request is sent, and
            // nothing in this method opens MainActivity on that path.
            e.printStackTrace();
        }
    }

    /**
     * Builds the teams value for the launch request. With no saved team list it is "all", with
     * none checked "none", and with every team checked "all" again. Otherwise the checked ids are
     * joined with commas in the order the database returns them.
     */
    public final String teamFilterParam() {
        if (!ChatDbHelper.getInstance(activity).hasMyTeams()) {
            return "all";
        }
        // The ids of the teams currently checked; an empty list means the user unchecked every
        // team.
        ArrayList<Integer> checked = ChatDbHelper.getInstance(activity).getCheckedTeamIds();
        if (checked.size() == 0) {
            return "none";
        }
        if (ChatDbHelper.getInstance(activity).isAllTeamsChecked()) {
            return "all";
        }
        String ids = checked.toString();
        // For checked ids 3, 7 and 12, toString gives "[3, 7, 12]". The substring drops the
        // brackets, leaving "3, 7, 12", and the replace removes the spaces, giving "3,7,12".
        return ids.substring(1, ids.length() - 1).replace(", ", ",");
    }

    /**
     * Opens MainActivity with the chat destination, nickname, chat type and room type as extras.
     * NEW_TASK together with CLEAR_TASK finishes every activity already in the task, this one
     * included, so MainActivity becomes the only screen in it and back then leaves the app.
     */
    public final void startChatActivity(int type, String destination, String nickName, String finalRoomType) {
        FanUtils.logDebug("Activity launch::" + "Show Notifications StartUP Page--to Main Page::from::" + destination + "::nickname::" + nickName + "::finalRoomType::" + finalRoomType + "::chatType::" + type);
        Intent gotoThreadIntent = new Intent(activity, MainActivity.class);
        gotoThreadIntent.putExtra("com.lorberex.sportsfan.footballfan.To", destination);
        gotoThreadIntent.putExtra("com.lorberex.sportsfan.footballfan.Nickname", nickName);
        gotoThreadIntent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", type);
        gotoThreadIntent.putExtra("roomtype", finalRoomType);
        gotoThreadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(gotoThreadIntent);
    }


    /**
     * Sends the current UTC time to the splash API. The call is asynchronous, so doInBackground
     * returns at once and the result is handled in SplashLoadCallback.
     */
    @SuppressLint("StaticFieldLeak")
    public final class SplashLoader extends AsyncTask<String, Integer, Long> {
        public Long lastResult = 0L;
        /** The screen this loader works for; SplashLoadCallback shows the splash on it and moves on. */
        public final StartupActivity owner = StartupActivity.this;

        /**
         * Runs on the AsyncTask worker thread and only prepares and enqueues the request. The UTC
         * time goes into an org.json object, whose text is parsed again as a Gson JsonObject
         * because searchSplash takes a Gson body. enqueue returns at once, so the task ends before
         * any reply arrives. An exception while building the request is logged, and the task still
         * returns.
         */
        @Override
        public final Long doInBackground(String... strings) {
            FanUtils.logDebug("Activity launch::LoadSplash doInBackground ");
            // Uses the same formatting as everywhere else in this class, so the server always
            // receives UTC text in one layout.
            String timeball = utcTimestamp(StartupActivity.this);
            try {
                JSONObject timeBallBody = new JSONObject();
                timeBallBody.put("userDateTimeUTC", timeball);
                JsonObject gsonObject = (JsonObject) JsonParser.parseString(timeBallBody.toString());
                // Goes through the alternative client, not the backup client used for fixtures.
                Call<JsonObject> root = ((ApiService) ApiClient.createAltClient().create(ApiService.class)).searchSplash(gsonObject);
                // The callback is handed this loader, and with it the owner field.
                root.enqueue(new SplashLoadCallback(this));
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
            return lastResult;
        }
    }


}
