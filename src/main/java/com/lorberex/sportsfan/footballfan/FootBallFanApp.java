/*
 * Sets up process-wide state when the app starts and keeps it in static fields that other screens
 * read and write. onCreate stores the application context and instance, starts two background
 * tasks that start the ad SDKs, builds the emoji lookup map and one regex alternation of every
 * emoji unicode, and registers nine local broadcast receivers. Each receiver reacts to an in-app
 * broadcast by opening a screen, starting a service or scheduling a delayed step, most of them
 * only when AdConfig reports an active activity or a foreground app. parseLeagueFixtures turns a
 * JSON object of league arrays into a map of LeagueGroup lists with the same keys. onTerminate
 * clears the stored fan update, sends unavailable presence and stops MessageService,
 * JoinMultiUserService and OfflineMessageService.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.razorpay.x_2;
import com.lorberex.sportsfan.footballfan.Activity.MediaPlayerCustomViewActivity;
import com.lorberex.sportsfan.footballfan.model.FanUpdate;
import com.lorberex.sportsfan.footballfan.service.JoinMultiUserService;
import com.lorberex.sportsfan.footballfan.service.MessageService;
import com.lorberex.sportsfan.footballfan.service.OfflineMessageService;

import app.callbacks.AdSdkInitListener;
import app.feed2.AdConfig;
import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.dispatch.RunnableDispatcher;
import emoji.EmojiManager;
import emoji.EmojiReplacer;
import emoji.Preconditions;
import app.emoji.ActivityEmojiCategory;
import app.emoji.AnimalNatureEmojiCategory;
import emojicategory.FlagsCategory;
import emojicategory.FoodCategory;
import emojicategory.ObjectsCategory;
import emojicategory.SmileysCategory;
import emojicategory.SymbolsCategory;
import emojicategory.TravelCategory;
import emojimodel.Emoji;
import emojimodel.EmojiCategory;
import provider.TeamValues;
import tasks.SendEmailTask;
import app.xmpp.SmackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import app.models.EngagementPush;
import model.Fixture;
import models.FollowSuggestion;
import model.LeagueGroup;
import entity.NotificationItem;

import highlights.Highlight;
import app.merchant.MerchantCountry;

/**
 * Application class: initializes the ad SDKs and emoji support and registers the app-wide local broadcast receivers.
 */
public class FootBallFanApp extends MultiDexApplication implements LifecycleObserver {

    /**
     * Static, so this list lives as long as the process and every screen that touches it shares
     * the same instance.
     */
    public static ArrayList<FanUpdate> fanUpdates = new ArrayList<>();
    /** A fan's own updates; ViewLikesActivity copies fresh counts into it as into fanUpdates. */
    public static ArrayList<FanUpdate> userFanUpdates = new ArrayList<>();
    /** A second copy of fan updates a screen keeps (MediaCommentActivity updates counts in both lists). */
    public static ArrayList<FanUpdate> cachedFanUpdates = new ArrayList<>();
    public static ArrayList<Highlight> shareList = new ArrayList<>();
    public static ArrayList<FollowSuggestion> pendingList = new ArrayList<>();
    public static ArrayList<NotificationItem> messageList = new ArrayList<>();
    public static final ArrayList<EngagementPush> bannerList = new ArrayList<>();
    /**
     * Cleared at the start of onCreate, before any task or receiver is set up.
     */
    public static ArrayList cachedList = new ArrayList();
    public static LinkedHashMap cacheMap = new LinkedHashMap();
    public static ArrayList sessionList = new ArrayList();
    /**
     * Built once in the static initializer below, when the class loads.
     */
    public static x_2 paymentHelper;
    public static ArrayList<MerchantCountry> merchantCountries;
    /** Set once the PlayWire SDK has initialised (SdkInitTask); PlayWire interstitials are made only after that. */
    public static boolean isUpdating;
    public static boolean appStateFlag;
    public static boolean sessionFlag;
    public static boolean syncFlag;
    public static int sessionCounter;
    /** 1 once AdConfig has started the PlayWire set-up, so it runs once per process. */
    public static int retryCount;
    /** The change-password state ("isChangePassword" preference): set by OtpVerifyCallback, reread by AdConfig on each resume. */
    public static boolean isNetworkError;
    public static boolean reloadFlag;
    /** Set once the Google ad SDK has finished starting (AdSdkInitListener). */
    public static boolean isMaintenance;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    @SuppressLint("StaticFieldLeak")
    public static FootBallFanApp instance;
    public final ProfileReceiver profileReceiver = new ProfileReceiver();
    public final ProfileMobileReceiver profileMobileReceiver = new ProfileMobileReceiver();
    public final CoinReceivedReceiver coinReceivedReceiver = new CoinReceivedReceiver();
    public final MaintenanceReceiver maintenanceReceiver = new MaintenanceReceiver();
    public final UpdateReceiver updateReceiver = new UpdateReceiver();
    public final ModalNotificationReceiver modalNotificationReceiver = new ModalNotificationReceiver();
    public final ModalAllReceiver modalAllReceiver = new ModalAllReceiver();
    public final SendEmailReceiver sendEmailReceiver = new SendEmailReceiver();
    public final LoadBanterReceiver loadBanterReceiver = new LoadBanterReceiver();


