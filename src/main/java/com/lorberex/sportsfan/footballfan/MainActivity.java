/*
 * Runs the app's main screen: a header with coin balance, dollar value, profile and notification
 * buttons, bottom navigation over a navigation host, and routing of notification and deep-link
 * launches to detail screens. onCreate reads intent extras and a stored "fanUpdateObject"
 * preference to pick a target screen, registers four local broadcast receivers that onDestroy
 * releases, and starts a repeating task every 4 seconds. Coin balance and the coin-to-dollar rate
 * arrive from the leaderboard request in onSuccess and are kept in fields that the receivers,
 * onResume and engagement targeting read. Deep-link room invites go through getDeepLinkRoomDetail
 * and then addBanterRoom, addTeamBrRoom or a join dialog, which join the Smack multi-user chat,
 * write local chat rows through the content provider and open ChatActivity. Engagement pushes from
 * a shared list are filtered by daily launch count and user criteria, then shown after a delay.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.camera.core.y0_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ContactValueFactory;
import app.network.ApiRequest2;
import app.api.ProfileRequest;
import app.callbacks.CapsuleAnimationRunner;
import app.callbacks.CountrySpinnerListener;
import app.callbacks.HomeFixedSectionCallback;
import app.callbacks.ActionClickListener;
import app.callbacks.JoinGroupClickListener;
import app.callbacks.ServerDataCallback;
import app.callbacks.CountryListCallback;
import app.callbacks.RoomDetailsCallback;
import app.callbacks.DialogCancelListener;
import app.chatdb.ChatContract;
import app.chatdb.ChatDbHelper;
import app.chatdb.ContactContract;
import app.chatdb.ContactRequestUris;
import app.chatdb.ContactUri;
import app.ui2.ImageArrayAdapter;
import app.databinding.ActivityMainBinding;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.ProviderUtils;
import app.feed2.UserSession;
import app.models.EngagementAction;
import app.models.EngagementInfoItem;
import app.models.EngagementPush;
import model.Fixture;
import app.models.UserProfile;
import app.season.SeasonListFragment;
import app.model.TeamValues;
import app.ui.listeners.FanUpdateDialogClickListener;
import app.ui.listeners.MultiActivityDialogClickListener;
import chat.ChatValues;
import app.xmpp.SmackHelper;

import com.applovin.exoplayer2.b.d0_2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.fragments.HomeTimelineFragment;
import com.lorberex.sportsfan.footballfan.fragments.MessageFragment;
import com.lorberex.sportsfan.footballfan.merchandise.ProductDetailActivity;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;
import com.lorberex.sportsfan.footballfan.service.MessageService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MucEnterConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.packet.MUCInitialPresence;
import org.json.JSONArray;
import org.json.JSONObject;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

/**
 * Acts as its own callback for profile responses, for taps on header and panel buttons, and for
 * ApiRequest2 responses; only requests created with this activity as callback (the leaderboard
 * request in fetchLeaderboard) reach onSuccess and onError, while other requests carry their own
 * callback objects.
 */
public class MainActivity extends AppCompatActivity implements ProfileRequest.ProfileCallback, View.OnClickListener, ApiRequest2.ApiCallback {

    /**
     * Assigned in onCreate and used as the Context by the receivers, the static helpers and most
     * methods, so it always refers to the most recently created MainActivity.
     */
    @SuppressLint("StaticFieldLeak")
    public static MainActivity instance;
    /**
     * Looked up in onCreate; updateBadgeCount adds and removes its badge view as a child of this
     * view.
     */
    public static BottomNavigationView bottomNavigation;
    @SuppressLint("StaticFieldLeak")
    public static ChatDbHelper chatDbHelper;
    /**
     * Tab of MessageFragment to show: onCreate sets 0 for banter notifications and 1 for group or
     * chat ones, and getDeepLinkRoomDetail sets 0 for team rooms.
     */
    public static int tabIndex = 0;
    public static JSONObject pendingDeepLinkObject = null;

    public ActivityMainBinding binding;
    public NavController navController;
    public NavHostFragment fragmentHost;
    public ImageArrayAdapter countryAdapter;
    public ScheduledExecutorService scheduler;
    /**
     * Checked before a type-4 engagement slider is scheduled; while it is true no new slider is
     * posted.
     */
    public boolean isSliderShown = false;
    public boolean isDeepLinkHandled = false;
    public int sliderCount = 0;

    /**
     * coinBalance, fanStoryTotal, activityCount and followingCount are the values
     * handleEngagementItem compares for target types 3, 4, 5 and 6; onCreate loads them, and
     * coinBalance is also refreshed by onResume, onSuccess and the balance receiver.
     */
    public int coinBalance = 0;
    public int fanStoryCount = 0;
    public int followingCount = 0;
    public int fanStoryTotal = 0;
    /**
     * Copied from the "launch_count" preference each time showPendingEngagements runs.
     */
    public int launchCount = 0;
    public int activityCount = 0;
    /**
     * Stays 0 until onSuccess parses the leaderboard's "fc_to_usdt", so until then every dollar
     * figure computed as coinBalance * usdtRate is $0.000000.
     */
    public float usdtRate = 0.0f;
    public float usdtBalance = 0.0f;

    /**
     * 0 by default, 1 for banter, group and chat notifications, the numeric value of an "id" extra
     * when one is given, and 3 for fixture events.
     */
    public int roomType = 0;
    public int roomsCount = 0;
    public Animation slideAnimation = null;
    public boolean firstClickFR = false;

    /**
     * Registered for "engagementPushIntent" in onCreate; each broadcast re-runs
     * showPendingEngagements against the current launch count and user state.
     */
    public final BroadcastReceiver engagementReceiver = new BroadcastReceiver() {
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void onReceive(Context context, Intent intent) {
            FanUtils.logDebug(":::MainActivity::updateMaintenanceEngagementPush");
            showPendingEngagements();
        }
    };

