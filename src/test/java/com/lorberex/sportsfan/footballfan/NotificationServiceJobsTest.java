/*
 * Builds RemoteMessages shaped like FCM pushes and passes them straight to
 * NotificationService.onMessageReceived. Tests check what the shadow NotificationManager holds,
 * the intent each notification's contentIntent would start, preference flags, and the activities
 * the app starts. The backend is started once for the class for the calls the service makes, and
 * each test first stores the session, onboarding and contact state its push is handled against.
 * The before and after hooks match the other chat tests: empty emoji categories, then closing and
 * clearing the ChatDbHelper singleton so no database outlives a test.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lorberex.sportsfan.footballfan.AppDriver.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.lorberex.sportsfan.footballfan.service.NotificationService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.chatdb.ChatDbHelper;
import app.chatdb.ContactUri;
import app.feed2.PrefUtils;
import backend.StubBackend;
import emoji.EmojiManager;
import emojimodel.EmojiCategory;

/** Pushes handed to NotificationService: what it posts in the tray, where a tap leads, what it asks the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationServiceJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
    }

    /** FootBallFanApp installs the emoji categories that the chat composer checks; here the app is a plain Application. */
    @Before
    public void emojiCategories() {
        EmojiManager.INSTANCE.categories = new EmojiCategory[0];
    }

    @After
    public void closeDatabase() {
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        ChatDbHelper.instance = null;
    }

    /** A push as FCM delivers it: a notification payload (title, body) and the data keys. */
    private static RemoteMessage push(String title, String body, String... data) {
        // The gcm.n. keys are the notification part that RemoteMessage exposes through
        // getNotification; every other key becomes an entry in its data map.
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        // data holds alternating keys and values: chattype, event stores chattype=event. An odd
        // count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private static List<Notification> tray(Context context) {
        // The shadow keeps every notification posted during the test, in order, so get(0) is the
        // first one.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void followPushPostsTheProfileNotificationAndRefreshesTheCount() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Records on the backend that pushfan follows pushstar, so the service's count request
        // finds a new follow.
        AppDriver.send("savefollowers", new JSONObject().put("username", "pushfan").put("followusername", "pushstar"));
        // pushstar, the followed user, is the signed-in fan.
        PrefUtils.saveCredentials(context, "pushstar", "secret");
        PrefUtils.setLogin(context, true);

        // create runs the service's onCreate without binding it, which is all onMessageReceived
        // needs here.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onMessageReceived(push("New follower", "pushfan follows you", "chattype", "event",
                "AppScreen", "Profile", "Followusername", "pushfan", "Followtype", "user", "Source_item_id", "7"));

        Notification posted = tray(context).get(0);
        assertEquals("New follower", posted.extras.getString(Notification.EXTRA_TITLE));
        // The shadow PendingIntent gives back the intent it wraps, showing where a tap would lead.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Profile", tap.getStringExtra("AppScreen"));
        assertEquals("pushfan", tap.getStringExtra("Followusername"));
        // Source_item_id arrives as the string 7 but is read back as an int, so the service
        // converts it when building the tap intent.
        assertEquals(7, tap.getIntExtra("Source_item_id", 0));
        // getnotificationcount found the follow and MainActivity's badge flag is set
        await(() -> PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isnewnotification", false));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isnewnotification", false));
    }

    @Test
    public void chatPushNotifiesUnderTheContactUnlessThatChatIsOpenOrMuted() {
        Context context = RuntimeEnvironment.getApplication();
        // These onboarding flags and the contact row below make up the state this push is handled
        // against.
        PrefUtils.markOtpVerified(context);
        PrefUtils.markMobileEntered(context);
        PrefUtils.setPrimaryTeamSelected(context, true);
        ContentValues row = new ContentValues();
        row.put("jid", "carol@chat.example");
        row.put("nickname", "Carol");
        row.put("contacttype", 1);
        row.put("mute", 0);
        // A one-to-one contact (contacttype 1), not muted, with no phone-book name.
        context.getContentResolver().insert(ContactUri.CONTENT_URI, row);
        RemoteMessage message = push("Carol", "Did you see that goal?", "type", "text", "roomtype", "chat",
                "username", "carol@chat.example");
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();

        service.onMessageReceived(message);
        Notification posted = tray(context).get(0);
        // a known one-to-one contact with no phone-book name is shown by the user part of the JID
        assertEquals("carol", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Did you see that goal?", posted.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("carol@chat.example", tap.getStringExtra("com.lorberex.sportsfan.footballfan.To"));
        // A tap opens the chat with carol as a one-to-one chat, chattype 1.
        assertEquals(1, tap.getIntExtra("com.lorberex.sportsfan.footballfan.chattype", 0));

        // the same push while that conversation is on screen: nothing in the tray
        Intent open = new Intent(context, ChatActivity.class).putExtra("com.lorberex.sportsfan.footballfan.To", "carol@chat.example");
        // setup leaves ChatActivity resumed with carol's conversation open.
        org.robolectric.android.controller.ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, open).setup();
        service.onMessageReceived(message);
        // Still the single notification from the first push.
        assertEquals(1, tray(context).size());
        // Pausing takes the conversation off screen, so the next check is only about the msgnotify
        // setting.
        chat.pause();

        // the user chose "never" for one-to-one chats (msgnotify 2): nothing either
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("msgnotify", 2).apply();
        service.onMessageReceived(message);
        // The tray still holds only the first push's notification.
        assertEquals(1, tray(context).size());
    }

    /** A Broadcast push while the app is in front opens the pop-up with its text, through FootBallFanApp's receiver. */
    @Test
    @Config(application = FootBallFanApp.class)
    public void broadcastPushInFrontOpensThePopUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the app's process as foreground and its top task as AppInfoActivity, so the
        // Broadcast push counts as arriving while the app is in front.
        android.app.ActivityManager.RunningAppProcessInfo front = new android.app.ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), new String[]{app.getPackageName()});
        front.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = new android.content.ComponentName(app, AppInfoActivity.class);
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(java.util.Collections.singletonList(front));
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(task));
        // An activity is actually running, matching the faked foreground state.
        Robolectric.buildActivity(AppInfoActivity.class).setup();

        PrefUtils.saveCredentials(app, "fan1", "secret");
        // The signed-in fan1 is the username that the web view URL is expected to carry.
        PrefUtils.markAlreadyRegistered(app);

        // The data key actionbtn arrives as the intent extra actionBtn.
        Intent popup = pushedPopUp(app, "message", "Cup final tonight", "actionbtn", "OK", "link", "https://sportsapp.example/final");
        assertEquals("Cup final tonight", popup.getStringExtra("message"));
        assertEquals("OK", popup.getStringExtra("actionBtn"));
        // without a picture the pop-up shows; its button opens the link in the web view, for the signed-in fan
        ModalPopUpActivity shown = Robolectric.buildActivity(ModalPopUpActivity.class, popup).setup().get();
        assertEquals("Cup final tonight", shown.binding.actionView.getText().toString());
        // Tapping the title view starts WebviewActivity with the link; that recorded intent builds
        // the web view screen.
        shown.binding.titleView.performClick();
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, shadowOf(shown).getNextStartedActivity()).setup().get();
        // The loaded URL is the pushed link with the signed-in username and device=android
        // appended as query parameters.
        assertEquals("https://sportsapp.example/final?username=fan1&device=android",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        Intent pictured = pushedPopUp(app, "message", "Derby pictures", "mediaurland", "https://sportsapp.example/m/derby.png");
        // With mediaurland set, the pop-up's localPath takes that picture URL.
        assertEquals("https://sportsapp.example/m/derby.png", Robolectric.buildActivity(ModalPopUpActivity.class, pictured).setup().get().localPath);
    }

    /** A Broadcast push with the given data: the pop-up intent FootBallFanApp's receiver starts. */
    private static Intent pushedPopUp(Application app, String... data) throws Exception {
        // Puts chattype=event and AppScreen=Broadcast in front of the caller's pairs, so every
        // push built here is a Broadcast.
        String[] all = new String[data.length + 4];
        System.arraycopy(new String[]{"chattype", "event", "AppScreen", "Broadcast"}, 0, all, 0, 4);
        System.arraycopy(data, 0, all, 4, data.length);
        // setupService creates the service; the push's title and body are fixed, and only the data
        // varies.
        Robolectric.setupService(NotificationService.class).onMessageReceived(push("News", "Cup final tonight", all));
        // Runs the posted work, so FootBallFanApp's receiver gets the broadcast and starts the
        // pop-up.
        shadowOf(Looper.getMainLooper()).idle();
        Intent popup;
        // Other started activities are skipped until the pop-up's intent turns up; null means none
        // was started.
        do {
            popup = shadowOf(app).getNextStartedActivity();
        } while (popup != null && !popup.getComponent().getClassName().equals(ModalPopUpActivity.class.getName()));
        return popup;
    }
}