    static {
        // Gives the static fields their starting values when the class loads; any throwable raised
        // here, checked or not, is passed on unchanged through rethrow$.
        try {
            paymentHelper = new x_2(2);
            merchantCountries = new ArrayList<>();
            appStateFlag = false;
            sessionFlag = false;
            syncFlag = false;
            sessionCounter = 0;
            reloadFlag = false;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Throws the given throwable as it is. Because T is erased, the cast is unchecked, so a
     * checked exception leaves without being declared or wrapped. The RuntimeException return type
     * only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Acts only when the user has neither skipped the primary-team choice nor logged in. It sends
     * the CONNECT action to MessageService, then opens SignupTeamActivity with isPrimaryTeamEmpty
     * set, in a new task that clears the old back stack. The preferences are read through
     * appContext, so onCreate must already have run.
     */
    public static void promptSignupTeam(FootBallFanApp footballApp) {
        if (!PrefUtils.isPrimaryTeamSkipped(appContext) && !PrefUtils.isLoggedIn(appContext)) {
            Intent intent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.CONNECT", null, footballApp,
                    MessageService.class);
            footballApp.startService(intent);
            Intent obj = new Intent(footballApp, SignupTeamActivity.class);
            obj.putExtra("isPrimaryTeamEmpty", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            footballApp.startActivity(obj);
        }
    }

    // Groups the leagues with their fixtures under each key; a key whose data fails to parse is logged and skipped.
    public static LinkedHashMap parseLeagueFixtures(JSONObject json) {
        // Filled by walking json.keys(), so the result keeps the input's key order. Example:
        // {"today":[{"name":"A","fixture":[f1]}],"later":{}} gives today mapped to one LeagueGroup
        // A holding f1, and later mapped to an empty list, because optJSONArray returns null for a
        // non-array value.
        LinkedHashMap result = new LinkedHashMap();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            // The try covers one key at a time. keys.next() has already advanced, so an exception
            // skips only this key's leagues and the loop goes on with the next key.
            try {
                String key = keys.next();
                JSONArray leagues = json.optJSONArray(key);
                ArrayList leagueGroups = new ArrayList();
                if (leagues != null) {
                    for (int i = 0; i < leagues.length(); i++) {
                        JSONObject league = leagues.optJSONObject(i);
                        ArrayList fixtures = new ArrayList();
                        JSONArray fixtureArray = league.optJSONArray("fixture");
                        if (fixtureArray != null && fixtureArray.length() > 0) {
                            for (int i2 = 0; i2 < fixtureArray.length(); i2++) {
                                JSONObject fixture = fixtureArray.optJSONObject(i2);
                                // A fixture counts only if both team fields are present and their
                                // text is not "null"; a JSON null value gives the string "null"
                                // from optString and is skipped here.
                                if (fixture.has("localTeam") && fixture.has("visitorTeam") && (fixture.optString("localTeam") != null && fixture.optString("visitorTeam") != null) && (!fixture.optString("localTeam").equalsIgnoreCase("null") && !fixture.optString("visitorTeam").equalsIgnoreCase("null"))) {
                                    // Both teams must be objects holding a data object. If either
                                    // is missing, requireNonNull throws and the catch drops every
                                    // league under this key, not just this fixture.
                                    Objects.requireNonNull(fixture.optJSONObject("localTeam"));
                                    JSONObject localTeamData = fixture.optJSONObject("localTeam").optJSONObject("data");
                                    Objects.requireNonNull(fixture.optJSONObject("visitorTeam"));
                                    JSONObject visitorTeamData = fixture.optJSONObject("visitorTeam").optJSONObject("data");
                                    Objects.requireNonNull(localTeamData);
                                    Objects.requireNonNull(visitorTeamData);
                                    // The team fields are stored as their JSON text through
                                    // optString; the parsed data objects serve only as the check
                                    // above.
                                    fixtures.add(new Fixture(fixture.optInt("fixture_id"), fixture.optInt("season_id"), fixture.optInt("round_id"), fixture.optInt("localteam_id"), fixture.optInt("visitorteam_id"), fixture.optLong("fixtureDate"), fixture.optLong("fixtureTime"), fixture.optString("formations"), fixture.optString("scores"), fixture.optString("localTeam"), fixture.optString("visitorTeam"), fixture.optBoolean("commentaries"), fixture.optString("referee"), fixture.optString("events"), fixture.optString("stats"), fixture.optString("localStandings"), fixture.optString("visitorStandings"), fixture.optString("currentRound"), fixture.optString("time"), fixture.optString("colors"), fixture.optString("status"), fixture.optString("localCoach"), fixture.optString("visitorCoach"), fixture.optString("aggregate"), fixture.optString("shootout"), fixture.optString("currentStage")));
                                }
                            }
                        }
                        // A league without a single usable fixture is left out, so a key can map
                        // to an empty list.
                        if (fixtures.size() > 0) {
                            leagueGroups.add(new LeagueGroup(league.optString("logo_path"), league.optString("name"), league.optInt("season_id"), fixtures, league.optString("standing"), league.optInt("current_round_id")));
                        }
                    }
                }
                result.put(key, leagueGroups);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }
        return result;
    }


    @Override
    public final void onCreate() {
        super.onCreate();
        // appContext and instance are set first because the receivers and promptSignupTeam read
        // them.
        appContext = getApplicationContext();
        instance = this;
        // Firebase (Crashlytics, which ErrorLogger reports to) from the app's Firebase settings: the manifest's init
        // provider does this before onCreate on a device; a host that makes content providers only when first asked
        // (Robolectric) does not, so it is made sure of here (a second call keeps the first app).
        com.google.firebase.FirebaseApp.initializeApp(this);
        cachedList.clear();
        // execute runs both tasks one after another on AsyncTask's shared background thread, so ad
        // start-up does not block onCreate.
        new AdSdkInitTask(appContext).execute();
        new AdMobInitTask(appContext).execute();
        // Every AppCompat screen follows the device's dark-mode setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Registers the emoji categories and builds the pattern matching every known emoji unicode.
        TeamValues provider = new TeamValues();
        EmojiManager emojiManager = EmojiManager.INSTANCE;
        EmojiCategory[] categories = {new SmileysCategory(), new AnimalNatureEmojiCategory(), new FoodCategory(), new ActivityEmojiCategory(), new TravelCategory(), new ObjectsCategory(), new SymbolsCategory(), new FlagsCategory()};
        emojiManager.categories = categories;
        emojiManager.emojiMap.clear();
        // TeamValues becomes the replacer only if it implements EmojiReplacer; otherwise the
        // default replacer is used.
        emojiManager.emojiReplacer = provider instanceof EmojiReplacer ? (EmojiReplacer) provider : EmojiManager.DEFAULT_REPLACER;

        // 3000 only presizes the list; more entries still fit.
        final ArrayList unicodes = new ArrayList(3000);
        for (EmojiCategory category : EmojiManager.INSTANCE.categories) {
            Emoji[] emojis = category.getEmojis();
            // A category that returns null emojis stops start-up here with this message.
            Preconditions.checkNotNull(emojis, "emojies == null");
            for (Emoji emoji : emojis) {
                String emojiUnicode = emoji.unicode;
                // Each base emoji and each of its variants is mapped by its own unicode, so a
                // variant is found directly. If a unicode repeats, the emoji put last wins.
                final ArrayList variants = new ArrayList(emoji.variants);
                EmojiManager.INSTANCE.emojiMap.put(emojiUnicode, emoji);
                unicodes.add(emojiUnicode);
                for (int i = 0; i < variants.size(); i++) {
                    Emoji variant = (Emoji) variants.get(i);
                    String variantUnicode = variant.unicode;
                    EmojiManager.INSTANCE.emojiMap.put(variantUnicode, variant);
                    unicodes.add(variantUnicode);
                }
            }
        }

        // With no emoji at all the alternation below would be empty, so start-up fails instead.
        if (unicodes.isEmpty()) {
            throw new IllegalArgumentException("Your EmojiProvider must at least have one category with at least one emoji.");
        }
        // At any position a regex alternation tries its branches in order, so the order
        // UNICODE_COMPARATOR gives decides which of two overlapping unicodes is matched.
        Collections.sort(unicodes, EmojiManager.UNICODE_COMPARATOR);
        StringBuilder sb = new StringBuilder(12000);
        int size = unicodes.size();
        for (int i = 0; i < size; i++) {
            // Pattern.quote makes every character of a sequence match literally. Example: unicodes
            // a and b give \Qa\E|\Qb\E once the trailing bar is removed.
            sb.append(Pattern.quote((String) unicodes.get(i)));
            sb.append('|');
        }
        // The list is non-empty here, so there is always a trailing bar to remove.
        sb.deleteCharAt(sb.length() - 1);


        String replaceAllWithEmojisPatternString = sb.toString();
        EmojiManager.INSTANCE.emojiPattern = Pattern.compile(replaceAllWithEmojisPatternString);

        Pattern.compile("(" + replaceAllWithEmojisPatternString + ")+");
        // Adds this application as an observer of the lifecycle of the whole process, which
        // ProcessLifecycleOwner reports for all activities together.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // From here on, AdConfig gets the lifecycle callbacks of every activity in this process.
        registerActivityLifecycleCallbacks(AdConfig.getInstance(this));
        // Each receiver is bound to one action on the in-process LocalBroadcastManager, so only
        // broadcasts sent inside this app reach it. A failed registration is logged and the rest
        // still register.
        registerLocalReceiver("com.lorberex.sportsfan.footballfan.CoinReceive", coinReceivedReceiver);
        registerLocalReceiver("com.lorberex.sportsfan.footballfan.Maintenance", maintenanceReceiver);
        registerLocalReceiver("com.lorberex.sportsfan.footballfan.Update", updateReceiver);
        registerLocalReceiver("com.lorberex.sportsfan.footballfan.ProfileMobile", profileMobileReceiver);
        registerLocalReceiver("com.lorberex.sportsfan.footballfan.Profile", profileReceiver);
        registerLocalReceiver("com.lorberex.sportsfan.footballfan.action.ModalPopUp.Notification", modalNotificationReceiver);
        registerLocalReceiver("com.lorberex.sportsfan.footballfan.action.ModalPopUp.All", modalAllReceiver);
        registerLocalReceiver("com.lorberex.sportsfan.footballfan.action.SendEmail", sendEmailReceiver);
        registerLocalReceiver("com.lorberex.sportsfan.footballfan.action.LoadBanterRoom", loadBanterReceiver);
    }

    /**
     * Reports whether the given activity class is the top of the most recent task. It returns false
     * if no task is returned and throws if the top activity is missing.
     */
    public final boolean isTopActivity(Class activityclass) {
        ComponentName componentName;
        String name = activityclass.getName();
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // With a limit of 1, only the most recent task is examined.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (taskInfo.isEmpty()) {
            return false;
        }
        componentName = taskInfo.get(0).topActivity;
        Objects.requireNonNull(componentName);
        // Full class names are compared, so an activity with the same simple name in another
        // package does not match.
        return componentName.getClassName().equals(name);
    }

    public final void registerLocalReceiver(String action, BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter(action);
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate runs any code that may live in them.
        MultiDex.install(this);
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public final void onTrimMemory(int i) {
        super.onTrimMemory(i);
    }


    /**
     * The platform calls onTerminate only in emulated process environments, not on production
     * devices, so this cleanup does not run when a real process is killed.
     */
    @Override
    public final void onTerminate() {
        FanUtils.logDebug("MSS-Football fan app Stop::onTerminate call");
        PrefUtils.setFanUpdateObject(this, null);
        SmackHelper.getInstance(this).sendUnavailablePresence();
        Intent messageServiceIntent = new Intent(this, MessageService.class);
        stopService(messageServiceIntent);
        Intent joinServiceIntent = new Intent(this, JoinMultiUserService.class);
        stopService(joinServiceIntent);
        Intent offlineServiceIntent = new Intent(this, OfflineMessageService.class);
        stopService(offlineServiceIntent);
        super.onTerminate();
    }

    /**
     * Starts the mobile ads SDK off the main thread. If the context has already been collected,
     * nothing starts and null is returned.
     */
    public static final class AdMobInitTask extends AsyncTask {
        public final WeakReference<Context> contextRef;

        public AdMobInitTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }


        @Override
        public final Object doInBackground(Object[] objArr) {
            Context context;
            if ((context = this.contextRef.get()) != null) {
                MobileAds.initialize(context, new AdSdkInitListener(this));
            }
            return null;
        }
    }

    /**
     * Sets the ad SDK's mediation provider and starts the SDK off the main thread, skipping both
     * when the weakly held context is gone.
     */
    public static final class AdSdkInitTask extends AsyncTask {
        public static final int TASK_FLAG = 0;

        public final WeakReference<Context> contextRef;

        public AdSdkInitTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            if (contextRef.get() != null) {
                // The mediation provider is set before initializeSdk, so the SDK has it during
                // start-up.
                AppLovinSdk.getInstance(contextRef.get()).setMediationProvider("max");
                AppLovinSdk.initializeSdk(contextRef.get(), new androidx.camera.camera2.internal.compat.workaround.a_2(this, 9));
                // audience-network 5.8.0 has no data processing options: it runs without Limited Data Use,
                // which is what an empty options array asks for
            }
            return null;
        }
    }