    /**
     * Registered for the NotificationCount broadcast; refreshes the header's notification dot from
     * the "isnewnotification" preference.
     */
    public final BroadcastReceiver mHandler = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateNotificationBadge();
        }
    };

    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as disconnected, because the default is false,
            // and shows the offline banner.
            boolean networkConnectionStatus = intent.getBooleanExtra(
                    "com.lorberex.sportsfan.footballfan.action.IsConnected", false);
            if (!networkConnectionStatus) {
                binding.networkLayout.setVisibility(View.VISIBLE);
            } else {
                binding.networkLayout.setVisibility(View.GONE);
                if (UserSession.isLoggedIn(instance)) {
                    // On reconnection a logged-in user's coin balance and rate are fetched again
                    // through the leaderboard request.
                    fetchLeaderboard();
                }
            }
        }
    };

    public BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UserSession.isLoggedIn(instance)) {
                if (binding != null) {
                    binding.header.coinText.setText("" + FanUtils.formatCoins(UserSession.getCoinBalance(instance)));
                    // The dollar value is recomputed from the cached rate: 1500 coins at a rate of
                    // 0.002 give 3.0, shown as "$3.000000".
                    coinBalance = UserSession.getCoinBalance(instance);
                    usdtBalance = coinBalance * usdtRate;
                    binding.header.usdtText.setText("$" + String.format(Locale.US, "%.6f", usdtBalance));
                }
            }
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the repeating header task started in onCreate. shutdown lets a running task
        // finish; shutdownNow interrupts it when the wait expires or is interrupted. The wait runs
        // on the main thread, so onDestroy can block for up to 5 seconds.
        ExecutorService executor = scheduler;
        if (executor != null && !executor.isShutdown()) {
            scheduler.shutdown();
            try {
                // Wait for 5 seconds for existing tasks to terminate
                if (!scheduler.awaitTermination(5, TimeUnit.SECONDS)) {
                    scheduler.shutdownNow();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                scheduler.shutdownNow();
            }
        }
        // Releases the same four receivers onCreate registered on this LocalBroadcastManager, so
        // none of them fire after the activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(engagementReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(networkReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHandler);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(balanceReceiver);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onResume() {
        try {
            super.onResume();
            // Logged-in users get the stored coin balance, its dollar value at the cached rate,
            // and the unread chat badge.
            if (UserSession.isLoggedIn(instance)) {
                FanUtils.logDebug("Activity launch::MainActivity:onResume::Login");
                binding.header.coinText.setText("" + FanUtils.formatCoins(UserSession.getCoinBalance(instance)));
                coinBalance = UserSession.getCoinBalance(instance);
                usdtBalance = coinBalance * usdtRate;
                binding.header.usdtText.setText("$" + String.format(Locale.US, "%.6f", usdtBalance));
                // The round profile photo replaces the placeholder icon only when a non-empty
                // image URL is stored; Glide shows the same resource while loading and on error,
                // and caches both the source and the transformed image.
                if (UserSession.getProfileImage(instance) != null && !UserSession.getProfileImage(instance).equals("")) {
                    binding.header.profileIcon.setVisibility(View.GONE);
                    binding.header.profileImage.setVisibility(View.VISIBLE);
                    binding.header.leaderboardButton.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(this).load(UserSession.getProfileImage(instance))
                            .error(2131231691).placeholder(2131231691).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).into(binding.header.profileImage);
                }

                // Only clears the flag here; nothing else in this method depends on it.
                if (SeasonListFragment.teamUpdated) {
                    SeasonListFragment.teamUpdated = false; // Reset after the update
                }

                updateBadgeCount();

            } else {
                // Guests see "$" followed by the stored "fc_to_usdt" string, a zero coin count and
                // the placeholder profile icon.
                binding.header.usdtText.setText("$" + PreferenceManager.getDefaultSharedPreferences(instance).getString("fc_to_usdt", ""));
                binding.header.coinText.setText("0");
                binding.header.profileImage.setVisibility(View.GONE);
                binding.header.profileIcon.setVisibility(View.VISIBLE);
                binding.header.profileIcon.setImageResource(2131231691);
            }
            // The session's pending room is cleared on every resume, whether or not the user is
            // logged in.
            UserSession.setPendingRoom(instance, null);

            updateNotificationBadge();

            // Log a debug message
            FanUtils.logDebug("showBadge-From MainActivity Banter-Room");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // One menu item is consumed here with no action; every other item falls through to the
        // default handling.
        if (item.getItemId() == 2131361946) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // Default back handling runs first, which may pop a fragment or finish the activity; the
        // home screen is then brought to the front either way, so back from this screen leaves the
        // app.
        super.onBackPressed();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Refreshed on every start so the static updateBadgeCount has a database helper.
        chatDbHelper = ChatDbHelper.getInstance(instance);
        FanUtils.logDebug("AppLaunch-- MainActivity onCreate getMarketPlace api call");
        try {
            if (NetworkUtils.isConnected(instance)) {
                // Marketplace categories request: category id "0", the user's country shortcode,
                // and the account username or, for guests, the device username; ServerDataCallback
                // handles the reply, not this activity's onSuccess.
                JSONObject ob = new JSONObject();
                ob.put("cid", "0");
                ob.put("shortcode", UserSession.getCountryShortcode(instance));
                if (UserSession.isLoggedIn(instance)) {
                    ob.put("username", UserSession.getUsername(instance));
                } else {
                    ob.put("username", UserSession.getDeviceUsername(instance));
                }
                new ApiRequest2(new ServerDataCallback(), "getmarketplacecategories", ob);
            } else {
                // Offline starts only show a message; the categories are not requested again until
                // the next onStart.
                FanUtils.showMessage(instance, instance.getResources().getString(2132017950));
            }
        } catch (Exception ex) {
            FanUtils.logDebug("getMarketPlaceHome::catch");
        }
        // fetchLeaderboard checks the login state again itself; the outer check only skips the
        // call for guests.
        if (UserSession.isLoggedIn(instance)) {
            try {
                fetchLeaderboard();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor", "NonConstantResourceId", "NewApi"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Light mode is forced before the layout is inflated, so the activity never uses night
        // resources.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        instance = this;
        roomType = 0;
        FanUtils.logDebug("AppLaunch-- MainActivity onCreate");

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The network country ISO is written to the "shortcode" preference on every create,
        // replacing any earlier value.
        String countryCode = tm.getNetworkCountryIso();
        FanUtils.logDebug("AppLaunch-- MainActivity onCreate country code::" + countryCode);

        PreferenceManager.getDefaultSharedPreferences(instance).edit().putString("shortcode", countryCode).apply();

        // The spinner shows FootBallFanApp.merchantCountries; CountrySpinnerListener handles user
        // selections.
        countryAdapter = new ImageArrayAdapter(instance, FootBallFanApp.merchantCountries);
        binding.header.countrySpinner.setAdapter(countryAdapter);

        binding.header.countrySpinner.setOnItemSelectedListener(new CountrySpinnerListener(this));

        FanUtils.logDebug("AppLaunch-- MainActivity onCreate country spinner data check ");
        // Selects the spinner row whose shortcode matches the saved country, ignoring case; if
        // several rows match, the last one wins. When the team list is still empty, the merchant
        // country list is requested instead and the selection is left to CountryListCallback.
        if (FootBallFanApp.merchantCountries.size() > 0) {
            for (int i = 0; i < FootBallFanApp.merchantCountries.size(); i++) {
                if (FootBallFanApp.merchantCountries.get(i).shortcode.equalsIgnoreCase(UserSession.getCountryShortcode(instance))) {
                    binding.header.countrySpinner.setSelection(i);
                }
            }
        } else {
            try {
                if (NetworkUtils.isConnected(instance)) {
                    JSONObject ob = new JSONObject();
                    if (UserSession.isLoggedIn(instance)) {
                        ob.put("username", UserSession.getUsername(instance));
                    } else {
                        ob.put("username", UserSession.getDeviceUsername(instance));
                    }
                    new ApiRequest2(new CountryListCallback(this), "getmerchantcountry", ob);
                }
            } catch (Exception ex) {
                FanUtils.logDebug("getMerchantCountry::catch");
            }
        }

        // The bottom menu is bound to the navigation host's controller, and then a destination is
        // opened explicitly so the first screen shows without a tap.
        bottomNavigation = (BottomNavigationView) findViewById(2131362208);

        fragmentHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(2131362777);
        navController = fragmentHost.getNavController();
        NavigationUI.setupWithNavController(bottomNavigation, navController);

        navController.navigate(2131362920);

        // This listener replaces the one setupWithNavController installed, because the view holds
        // a single item-selected listener.
        bottomNavigation.setOnItemSelectedListener(new androidx.camera.camera2.internal.compat.workaround.a_2(this, 10));
        // A null tint list draws the menu icons in their own colours instead of tinting them.
        bottomNavigation.setItemIconTintList(null);

        String notifyType = getIntent().getStringExtra("type");
        String notifyRoomType = getIntent().getStringExtra("roomtype");

        // A non-empty "id" extra takes precedence over the room type mapping: "id" = "2" sets
        // roomType to 2 and leaves tabIndex unchanged.
        if (getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").equals("")) {
            roomType = Integer.parseInt(getIntent().getStringExtra("id"));
        } else {
            if (notifyRoomType != null && !notifyRoomType.equals("")) {
                // banter and banterinvite select tab 0, group and chat select tab 1, and both set
                // roomType 1; referral and any other value set roomType 0.
                switch (notifyRoomType) {
                    case "banter":
                    case "banterinvite":
                        roomType = 1;
                        tabIndex = 0;
                        break;
                    case "group":
                    case "chat":
                        roomType = 1;
                        tabIndex = 1;
                        break;
                    case "referral":
                        roomType = 0;
                        break;
                    default:
                        roomType = 0;
                        break;
                }
            }
        }

        // A banter invite opens the room directly when it is already in the local database;
        // otherwise its details are fetched and RoomDetailsCallback continues. The loader stays
        // visible until then.
        if (notifyRoomType != null && !notifyRoomType.equals("") && notifyRoomType.equals("banterinvite")) {

            binding.loaderLayout.setVisibility(View.VISIBLE);
            String notifyRoomId = getIntent().getStringExtra("roomid");
            FanUtils.logDebug("Activity launch::  MainActivity==>setNotificationRoomInvite call");
            try {
                if (ChatDbHelper.getInstance(instance).hasContact(notifyRoomId)) {
                    binding.loaderLayout.setVisibility(View.GONE);
                    Intent intent = new Intent(instance, ChatActivity.class);
                    intent.putExtra("com.lorberex.sportsfan.footballfan.To", notifyRoomId);
                    startActivity(intent);
                } else {
                    binding.loaderLayout.setVisibility(View.VISIBLE);
                    JSONObject jo = new JSONObject();
                    jo.put("roomid", notifyRoomId);
                    jo.put("username", UserSession.getUsername(instance));
                    new ApiRequest2(new RoomDetailsCallback(this, notifyRoomId), "getroomdetails", jo);
                }
            } catch (Exception e) {
                binding.loaderLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            // Checked in this order: a non-referral room type with a "To" extra opens the chat
            // directly, copying nickname and chat type; otherwise referral opens the leaderboard;
            // otherwise the "type" extra picks a detail screen.
            if (notifyRoomType != null && !notifyRoomType.equals("") && !notifyRoomType.equals("referral") && getIntent().getStringExtra("com.lorberex.sportsfan.footballfan.To") != null) {
                FanUtils.logDebug("Chat Page redirect :: notifyRoomType == referral ");
                Intent intent = new Intent(instance, ChatActivity.class);
                intent.putExtra("com.lorberex.sportsfan.footballfan.To", getIntent().getStringExtra("com.lorberex.sportsfan.footballfan.To"));
                intent.putExtra("com.lorberex.sportsfan.footballfan.Nickname", getIntent().getStringExtra("com.lorberex.sportsfan.footballfan.Nickname"));
                intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", getIntent().getIntExtra("com  .lorberex.sportsfan.footballfan.chattype", 0));

                startActivity(intent);
            } else if (notifyRoomType != null && !notifyRoomType.equals("") && notifyRoomType.equals("referral")) {
                startActivity(new Intent(instance, LeaderBoardActivity.class));
            } else if (notifyType != null && !notifyType.equals("") && notifyType.equalsIgnoreCase("fanstory")) {
                // For these notification types the "roomid" extra is read as an int, and 0 is used
                // when it is absent or has another type.
                openFanUpdateDetail(getIntent().getIntExtra("roomid", 0));
            } else if (notifyType != null && !notifyType.equals("") && notifyType.equals("news")) {
                openNewsFeedDetail(getIntent().getIntExtra("roomid", 0));
            } else if (notifyType != null && !notifyType.equals("") && notifyType.equals("homefixed")) {
                // Home-fixed items are fetched by id and HomeFixedSectionCallback opens the
                // result.
                int id = getIntent().getIntExtra("roomid", 0);
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("id", id);
                    new ApiRequest2(new HomeFixedSectionCallback(this), "gethomefixedbyid", jo);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (notifyType != null && !notifyType.equals("") && notifyType.equals("event")) {
                // Event notifications must carry "AppScreen"; requireNonNull throws if it is
                // missing.
                String AppScreen = getIntent().getStringExtra("AppScreen");
                if (Objects.requireNonNull(AppScreen).equalsIgnoreCase("Profile")) {

                    String Followtype = getIntent().getStringExtra("Followtype");
                    if (Objects.requireNonNull(Followtype).equals("fan")) {
                        String Source_item_title = getIntent().getStringExtra("Followusername");
                        // Profile events build a chat JID from the follower's username and the
                        // fixed chat domain, and pass the locally stored contact type with it.
                        String roomid = Source_item_title + "@" + "xmpp.example";
                        int chatType = ChatDbHelper.getInstance(instance).getContactType(roomid);
                        Intent intent = new Intent(instance, UserActivity.class);
                        intent.putExtra("com.lorberex.sportsfan.footballfan.To", roomid);
                        intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", chatType);
                        startActivity(intent);
                    }
                } else if (Objects.requireNonNull(AppScreen).equalsIgnoreCase("FanStory")) {
                    openFanUpdateDetail(getIntent().getIntExtra("Source_item_id", 0));
                } else if (Objects.requireNonNull(AppScreen).equalsIgnoreCase("News")) {
                    openNewsFeedDetail(getIntent().getIntExtra("Source_item_id", 0));
                } else if (Objects.requireNonNull(AppScreen).equalsIgnoreCase("TopSlider")) {
                    int id = getIntent().getIntExtra("Source_item_id", 0);
                    try {
                        JSONObject jo = new JSONObject();
                        jo.put("id", id);
                        new ApiRequest2(new HomeFixedSectionCallback(this), "gethomefixedbyid", jo);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (Objects.requireNonNull(AppScreen).equalsIgnoreCase("Fixture")) {
                    // Fixture events set roomType 3 before opening the match detail.
                    roomType = 3;
                    openMatchCentreDetail(getIntent().getIntExtra("Source_item_id", 0));
                }
            }
        }
        try {
            // All four receivers are registered inside one try, so a failure is printed and the
            // rest of onCreate still runs; onDestroy unregisters each of them.
            LocalBroadcastManager.getInstance(instance).registerReceiver(networkReceiver, new IntentFilter("com.lorberex.sportsfan.footballfan.action.NetworkConnection"));
            LocalBroadcastManager.getInstance(instance).registerReceiver(mHandler, new IntentFilter("com.lorberex.sportsfan.footballfan.NotificationCount"));
            LocalBroadcastManager.getInstance(instance).registerReceiver(balanceReceiver, new IntentFilter("com.lorberex.sportsfan.footballfan.action.latestFcBalFetched"));
            LocalBroadcastManager.getInstance(instance).registerReceiver(engagementReceiver, new IntentFilter("engagementPushIntent"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        FanUtils.logDebug("Activity launch::  checkFanUpdateDeepLink");
        // A stored deep link is a JSON object with "type" and "id"; the loader stays visible while
        // it is handled, and each case hides it again except a logged-in room invite, where the
        // request callback hides it.
        if (PreferenceManager.getDefaultSharedPreferences(MainActivity.instance).getString("fanUpdateObject", null) != null && !PreferenceManager.getDefaultSharedPreferences(MainActivity.instance).getString("fanUpdateObject", null).equals("")) {
            FanUtils.logDebug("Activity launch::  checkFanUpdateDeepLink inside check");

            try {
                binding.loaderLayout.setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject(PreferenceManager.getDefaultSharedPreferences(MainActivity.instance).getString("fanUpdateObject", null));
                FanUtils.logDebug("Activity launch::  checkFanUpdateDeepLink type::" + jsonObject.has("type"));
                if (jsonObject.has("type")) {
                    String type = jsonObject.optString("type");
                    if (!type.equals("")) {
                        // The loader text changes only when the type string is non-empty.
                        binding.loaderText.setText(getString(2132017252));
                    }
                    switch (type) {

                        case "fanupdate":
                            binding.loaderLayout.setVisibility(View.GONE);
                            openFanUpdateDetail(jsonObject.optInt("id"));
                            break;
                        case "news":
                            binding.loaderLayout.setVisibility(View.GONE);
                            openNewsFeedDetail(jsonObject.optInt("id"));
                            break;
                        // Logged-in room invites continue in getDeepLinkRoomDetail; guests only
                        // get the loader hidden.
                        case "roominvite":
                            UserSession.setPendingRoom(instance, null);
                            if (UserSession.isLoggedIn(instance)) {
                                getDeepLinkRoomDetail(jsonObject.optString("id"));
                            } else {
                                binding.loaderLayout.setVisibility(View.GONE);
                            }
                            break;
                        case "products":
                            UserSession.setPendingRoom(instance, null);
                            binding.loaderLayout.setVisibility(View.GONE);
                            // optInt gives 0 when "id" is missing or not numeric, and the product
                            // screen is opened with that value.
                            int productId = jsonObject.optInt("id");
                            Intent productIntent = new Intent(instance, ProductDetailActivity.class);
                            productIntent.putExtra("ProductID", productId);
                            productIntent.putExtra("isdeeplink", true);
                            startActivity(productIntent);
                            break;

                        case "profileinvite":
                            UserSession.setPendingRoom(instance, null);
                            if (UserSession.isLoggedIn(instance)) {
                                // Profile invites open the profile only for logged-in users; the
                                // loader is hidden in both cases.
                                openUserProfile(jsonObject.optString("id"));
                            }
                            binding.loaderLayout.setVisibility(View.GONE);
                            break;

                    }
                }
            } catch (Exception e) {
                // A malformed stored object hides the loader and is otherwise ignored.
                binding.loaderLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }

        // Only launches with a non-empty "type" extra have their extras removed; launches driven
        // only by "roomtype" keep theirs.
        if (notifyType != null && !notifyType.equals("")) {
            // Clear the deep link data once it has been handled
            getIntent().removeExtra("type");
            getIntent().removeExtra("roomid");
        }
        binding.logoView.setOnClickListener(this);

        binding.pendingRequest.pendingRequestClose.setOnClickListener(this);
        binding.header.notificationButton.setOnClickListener(this);
        binding.header.searchButton.setOnClickListener(this);
        binding.header.profileIcon.setOnClickListener(this);
        binding.header.profileImage.setOnClickListener(this);
        binding.header.leaderboardButton.setOnClickListener(this);
        binding.header.addFanUpdateButton.setOnClickListener(this);
        binding.pendingRequest.viewAllPending.setOnClickListener(this);
        binding.account.accountClose.setOnClickListener(this);

        // Stored counters feed engagement targeting: 4 fan stories plus 2 NFT stories give
        // fanStoryTotal 6.
        fanStoryCount = PreferenceManager.getDefaultSharedPreferences(MainActivity.instance).getInt("fanStoryCount",
                0);
        followingCount = PreferenceManager.getDefaultSharedPreferences(MainActivity.instance).getInt("followingCount",
                0);
        int nftCount = PreferenceManager.getDefaultSharedPreferences(MainActivity.instance).getInt("fanStoryNftCount",
                0);
        fanStoryTotal = fanStoryCount + nftCount;
        coinBalance = UserSession.getCoinBalance(instance);
        ChatDbHelper dbHelper = ChatDbHelper.getInstance(instance);
        // The activity count from the chat database config is saved through ProviderUtils and then
        // read again into the field.
        int count = dbHelper.getConfigInt("activitycount");
        ProviderUtils.saveActivityCount(instance, count);
        activityCount = dbHelper.getConfigInt("activitycount");

        // Check if this is the first launch
        if (!UserSession.isAppLaunched) {
            // UserSession.isAppLaunched is set to true right after this block, so launch counting
            // and the first engagement check run only while that static flag is false.
            FanUtils.logDebug(":::MainActivity::AppKilled::MainActivity::onCreate::appKilled::under if::");

            //Handling Local Engagement Launches -- Started
            try {
                FanUtils.logDebug(":::MainActivity:checkNoOfLaunchesAccordingToDate");
                String strCurrentDate;
                // Launches are counted per calendar day: a third launch on the same day stores 3,
                // and the first launch on a new day stores the date and resets the count to 1.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy",
                        Locale.ENGLISH);
                strCurrentDate = dateFormat.format(new Date());
                String LastLaunchDate = PreferenceManager.getDefaultSharedPreferences(instance).getString("LastLaunchDate", "");
                if (LastLaunchDate.equals(strCurrentDate)) {
                    int appNumberOfLaunches = PreferenceManager.getDefaultSharedPreferences(MainActivity.instance).getInt("launch_count", 0);
                    appNumberOfLaunches++;
                    PreferenceManager.getDefaultSharedPreferences(MainActivity.instance).edit().putInt("launch_count", appNumberOfLaunches).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(instance).edit().putString("LastLaunchDate", strCurrentDate).apply();
                    PreferenceManager.getDefaultSharedPreferences(instance).edit().putInt("launch_count", 1).apply();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            //Handling Local Engagement Launches -- End
            showPendingEngagements();

        }
        UserSession.isAppLaunched = true;

        // A fresh single-thread scheduler is created on each create and shut down in onDestroy.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        binding.header.leaderboardButton.setVisibility(View.GONE);
        // The coin row is shown with the stored balance straight away, before any leaderboard
        // reply arrives.
        binding.header.coinLayout.setVisibility(View.VISIBLE);
        binding.header.coinText.setText("" + FanUtils.formatCoins(UserSession.getCoinBalance(instance)));
        // The first run starts immediately and later runs follow every 4 seconds on the
        // scheduler's background thread, not the main thread.
        scheduler.scheduleAtFixedRate(new androidx.appcompat.app.RefreshSteps(this, 19), 0L, 4L, TimeUnit.SECONDS);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any tap is handled, including taps on unhandled views.
        FanUtils.hideKeyboard(instance);
        switch (v.getId()) {
            case 2131362811: {
                // Acts only when the nav host's current fragment is the home timeline; on any other
                // tab the tap does nothing.
                if (!(fragmentHost.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeTimelineFragment)) {
                    break;
                }
                // The list is scrolled to the top and its adapter told to rebind.
                HomeTimelineFragment timelineFragment = (HomeTimelineFragment) fragmentHost.getChildFragmentManager().getPrimaryNavigationFragment();
                timelineFragment.binding.recyclerView.scrollToPosition(0);
                // The lock on the shared fanUpdates list is held while the adapter is notified.
                synchronized (FootBallFanApp.fanUpdates) {
                    RecyclerView.Adapter timelineAdapter = HomeTimelineFragment.timelineAdapter;
                    if (timelineAdapter != null) {
                        timelineAdapter.notifyDataSetChanged();
                    }
                }

                break;
            }
            case 2131363078: {
                FanUtils.debounceClick(v);
                // Connectivity is checked before login state. Logged-in users open the new fan
                // update screen; registered but unverified users go to phone verification; all
                // other users go to login.
                if (NetworkUtils.isConnected(instance)) {
                    if (UserSession.isLoggedIn(instance)) {
                        Intent intent = new Intent(instance, NewFanUpdateActivity.class);
                        startActivity(intent);
                    } else if (UserSession.hasRegistered(instance)) {
                        if (!UserSession.isVerified(instance)) {
                            FanUtils.openVerification(instance, UserSession.getPhoneNumber(instance));
                        } else {
                            FanUtils.openLogin(instance);
                        }
                    } else {
                        FanUtils.openLogin(instance);
                    }
                } else {
                    FanUtils.showMessage(instance,
                            instance.getResources().getString(2132017950));
                }
                break;
            }

            case 2131363105:
                FanUtils.debounceClick(v);
                // Closing the pending-request panel hides both the panel and its close button.
                binding.pendingRequest.pendingRequestContainer.setVisibility(View.GONE);
                binding.pendingRequest.pendingRequestClose.setVisibility(View.GONE);
                break;

            case 2131363109: {
                FanUtils.debounceClick(v);
                Intent intent = new Intent(instance, UserSearchActivity.class);
                startActivity(intent);
                break;
            }

            case 2131363110: {
                // The profile icon and the profile image lead to the same place: the profile when
                // logged in, otherwise verification or the login screen.
                FanUtils.debounceClick(binding.header.profileIcon);
                openProfileOrLogin(NewProfileActivity.class, ProfileLoginActivity.class);
                break;
            }

            case 2131363111: {
                openProfileOrLogin(NewProfileActivity.class, ProfileLoginActivity.class);
                FanUtils.debounceClick(binding.header.profileImage);
                break;
            }

            case 2131363131:
                FanUtils.debounceClick(v);
                binding.account.accountContainer.setVisibility(View.GONE);
                break;

            // The progress indicator is shown in every branch before verification or login opens;
            // this handler does not hide it again.
            case 2131363138:
                FanUtils.debounceClick(v);
                if (UserSession.hasRegistered(instance)) {
                    if (!UserSession.isVerified(instance)) {
                        FanUtils.openVerification(instance, UserSession.getPhoneNumber(instance));
                        binding.pendingRequest.pendingRequestProgress.setVisibility(View.VISIBLE);
                    } else {
                        binding.pendingRequest.pendingRequestProgress.setVisibility(View.VISIBLE);
                        FanUtils.openLogin(instance);
                    }
                } else {
                    binding.pendingRequest.pendingRequestProgress.setVisibility(View.VISIBLE);
                    FanUtils.openLogin(instance);
                }
                break;

            case 2131363195: {
                // The first class is opened for logged-in users and the second for users who are
                // not; registered but unverified users go to verification instead.
                openProfileOrLogin(LeaderBoardActivity.class, MobileActivity.class);
                FanUtils.debounceClick(binding.header.profileImage);
                break;
            }

            case 2131363198: {
                FanUtils.debounceClick(v);
                startActivity(new Intent(instance, NotificationActivity.class));
                break;
            }

            default:
                break;
        }
    }

    /**
     * Handles a banter room invite found by getDeepLinkRoomDetail. It collects team rows for every
     * one of the user's four team slots that matches either the supporting team or the opponent
     * team; no rows shows a dialog, exactly one row joins the room, saves it locally and opens the
     * chat, and any other count does nothing further.
     */
    private void addBanterRoom(JSONObject jsonobj, String roomid, int teambr, int banterteambr) {

        FanUtils.logDebug("Activity launch::  MainActivity==>addBanterRoom call");
        final ArrayList<Object> aList = new ArrayList<>();
        if (UserSession.getFavouriteTeam(instance) == teambr) {
            aList.addAll(ChatDbHelper.getInstance(instance).getTeamsById(teambr));
        }
        if (UserSession.getSecondTeam(instance) == teambr) {
            aList.addAll(ChatDbHelper.getInstance(instance).getTeamsById(teambr));
        }

        if (UserSession.getThirdTeam(instance) == teambr) {
            aList.addAll(ChatDbHelper.getInstance(instance).getTeamsById(teambr));
        }

        if (UserSession.getFourthTeam(instance) == teambr) {
            aList.addAll(ChatDbHelper.getInstance(instance).getTeamsById(teambr));
        }
        if (UserSession.getFavouriteTeam(instance) == banterteambr) {
            aList.addAll(ChatDbHelper.getInstance(instance).getTeamsById(banterteambr));
        }
        if (UserSession.getSecondTeam(instance) == banterteambr) {
            aList.addAll(ChatDbHelper.getInstance(instance).getTeamsById(banterteambr));
        }

        if (UserSession.getThirdTeam(instance) == banterteambr) {
            aList.addAll(ChatDbHelper.getInstance(instance).getTeamsById(banterteambr));
        }

        if (UserSession.getFourthTeam(instance) == banterteambr) {
            aList.addAll(ChatDbHelper.getInstance(instance).getTeamsById(banterteambr));
        }
        // The user supports neither team: the pending room is cleared, the loader hidden and a
        // non-cancelable dialog shown that names both teams.
        if (aList.size() < 1) {
            UserSession.setPendingRoom(instance, null);
            binding.loaderLayout.setVisibility(View.GONE);
            String teambrname = ChatDbHelper.getInstance(instance).getTeamName(teambr);
            String banterteambrname = ChatDbHelper.getInstance(instance).getTeamName(banterteambr);
            AlertDialog.Builder builder = new AlertDialog.Builder(instance);

            builder.setCancelable(false);
            builder.setMessage(getString(2132018535) + " " + teambrname + " or " + banterteambrname + " " + getString(2132018536) + " " + getString(2132018537));
            builder.setPositiveButton(R.string.ok, new MultiActivityDialogClickListener(4));
            AlertDialog alert = builder.create();
            alert.show();

        } else if (aList.size() == 1) {
            try {
                XMPPTCPConnection connection = SmackHelper.getInstance(instance).getConnection();
                // Only active rooms are joined and saved; for an inactive room this step is
                // skipped, but the loader is still hidden and the chat still opened below.
                if (jsonobj.optString("roomstatus").equals("active")) {

                    int support = jsonobj.optInt("supportteam");
                    int opponent = jsonobj.optInt("opponentteam");
                    boolean isAdmin = jsonobj.optBoolean("isAdmin");
                    int userCount = jsonobj.optInt("userCount");
                    String roomname = jsonobj.optString("roomname");

                    long lastactivity = jsonobj.optLong("lastactivitytime");
                    int lastsupport = jsonobj.optInt("userteam");
                    // "banter" maps to group type 2 and "group" to 4; any other room type stays 0.
                    int grouptype = 0;
                    if (jsonobj.optString("roomtype").equals("banter")) {
                        grouptype = 2;
                    } else if (jsonobj.optString("roomtype").equals("group")) {
                        grouptype = 4;
                    }

                    // "active" and "blocked" count as in the room (1); "left", "inactive" and any
                    // other value count as out (0).
                    int userstatus;
                    if (jsonobj.optString("userStatus").equals("left")) {
                        userstatus = 0;
                    } else
                        userstatus = jsonobj.optString("userStatus").equals("active") || jsonobj.optString("userStatus").equals("blocked") ? 1 : jsonobj.optString("userStatus").equals("inactive") ? 0 : 0;

                    // History is requested from two minutes before the last activity: a last
                    // activity at 1,000,000 ms asks for messages since 880,000 ms.
                    Calendar cal = Calendar.getInstance();
                    if (lastactivity != 0) {
                        cal.setTimeInMillis(lastactivity);
                        cal.add(Calendar.SECOND, -120);
                    }
                    MultiUserChatManager mucm = MultiUserChatManager.getInstanceFor(connection);
                    MultiUserChat muc = mucm.getMultiUserChat(JidCreate.entityBareFrom(roomid));
                    MucEnterConfiguration.Builder builder = muc.getEnterConfigurationBuilder(Resourcepart.from(roomname));
                    MUCInitialPresence.History history = new MUCInitialPresence.History(-1, -1, -1, lastactivity != 0 ? cal.getTime() : null);
                    if (lastactivity != 0) {
                        builder.requestHistorySince(cal.getTime());
                    }

                    // Users marked out of the room are not joined; a failed join is printed and
                    // the method carries on.
                    if (userstatus != 0) {
                        try {
                            // With no last activity all history fields are unset, so zero stanzas
                            // are requested and no old messages are replayed; otherwise the
                            // since-time set above applies.
                            if (history.getMaxChars() == -1 && history.getMaxStanzas() == -1 && history.getSeconds() == -1 && history.getSince() == null) {
                                builder.requestMaxStanzasHistory(0);
                                muc.join(builder.build());
                            } else {
                                muc.join(builder.build());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                    // A room already stored locally only has its teams, status, user count and
                    // member status updated; banter rooms always get member status 1, while group
                    // rooms follow the user's status.
                    if (ChatDbHelper.getInstance(instance).hasContact(roomid)) {
                        ProviderUtils.updateRoomTeams(instance, support, opponent, roomid);
                        ProviderUtils.updateRoomStatus(instance, userstatus != 0 ? 1 : 2, roomid);
                        ProviderUtils.updateUserCount(instance, userCount, roomid);
                        if (grouptype == 2) {
                            ProviderUtils.updateMemberStatus(instance, 1, roomid);
                        } else if (grouptype == 4) {
                            ProviderUtils.updateMemberStatus(instance, userstatus != 0 ? 1 : 2, roomid);
                        }
                    } else {

                        // New rooms are written locally only for group rooms the user is active in
                        // or blocked from.
                        if (((userstatus != 0) && (grouptype == 4))) {
                            String titles;

                            if (jsonobj.optString("userStatus").equals("blocked")) {
                                titles = getString(2132018044);
                            } else
                                titles = instance.getResources().getString(2132017650);

                            int admin = isAdmin ? 1 : 2;
                            // The contact row uses the part of the room JID before "@" as its
                            // short name.
                            ContentValues values = ChatValues.buildChatValues(roomid, titles, lastactivity, roomid.split("@")[0], grouptype, null, "", 0);
                            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                            operations.add(ContentProviderOperation
                                    .newInsert(ContactContract.CONTENT_URI)
                                    .withValues(values)
                                    .build());

                            ContentResolver contentResolver = instance.getContentResolver();
                            Cursor cursor = contentResolver.query(ChatContract.CONTENT_URI,
                                    new String[]{"_id", "unread", "nickname"}, "name=?",
                                    new String[]{roomid}, null);
                            try (Cursor roomCursor = cursor) {
                                if (roomCursor.moveToFirst()) {
                                    // Existing room: bump the unread count unless the chat is open
                                    int unread = roomCursor.getInt(roomCursor.getColumnIndex("unread"));
                                    Uri uri = ContentUris.withAppendedId(ChatContract.CONTENT_URI,
                                            roomCursor.getInt(roomCursor.getColumnIndex("_id")));
                                    ContentValues teamValues = TeamValues.buildUpdateValues(2, lastactivity, titles, false);
                                    if (!MessageService.isSameUser(roomid)) {
                                        unread++;
                                        teamValues.put("unread", Integer.valueOf(unread));
                                    }
                                    operations.add(ContentProviderOperation.newUpdate(uri)
                                            .withValues(teamValues).build());
                                    ProviderUtils.updateRoomStatus(instance, 1, roomid);
                                } else {
                                    // A new chat row gets an unread badge unless MessageService
                                    // reports this room as the current chat.
                                    int badgeFlag = 1;
                                    String roomName = jsonobj.optString("roomname");
                                    if (MessageService.isSameUser(roomid)) {
                                        badgeFlag = 0;
                                    }
                                    if (!ChatDbHelper.getInstance(instance).hasContact(roomid.split("@")[0])) {
                                        ContentValues teamValues = TeamValues.buildInsertValues(roomid, roomName, titles, lastactivity, badgeFlag, 2, false, grouptype, support, opponent);
                                        operations.add(ContentProviderOperation.newInsert(ChatContract.CONTENT_URI)
                                                .withValues(teamValues).build());
                                        ProviderUtils.insertRoomContact(instance, roomid, roomName, instance.getResources().getString(2132017665), grouptype, 1, admin, roomid, support, opponent, "", 1, "", roomid, userCount, lastsupport);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // The contact and chat rows are applied as one batch; if the batch
                                // fails the method returns before the loader is hidden and the
                                // chat opened.
                                instance.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);

                            } catch (Exception ex) {
                                return;
                            }
                        }
                        // Blocked users get contact status 3 and a block record on the bare room
                        // JID (the part before "/"), stamped with the current time.
                        if (jsonobj.optString("userStatus").equals("blocked")) {
                            ProviderUtils.updateContactStatus(instance, 3, roomid.split("/")[0], UserSession.getUserJid(instance));
                            ProviderUtils.updateBlockState(instance, roomid.split("/")[0], 1, System.currentTimeMillis(), 0L);
                        }
                    }

                }
                // This is reached for active and inactive rooms alike, unless the batch failed.
                binding.loaderLayout.setVisibility(View.GONE);
                Intent intent = new Intent(instance, ChatActivity.class);
                intent.putExtra("com.lorberex.sportsfan.footballfan.To", roomid);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static counterpart of addBanterRoom for team rooms: only the supporting team is matched
     * against the four team slots, rooms are saved with group type 6, and the given activity
     * supplies strings, the loader and the launch while the static instance serves as Context for
     * database, session and dialog calls.
     */
    public static void addTeamBrRoom(MainActivity activity, JSONObject jsonobj, String roomid, int teambr) {

        FanUtils.logDebug("Activity launch::  MainActivity==>addTeamBRRoom call");
        ArrayList<Object> aList = new ArrayList<>();
        if (UserSession.getFavouriteTeam(instance) == teambr) {
            aList.addAll(ChatDbHelper.getInstance(instance).getTeamsById(teambr));
        }
        if (UserSession.getSecondTeam(instance) == teambr) {
            aList.addAll(ChatDbHelper.getInstance(instance).getTeamsById(teambr));
        }

        if (UserSession.getThirdTeam(instance) == teambr) {
            aList.addAll(ChatDbHelper.getInstance(instance).getTeamsById(teambr));
        }

        if (UserSession.getFourthTeam(instance) == teambr) {
            aList.addAll(ChatDbHelper.getInstance(instance).getTeamsById(teambr));
        }

        // The user does not follow the team: the pending room is cleared, the loader hidden and a
        // dialog naming the team shown; its button uses DialogCancelListener(1).
        if (aList.size() < 1) {
            UserSession.setPendingRoom(instance, null);
            activity.binding.loaderLayout.setVisibility(View.GONE);
            String teambrname = ChatDbHelper.getInstance(instance).getTeamName(teambr);
            AlertDialog.Builder builder = new AlertDialog.Builder(instance);

            builder.setCancelable(false);
            builder.setMessage(activity.getString(2132018538) + " " + teambrname + " " + activity.getString(2132018539) + " " + activity.getString(2132018537));
            builder.setPositiveButton(activity.getString(R.string.ok), new DialogCancelListener(1));
            AlertDialog alert = builder.create();
            alert.show();

        } else if (aList.size() == 1) {
            try {
                XMPPTCPConnection connection = SmackHelper.getInstance(instance).getConnection();
                if (jsonobj.optString("roomstatus").equals("active")) {

                    int support = jsonobj.optInt("supportteam");
                    int opponent = jsonobj.optInt("opponentteam");
                    int userTeam = jsonobj.optInt("userteam");
                    boolean isAdmin = jsonobj.optBoolean("isAdmin");
                    // "isBadge" becomes the unread badge flag of the new chat row: true gives 1,
                    // false gives 0.
                    boolean isHiroic = jsonobj.optBoolean("isBadge");
                    int userCount = jsonobj.optInt("userCount");
                    String roomname = jsonobj.optString("roomname");
                    String avatar = jsonobj.optString("avatar");

                    long lastactivity = jsonobj.optLong("lastactivitytime");
                    int userstatus;
                    if (jsonobj.optString("userStatus").equals("left")) {
                        userstatus = 0;
                    } else
                        userstatus = jsonobj.optString("userStatus").equals("active") || jsonobj.optString("userStatus").equals("blocked") ? 1 : jsonobj.optString("userStatus").equals("inactive") ? 0 : 0;

                    Calendar cal = Calendar.getInstance();
                    if (lastactivity != 0) {
                        cal.setTimeInMillis(lastactivity);
                        cal.add(Calendar.SECOND, -120);
                    }
                    MultiUserChatManager mucm = MultiUserChatManager.getInstanceFor(connection);
                    MultiUserChat muc = mucm.getMultiUserChat(JidCreate.entityBareFrom(roomid));
                    MucEnterConfiguration.Builder builder = muc.getEnterConfigurationBuilder(Resourcepart.from(roomname));
                    MUCInitialPresence.History history = new MUCInitialPresence.History(-1, -1, -1, lastactivity != 0 ? cal.getTime() : null);

                    if (lastactivity != 0) {
                        builder.requestHistorySince(cal.getTime());
                    }

                    if (userstatus != 0) {
                        try {
                            if (history.getMaxChars() == -1 && history.getMaxStanzas() == -1 && history.getSeconds() == -1 && history.getSince() == null) {
                                builder.requestMaxStanzasHistory(0);
                                muc.join(builder.build());
                            } else {
                                muc.join(builder.build());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    // An existing team room has its availability, user team, name, teams, avatar,
                    // status, user count and member status refreshed, and nothing is inserted.
                    if (ChatDbHelper.getInstance(instance).hasContact(roomid)) {
                        ProviderUtils.updateChatAvailability(instance, 1, roomid);
                        ProviderUtils.updateUserTeam(instance, userTeam, roomid);
                        ProviderUtils.updateRoomName(instance, roomid, jsonobj.optString("roomname"));
                        ProviderUtils.updateRoomTeams(instance, support, opponent, roomid);
                        ProviderUtils.updateRoomAvatar(instance, roomid, avatar);
                        ProviderUtils.updateRoomStatus(instance, userstatus != 0 ? 1 : 2, roomid);
                        ProviderUtils.updateUserCount(instance, userCount, roomid);
                        ProviderUtils.updateMemberStatus(instance, 1, roomid);
                    } else {

                        // Local status 1 means in the room and 2 means out; admin 1 means admin
                        // and 2 means not.
                        int status = userstatus != 0 ? 1 : 2;
                        int admin = isAdmin ? 1 : 2;

                        // The row title depends on the status: blocked first, then in the room,
                        // then out.
                        String titles;
                        if (jsonobj.optString("userStatus").equals("blocked")) {
                            titles = activity.getString(2132018044);
                        } else if (userstatus != 0) {
                            titles = instance.getResources().getString(2132017970);
                        } else {
                            titles = instance.getResources().getString(2132017488);
                        }

                        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                        // The contact row, chat row and room contact row are all written with
                        // group type 6 and applied together in one batch.
                        ContentValues values = ChatValues.buildChatValues(roomid, titles, lastactivity, roomid.split("@")[0], 6, null, "", 0);
                        operations.add(ContentProviderOperation
                                .newInsert(ContactContract.CONTENT_URI)
                                .withValues(values)
                                .build());
                        operations.add(ContentProviderOperation.
                                newInsert(ChatContract.CONTENT_URI).
                                withValues(TeamValues.buildInsertValues(roomid, roomname, titles, lastactivity, isHiroic ? 1 : 0, 2, false, 6, support, opponent))
                                .build());
                        if (!ChatDbHelper.getInstance(instance).hasContact(roomid)) {
                            operations.add(ContentProviderOperation
                                    .newInsert(ContactUri.CONTENT_URI)
                                    .withValues(ContactValueFactory.buildContactValues(roomid, roomname, instance.getResources().getString(2132017665), 6, status, admin, roomid, support, opponent, "", 1, avatar, roomid, userCount, userTeam))
                                    .build());
                            // Any contact request stored for this room JID is set to status 2 in
                            // the same batch.
                            ContentValues requestValues = new ContentValues();
                            requestValues.put("status", Integer.valueOf(2));
                            operations.add(ContentProviderOperation
                                    .newUpdate(ContactRequestUris.CONTENT_URI)
                                    .withValues(requestValues)
                                    .withSelection("jid = ?", new String[]{roomid})
                                    .build());
                        }

                        try {
                            instance.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);

                        } catch (Exception ex) {
                            // A failed batch returns before the blocked-state updates, the loader
                            // hiding and the chat launch.
                            return;
                        }
                    }
                    if (jsonobj.optString("userStatus").equals("blocked")) {
                        ProviderUtils.updateContactStatus(instance, 3, roomid.split("/")[0], UserSession.getUserJid(instance));
                        ProviderUtils.updateBlockState(instance, roomid.split("/")[0], 1, System.currentTimeMillis(), 0L);
                    }
                }
                activity.binding.loaderLayout.setVisibility(View.GONE);
                Intent intent = new Intent(instance, ChatActivity.class);
                intent.putExtra("com.lorberex.sportsfan.footballfan.To", roomid);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shown for invites to rooms that are neither banter nor team rooms. The dialog cannot be
     * dismissed by tapping outside; the positive button passes every room detail to
     * JoinGroupClickListener, and the negative button uses FanUpdateDialogClickListener(3).
     */
    private void showJoinGroupAlert(JSONObject jsonobj, String roomid, String roomnmae, int teambr, int banterteambr, String avatar) {
        FanUtils.logDebug("Activity launch::  MainActivity==>showJoinGroupAlert call");
        View view = getLayoutInflater().inflate(2131558682, null);
        EmojiTextView tv_message = (EmojiTextView) view.findViewById(2131362900);
        // The room name sits between two string resources with no added spaces.
        String msg = getString(2132017695) + roomnmae + getString(2132017914);
        tv_message.setText(msg);

        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
        builder.setView(view);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(2132019311), new JoinGroupClickListener(this, jsonobj, roomid, roomnmae, teambr, banterteambr, avatar));

        builder.setNegativeButton(2132017235, new FanUpdateDialogClickListener(3));
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Slides the layout down from one layout height above its place over 500 ms; fillAfter keeps
     * it at the end position. If the layout has not been measured its height is 0 and it does not
     * move.
     */
    public static void slideDown(LinearLayout layout) {
        Animation animation = new TranslateAnimation(0.0f, 0.0f, -layout.getHeight(), 0.0f);
        animation.setDuration(500L);
        animation.setFillAfter(true);
        layout.startAnimation(animation);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a 500 ms slide upward by the layout's height, with fillAfter keeping the end
     * position, and sets the layout to GONE in the same call.
     */
    public static void slideUp(LinearLayout layout) {
        Animation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -layout.getHeight());
        animation.setDuration(500L);
        animation.setFillAfter(true);
        layout.startAnimation(animation);
        layout.setVisibility(View.GONE);
    }

    /**
     * The first class is opened for logged-in users; registered but unverified users go to phone
     * verification; everyone else opens the second class. The parameter names do not limit which
     * screens can be passed.
     */
    public final void openProfileOrLogin(Class<?> mobileActivityClass, Class<?> profileLoginActivityClass) {
        if (UserSession.isLoggedIn(instance)) {
            Intent intent = new Intent(instance, mobileActivityClass);
            startActivity(intent);
        } else if (UserSession.hasRegistered(instance) && !UserSession.isVerified(instance)) {
            FanUtils.openVerification(instance, UserSession.getPhoneNumber(instance));
        } else {
            Intent intent = new Intent(instance, profileLoginActivityClass);
            startActivity(intent);
        }
    }

    /**
     * Requests the first page of the leaderboard, from index 0, for the logged-in user; the reply
     * goes to this activity's onSuccess, which updates the coin balance and dollar rate. Offline
     * calls only show a message, and guests send nothing.
     */
    public final void fetchLeaderboard() {
        try {
            if (UserSession.isLoggedIn(instance)) {
                if (NetworkUtils.isConnected(instance)) {
                    JSONObject ob = new JSONObject();
                    ob.put("lastindex", 0);
                    ob.put("username", UserSession.getUsername(instance));
                    new ApiRequest2(this, "getleaderboard", ob);
                } else {
                    FanUtils.showMessage(instance, instance.getResources().getString(2132017950));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    public static void updateBadgeCount() {
        try {
            if (chatDbHelper != null) {
                int banterBadgeCount = chatDbHelper.getUnreadBanterCount();
                int chatBadgeCount = chatDbHelper.getUnreadGroupCount();
                // Negative counts from either query skip the update and leave any existing badge
                // in place.
                if (banterBadgeCount >= 0 && chatBadgeCount >= 0) {
                    // Calculate the total badge count
                    int totalCount = chatDbHelper.getUnreadBanterCount() + chatDbHelper.getUnreadGroupCount();

                    // Inflate the badge view layout
                    View badgeLayout = instance.getLayoutInflater().inflate(2131558969, null);

                    // Find the TextView within the badge layout
                    TextView badgeTextView = (TextView) badgeLayout.findViewById(2131364249);

                    // Remove the existing badge view if present
                    bottomNavigation.removeView(bottomNavigation.getChildAt(1));

                    // 3 banter plus 2 group messages show "5"; a total of 12 shows "9+".
                    if (totalCount > 0) {
                        // Add the badge view to the bottom navigation
                        bottomNavigation.addView(badgeLayout);

                        // Format the badge count text
                        String formattedCount = totalCount >= 9 ? "9+" : "" + totalCount;
                        badgeTextView.setText(formattedCount);
                    } else {
                        FanUtils.logDebug("counter check 0 ::==> ");
                    }
                } else {
                    FanUtils.logDebug("MainActivity::banterBadgeCount && chatBadgeCount");
                }
            } else {
                FanUtils.logDebug("chatDbHelper is null or badge counts are negative");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable error dialog; the static instance is the dialog's Context, while the
     * given activity only supplies strings.
     */
    public static void showErrorDialog(MainActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
        builder.setCancelable(false);
        builder.setMessage(activity.getResources().getString(2132017483));
        builder.setPositiveButton(activity.getString(2132018275), new MultiActivityDialogClickListener(4));
        AlertDialog alert = builder.create();
        alert.show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onSuccess(JSONObject obj) {

        if (obj.optBoolean("success")) {
            JSONArray ja1 = obj.optJSONArray("responseData");
            Objects.requireNonNull(ja1);
            if (ja1.length() > 0) {
                JSONObject jsonObj = ja1.optJSONObject(0);
                binding.header.coinText.setText("" + FanUtils.formatCoins(jsonObj.optInt("totalcoins")));
                usdtRate = Float.parseFloat(jsonObj.optString("fc_to_usdt"));
                coinBalance = jsonObj.optInt("totalcoins");
                // kept for onResume, the balance receiver and the timed header refresh
                UserSession.setFanCoin(coinBalance, instance);
                usdtBalance = coinBalance * usdtRate;
                binding.header.usdtText.setText("$" + String.format(Locale.US, "%.6f", usdtBalance));
            }
        } else {
            // A failed request shows a dialog only for the "Inactive user" error; every other
            // error is ignored.
            if (!obj.optString("error").isEmpty()) {
                if (obj.optString("error").equals("Inactive user")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                    builder.setTitle(2132019058);
                    builder.setMessage(2132017347);
                    builder.setPositiveButton(R.string.ok, new ActionClickListener(3));
                    builder.show();
                }
            }
        }
    }

    @Override
    public final void onProfileResponse(Object object) {
        UserProfile obj = (UserProfile) object;
        FanUtils.logDebug("Activity launch::MainActivity:onResponse:LoginUserProfile");
        if (obj != null) {
            binding.header.profileIcon.setVisibility(View.GONE);
            binding.header.profileImage.setVisibility(View.GONE);
            binding.header.leaderboardButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onError(Throwable t) {
        FanUtils.logDebug("Activity launch::available balance:: failed==>" + t.toString());
    }

    @Override
    public final void onRoomError(Exception ex) {

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void showPendingEngagements() {
        int appNumberOfLaunches = PreferenceManager.getDefaultSharedPreferences(instance).getInt("launch_count", 0);
        launchCount = appNumberOfLaunches;
        synchronized (FootBallFanApp.bannerList) {
            for (int i = 0; i < FootBallFanApp.bannerList.size(); i++) {
                EngagementPush ob = FootBallFanApp.bannerList.get(i);
                if (ob.status == 1) { //checking for push status
                    if (ob.launchNumber == 0) {
                        //check for campaign
                        handleEngagementItem(ob);
                    } else {
                        if (ob.launchNumber == launchCount) { // check for campaign as per user's local launches in the device
                            //check for campaign
                            handleEngagementItem(ob);
                        }
                    }

                }
            }
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void handleEngagementItem(EngagementPush ob) {
        if (ob.criteria == null) { //Check this is for all users
            showSliderAnimation(ob);
        } else {
            int targetType = ob.criteria.targetType;
            //check with target users
            switch (targetType) {
                case 1: //For Only Guest user
                    if (!UserSession.isLoggedIn(instance)) {
                        showSliderAnimation(ob);
                    }
                    break;
                case 2: //For Logged-in User
                    if (UserSession.isLoggedIn(instance)) {
                        showSliderAnimation(ob);
                    }
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    if (UserSession.isLoggedIn(instance)) {
                        int currentTargetValue = 0;
                        // Example: type 3 with operator ">=" and value "500" is shown when
                        // coinBalance is 750 and hidden when it is 400.
                        int value = Integer.parseInt(ob.criteria.value);
                        switch (targetType) {
                            case 3:
                                currentTargetValue = coinBalance;
                                break;
                            case 4:
                                currentTargetValue = fanStoryTotal;
                                break;
                            case 5:
                                currentTargetValue = activityCount;
                                break;
                            case 6:
                                currentTargetValue = followingCount;
                                break;
                        }
                        boolean shouldPushShow = false;
                        // An operator outside these six leaves shouldPushShow false, so the push
                        // is not shown.
                        switch (ob.criteria.operator) {
                            case ">":
                                shouldPushShow = (currentTargetValue > value);
                                break;
                            case ">=":
                                shouldPushShow = (currentTargetValue >= value);
                                break;
                            case "<":
                                shouldPushShow = (currentTargetValue < value);
                                break;
                            case "<=":
                                shouldPushShow = (currentTargetValue <= value);
                                break;
                            case "==":
                                shouldPushShow = (currentTargetValue == value);
                                break;
                            case "!=":
                                shouldPushShow = (currentTargetValue != value);
                                break;
                        }
                        if (shouldPushShow) { //Show the push animation
                            showSliderAnimation(ob);
                        }
                    }
                    break;
                default:
                    showSliderAnimation(ob);
                    break;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void showSliderAnimation(EngagementPush ob) {
        //check for actions
        if (ob.actions == null || ob.actions.isEmpty()) { //No Actions to show in Animation

        } else {
            //pick random action to show
            int randomNum = (int) (Math.random() * ob.actions.size());

            EngagementAction action2 = ob.actions.get(randomNum);

            //check action type
            switch (action2.type) {
                case 2:
                case 3:
                case 4:
                    if (ob.infoItems == null || ob.infoItems.isEmpty()) { //No Info to display at animation

                    } else {
                        //pick a random item as info text
                        int randomNum2 = (int) (Math.random() * ob.infoItems.size());

                        EngagementInfoItem infoItem = ob.infoItems.get(randomNum2);
                        switch (action2.type) {
                            case 2: {
                                // delaySeconds is converted to milliseconds: 5 seconds gives a
                                // 5000 ms delay.
                                long miliseconds = ob.delaySeconds * 1000L;
                                Handler seconshandler = new Handler();

                                seconshandler.postDelayed(new androidx.media3.common.util.DelayedLaunchSteps(MainActivity.this, 2, action2, infoItem), miliseconds);

                                break;
                            }
                            case 3: //View Capsule Engagement Notification
                                ViewCapsuleEngagementAnimation(action2, infoItem, ob.delaySeconds);
                                break;
                            case 4:
                                FanUtils.logDebug(":::MainActivity::showSliderAnimationLayout Method::");
                                // Type 4 posts the slider after the delay and a second task 10
                                // seconds later: with delaySeconds 5 they run at 5000 ms and 15000
                                // ms.
                                if (!isSliderShown) {
                                    long miliseconds = ob.delaySeconds * 1000L;
                                    Handler seconshandler = new Handler();

                                    seconshandler.postDelayed(new d0_2(MainActivity.this, 2, infoItem, action2), miliseconds);

                                    Handler seconshandler2 = new Handler();

                                    seconshandler2.postDelayed(new androidx.activity.ViewResetSteps(MainActivity.this, 18), (miliseconds + 10000L));
                                }
                                break;
                        }
                    }

                    break;
                case 1: //Quick Signup Action
                    // A missing or empty infoItems list means there is nothing to show.
                    if (ob.infoItems == null || ob.infoItems.size() < 1) { //no info to show

                    } else {
                        FanUtils.logDebug(":::MainActivity::showFixedSignupTriangleAnimation::method call::");
                        // Quick signup is scheduled after delaySeconds converted to milliseconds;
                        // a failure to post is printed and ignored.
                        long miliseconds = ob.delaySeconds * 1000L;
                        Handler seconshandler = new Handler();
                        try {
                            seconshandler.postDelayed(new y0_2(22, this, ob), miliseconds);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Adds the capsule layout on top of the activity's content frame, fills its text from the info
     * item and hides the bill section; CapsuleAnimationRunner then runs after the delay. The
     * parameter named miliseconds holds seconds: delaySeconds 5 becomes 5000 ms.
     */
    private void ViewCapsuleEngagementAnimation(EngagementAction action2, EngagementInfoItem infoItem, long miliseconds) {
        FanUtils.logDebug(":::MainActivity::ViewCapsuleEngagementAnimation::Method call::");
        FrameLayout mainFrameLayout = (FrameLayout) MainActivity.instance.findViewById(android.R.id.content);
        // Inflate the engagement info layout into the main frame layout
        View.inflate(MainActivity.instance, 2131558454, mainFrameLayout);
        final TextView tv_info_text = (TextView) mainFrameLayout.findViewById(2131364465);
        final LinearLayout ll_bill_info = (LinearLayout) mainFrameLayout.findViewById(2131363332);
        tv_info_text.setText(infoItem.text);
        ll_bill_info.setVisibility(View.GONE);
        Handler h = new Handler();
        long delay = miliseconds * 1000;
        h.postDelayed(new CapsuleAnimationRunner(MainActivity.instance, h, mainFrameLayout, ll_bill_info, MainActivity.this, action2), delay);
    }

    public final void openFanUpdateDetail(int jobjFUpdate) {
        // Opens the fan update with ads turned off for this launch.
        Intent i = new Intent(instance, FanUpdateDetailActivity.class);
        i.putExtra("id", jobjFUpdate);
        i.putExtra("isshowad", false);
        startActivity(i);
    }

    public final void openMatchCentreDetail(int nNewsId) {
        // The static fixture is replaced with an empty one before launch, so the detail screen
        // starts from the id and an empty name rather than a fixture left from an earlier screen.
        FixtureDetailActivity.fixture = new Fixture();
        Intent intent = new Intent(instance, FixtureDetailActivity.class);
        intent.putExtra("fixturename", "");
        intent.putExtra("fixtureid", nNewsId);
        startActivity(intent);
    }

    public final void openNewsFeedDetail(int jobjFUpdate) {
        FanUtils.logDebug(":::NewsFeedDetailActivity:intent from MainActivity");
        Intent intent = new Intent(instance, NewsFeedDetailActivity.class);
        intent.putExtra("id", jobjFUpdate);
        startActivity(intent);
    }

    /**
     * Looks up a deep-linked room for the logged-in user. An active room the user already has
     * locally opens its chat; otherwise banter rooms go to addBanterRoom, team rooms to
     * addTeamBrRoom, and other rooms to a join dialog. Inactive rooms, failed replies and request
     * errors clear the pending room and hide the loader, and the first two also show the error
     * dialog.
     */
    public final void getDeepLinkRoomDetail(String roomid) {
        FanUtils.logDebug("Activity launch::  MainActivity getDeepLinkRoomDetail Call");
        try {
            JSONObject jo = new JSONObject();
            jo.put("username", UserSession.getUsername(instance));
            jo.put("roomid", roomid);
            new ApiRequest2(new ApiRequest2.ApiCallback() {
                @Override
                public void onError(Throwable t) {
                    UserSession.setPendingRoom(instance, null);
                    binding.loaderLayout.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(JSONObject obj) {
                    if (obj.optBoolean("success")) {
                        JSONArray ja = obj.optJSONArray("responseData");
                        Objects.requireNonNull(ja);
                        JSONObject jsonobj = ja.optJSONObject(0);
                        if (jsonobj.optString("roomstatus").equals("active")) {
                            int teambr = jsonobj.optInt("supportteam");
                            int banterteambr = jsonobj.optInt("opponentteam");
                            String notifyRoomId = jsonobj.optString("roomid");
                            String roomname = jsonobj.optString("roomname");
                            String avatar = jsonobj.optString("avatar");
                            int usercount = jsonobj.optInt("userCount");
                            // For team rooms tabIndex is set to 0 and, when MessageFragment has a
                            // tab layout, tab 1 and then tab 0 are selected.
                            if (jsonobj.optString("roomtype").equals("teambr")) {
                                MainActivity.tabIndex = 0;
                                TabLayout tabs = MessageFragment.tabLayout;
                                if (tabs != null) {
                                    Objects.requireNonNull(tabs.getTabAt(1)).select();
                                }
                                TabLayout currentTabs = MessageFragment.tabLayout;
                                if (currentTabs != null) {
                                    Objects.requireNonNull(currentTabs.getTabAt(MainActivity.tabIndex)).select();
                                }
                            }

                            if (ChatDbHelper.getInstance(instance).hasContact(notifyRoomId)) {
                                UserSession.setPendingRoom(instance, null);
                                binding.loaderLayout.setVisibility(View.GONE);
                                FanUtils.logDebug("Chat Page redirect :: getUserRoomsById API call");
                                Intent intent = new Intent(instance, ChatActivity.class);
                                intent.putExtra("com.lorberex.sportsfan.footballfan.To", notifyRoomId);
                                // The chat is opened with the room id returned by the server as
                                // its target and the id passed into this method as its nickname.
                                intent.putExtra("com.lorberex.sportsfan.footballfan.Nickname", roomid);
                                startActivity(intent);
                            } else {
                                // The loader stays visible for banter and team rooms, because
                                // those helpers hide it themselves; other rooms hide it before the
                                // dialog appears.
                                if (jsonobj.optString("roomtype").equals("banter")) {
                                    binding.loaderText.setText(2132017224);
                                    FanUtils.logDebug("Activity launch::  MainActivity addBanterRoom Call");
                                    addBanterRoom(jsonobj, notifyRoomId, teambr, banterteambr);
                                } else if (jsonobj.optString("roomtype").equals("teambr")) {
                                    binding.loaderText.setText(2132017224);
                                    addTeamBrRoom(MainActivity.this, jsonobj, notifyRoomId, teambr);
                                } else {
                                    binding.loaderLayout.setVisibility(View.GONE);
                                    showJoinGroupAlert(jsonobj, notifyRoomId, roomname, teambr, banterteambr, avatar);
                                }
                            }

                        } else {
                            UserSession.setPendingRoom(instance, null);
                            binding.loaderLayout.setVisibility(View.GONE);
                            showErrorDialog(MainActivity.this);
                        }
                    } else {
                        UserSession.setPendingRoom(instance, null);
                        binding.loaderLayout.setVisibility(View.GONE);
                        showErrorDialog(MainActivity.this);
                    }
                }
            }, "getuserroomsbyid", jo);
        } catch (Exception e) {
            binding.loaderLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    public final void openUserProfile(String userId) {
        // Builds the user's chat JID on the fixed chat domain and opens their profile with chat
        // type 1.
        String roomid = userId + "@" + "xmpp.example";
        Intent intent = new Intent(instance, UserActivity.class);
        intent.putExtra("com.lorberex.sportsfan.footballfan.To", roomid);
        intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", 1);
        startActivity(intent);
    }

    /**
     * Shows the header dot when the "isnewnotification" preference is true and hides it otherwise,
     * changing visibility only when it differs from the wanted state.
     */
    public final void updateNotificationBadge() {
        boolean isnewnotification = PreferenceManager.getDefaultSharedPreferences(MainActivity.instance).getBoolean("isnewnotification", false);
        if (isnewnotification) {
            if (!(binding.header.notificationDot.getVisibility() == View.VISIBLE)) {
                binding.header.notificationDot.setVisibility(View.VISIBLE);
            }
        } else {
            if (!(binding.header.notificationDot.getVisibility() == View.GONE)) {
                binding.header.notificationDot.setVisibility(View.GONE);
            }
        }
    }
}