    /**
     * Prompts for team signup only while an activity is active, and not while SignupTeamActivity
     * is already on top, so a repeated broadcast does not restart the signup screen.
     */
    public class ProfileMobileReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            {
                if (!FootBallFanApp.this.isTopActivity(SignupTeamActivity.class)) {
                    if (AdConfig.hasActiveActivity()) {
                        FootBallFanApp.promptSignupTeam(FootBallFanApp.this);
                    }
                }
            }
        }
    }

    public class ProfileReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (!FootBallFanApp.this.isTopActivity(SignupTeamActivity.class) && AdConfig.hasActiveActivity()) {
                FootBallFanApp.promptSignupTeam(FootBallFanApp.this);
            }
        }
    }

    public class CoinReceivedReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            {
                if (AdConfig.hasActiveActivity()) {
                    Context app = FootBallFanApp.this;
                    // A broadcast without a type extra skips this branch and then throws at the
                    // requireNonNull below.
                    if (Objects.equals(intent.getStringExtra("type"), "Daily Open")) {
                        // Daily Open is handed on after 3 seconds to a step object made with code
                        // 21, the app and the original intent. new Handler() uses the looper of
                        // the calling thread, which for LocalBroadcastManager delivery is the main
                        // thread.
                        new Handler().postDelayed(new androidx.camera.view.DeferredAppSteps(21, app, intent), 3000L);
                    } else {
                        String type = intent.getStringExtra("type");
                        Objects.requireNonNull(type);
                        if (type.equals("Merchandise")) {
                            // Merchandise opens CoinReceivedActivity at once with only type and
                            // message, without the background check used for other types.
                            Intent collapse = new Intent(app, CoinReceivedActivity.class);
                            collapse.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            collapse.putExtra("type", intent.getStringExtra("type"));
                            collapse.putExtra("message", intent.getStringExtra("message"));
                            app.startActivity(collapse);
                        } else {
                            String signUpType = intent.getStringExtra("type");
                            Objects.requireNonNull(signUpType);
                            if (signUpType.equals("signUp")) {
                                // signUp waits 5 seconds before handing the app and intent to
                                // RunnableDispatcher with code 12.
                                new Handler().postDelayed(new RunnableDispatcher(12, app, intent), 5000L);
                            } else {
                                FanUtils.logDebug("normal call CoinReceivedActivity ");
                                // Any other type opens the coin screen only in the foreground,
                                // passing the bonus level, post message, reserved flag and coin
                                // count, which is 0 when absent.
                                if (!AdConfig.isAppInBackground(app)) {
                                    Intent coinIntent = new Intent(app, CoinReceivedActivity.class);
                                    coinIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    coinIntent.putExtra("type", intent.getStringExtra("type"));
                                    coinIntent.putExtra("isfncreserved", intent.getBooleanExtra("isfncreserved", false));
                                    coinIntent.putExtra("Bonus Level", intent.getStringExtra("Bonus Level"));
                                    coinIntent.putExtra("postmessage", intent.getStringExtra("postmessage"));
                                    coinIntent.putExtra("coinsreceived", intent.getIntExtra("coinsreceived", 0));
                                    app.startActivity(coinIntent);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens UpdateMaintenanceActivity as the only task, clearing every other activity, with no
     * active-activity check.
     */
    public class MaintenanceReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            {
                {
                    Context app = FootBallFanApp.this;
                    Intent collapse = new Intent(app, UpdateMaintenanceActivity.class);
                    collapse.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    app.startActivity(collapse);
                }
            }
        }
    }

    /**
     * Same screen and flags as MaintenanceReceiver; the two differ only in the action they are
     * registered for.
     */
    public class UpdateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            {
                {
                    Context app = FootBallFanApp.this;
                    Intent collapse = new Intent(app, UpdateMaintenanceActivity.class);
                    collapse.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    app.startActivity(collapse);
                }
            }
        }
    }

    public class ModalNotificationReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            {
                if (AdConfig.hasActiveActivity()) {
                    FootBallFanApp footballApp = FootBallFanApp.this;
                    // Shown only in the foreground and when none of these five screens is on top,
                    // so the modal does not cover them. Each isTopActivity call queries the task
                    // list again.
                    if (!AdConfig.isAppInBackground(footballApp) && !footballApp.isTopActivity(UpdateMaintenanceActivity.class) && !footballApp.isTopActivity(PermissionActivity.class) && !footballApp.isTopActivity(ChangePasswordActivity.class) && !footballApp.isTopActivity(MediaPlayerCustomViewActivity.class) && !footballApp.isTopActivity(HomeFixedSectionActivity.class)) {
                        // The ten string extras are copied as they are; a missing one is passed on
                        // as null.
                        Intent popupIntent = new Intent(footballApp, ModalPopUpActivity.class);
                        popupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        popupIntent.putExtra("title", intent.getStringExtra("title"));
                        popupIntent.putExtra("message", intent.getStringExtra("message"));
                        popupIntent.putExtra("actionBtn", intent.getStringExtra("actionBtn"));
                        popupIntent.putExtra("mediaType", intent.getStringExtra("mediaType"));
                        popupIntent.putExtra("mediaURL", intent.getStringExtra("mediaURL"));
                        popupIntent.putExtra("action", intent.getStringExtra("action"));
                        popupIntent.putExtra("link", intent.getStringExtra("link"));
                        popupIntent.putExtra("linkTitle", intent.getStringExtra("linkTitle"));
                        popupIntent.putExtra("subType", intent.getStringExtra("subType"));
                        popupIntent.putExtra("modaltype", intent.getStringExtra("modaltype"));
                        footballApp.startActivity(popupIntent);
                    }
                }
            }
        }
    }

    public class ModalAllReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (AdConfig.hasActiveActivity()) {
                FootBallFanApp footballApp = FootBallFanApp.this;
                // Waits 15 seconds, then hands the app and intent to a step object with code 11.
                // Unlike ModalNotificationReceiver, no top-screen check happens here.
                new Handler().postDelayed(new androidx.media3.exoplayer.audio.PopupAndRoomSyncSteps(11, footballApp, intent), 15000L);
            }
        }
    }

    public class SendEmailReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            {
                // Reads the stored email and nickname when the broadcast arrives and passes them
                // to SendEmailTask, which runs on AsyncTask's background thread.
                new SendEmailTask(PrefUtils.getEmail(FootBallFanApp.this), PrefUtils.getNickname(FootBallFanApp.this)).execute(new Void[0]);
            }
        }
    }

    public class LoadBanterReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            {
                Context app = FootBallFanApp.this;
                // Only in the foreground: asks JoinMultiUserService for the LoadBantersNoJoin type
                // and reloads the blocked users list.
                if (!AdConfig.isAppInBackground(appContext)) {
                    Intent collapse = new Intent(appContext, JoinMultiUserService.class);
                    collapse.putExtra("type", "LoadBantersNoJoin");
                    app.startService(collapse);
                    SmackHelper.getInstance(appContext).loadBlockedUsers();
                }
            }
        }
    }
}
