/*
 * Runs a live trivia room: it plays the trivia stream video, shows the room's chat from a
 * CursorLoader over the chat content provider, sends typed messages, shares the trivia, and plays
 * a floating-heart burst for local and broadcast likes. onCreate reads the TriviaItem from the
 * intent, wires the views and starts loader 4. onResume registers four local broadcast receivers,
 * logs in or connects the chat, asks for history when the room has no stored message, and builds
 * the player one second later. onPause and onDestroy release the player and unregister those
 * receivers. The history fields are shared by the scroll listener, onResume and
 * HistoryResultReceiver, and act as a single-request gate plus a paging cursor.
 */
package com.lorberex.sportsfan.footballfan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.LoopingMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.ui.PlayerView;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.common.util.Util;
import com.lorberex.sportsfan.footballfan.service.LoadHistoryMessageService;
import com.lorberex.sportsfan.footballfan.service.MessageService;

import app.common.core.base.OfflineDateCallback;
import app.network.ApiRequest2;
import app.common.core.base.adapter.MessagesAdapter;
import app.chatdb.ChatDbHelper;
import app.chatdb.ContactContract;
import app.common.core.base.model.TriviaItem;
import app.common.core.base.task.MessageSendTask;
import app.common.core.base.task.TaskHelper;
import app.common.core.base.ui.input.InputBinding;
import app.common.core.base.ui.input.InputCallback;
import fanapp.common.core.base.util.AvatarUtils;
import app.feed2.NetworkUtils;
import app.common.core.base.util.TriviaPopupWindow;
import com.lorberex.sportsfan.footballfan.util.UiUtils;
import com.lorberex.sportsfan.footballfan.util.UserPrefs;
import app.common.core.base.xmpp.ContactManager;

import java.util.Random;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;

/**
 * InputCallback supplies onSend, LoaderCallbacks feeds the chat cursor into the adapter, and the
 * TaskHelper.Listener methods onError and onResult both end by clearing the input field.
 */
public class LiveTriviaActivity extends AppCompatActivity implements InputCallback, LoaderCallbacks, TaskHelper.Listener {
    /**
     * Null until onCreate assigns the activity itself, so toDp, getOfflineDate and the receivers
     * must not run before onCreate.
     */
    public Context context;
    public ImageView closeButton;
    public TextView notPurchasedMessage;
    public RelativeLayout mainLayout, activityLayout, connectingView, heartLayout;
    public ListView messageList;
    public Button actionButton;
    public ImageView heartButton, shareButton;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public TriviaPopupWindow popupWindow;
    public TriviaItem mTriviaItem;
    /**
     * Registered for the TriviaFinished action in onResume. Either branch ends in leaving the
     * room: with a bottom margin of 300 the margin is set to 0 and the keyboard hidden first, so
     * onBackPressed then sees 0 and finishes instead of only lowering the layout.
     */
    public BroadcastReceiver finishedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
            if (params.bottomMargin > 0) {
                params.bottomMargin = 0;
                mainLayout.setLayoutParams(params);
                UiUtils.hideKeyboard(LiveTriviaActivity.this);
                onBackPressed();
            } else {
                onBackPressed();
            }
        }
    };
    public MessagesAdapter messagesAdapter;
    public ContactManager chatManager;
    public ChatDbHelper database;
    public InputBinding inputBinding;
    public int chatType;
    /**
     * Registered for the TriviaJoined action in onResume and unregistered with the others;
     * receiving it changes nothing on screen.
     */
    public BroadcastReceiver joinedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };
    /**
     * A TriviaLike broadcast plays the same heart burst that a local tap on the heart button
     * plays.
     */
    public BroadcastReceiver likeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            animateHearts(LiveTriviaActivity.this);
        }
    };
    /**
     * Used as the loadState branch value in onCreate, as the int arguments passed to
     * MessageSendTask, and as the zero top offset when scrolling after history loads.
     */
    public static final int DEFAULT_VALUE = 0;
    public String userJid = "", roomName = "";
    /**
     * onCreate, resetInput and onResume each set this to 1, so at the roomName branch in onCreate
     * only the loadState == 1 path runs.
     */
    public int loadState = DEFAULT_VALUE;
    public String lastMessageId;
    /**
     * historyLoading becomes true when a history request starts and false when
     * HistoryResultReceiver gets any result. historyEnabled changes only on a successful result,
     * from its historyChatLoad flag; once false, no further history is requested in this activity
     * instance.
     */
    public boolean historyEnabled = true, historyLoading = false;
    /**
     * Boxed so that onCreate can tell it was never set; it is unboxed to a long when passed to
     * loadHistoryMessages, and HistoryResultReceiver replaces it with the time returned by the
     * service.
     */
    public Long lastMessageTime = null;
    /**
     * The delayed player setup is posted here, so removeCallbacksAndMessages in onPause or
     * onDestroy cancels it if the user leaves within one second. The Runnables posted on the
     * separate new Handler() instances are not cancelled by that call.
     */
    public Handler handler = new Handler();

    /**
     * Reacts to the NetworkConnection action. When the IsConnected extra is true it hides the
     * connecting overlay, rebuilds the chat connection, then logs in or starts MessageService
     * depending on the login flag. When the extra is false or missing it shows the overlay.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean internetUpdate = intent.getBooleanExtra("com.lorberex.sportsfan.footballfan.action.IsConnected", false);
            if (internetUpdate) {
                connectingView.setVisibility(View.GONE);
                chatManager.reset();
                chatManager.connect();
                if (!UserPrefs.isLoggedIn(LiveTriviaActivity.this.context)) {
                    chatManager.login(UserPrefs.getUserPhone(LiveTriviaActivity.this.context), UserPrefs.getUserPassword(LiveTriviaActivity.this.context));
                } else {
                    startService(new Intent("com.lorberex.sportsfan.footballfan.intent.action.CONNECT", null, LiveTriviaActivity.this.context, MessageService.class));
                }
                // The check runs 3000 ms after the reconnect was started, so the offline date is
                // fetched only if the connection is up by then; if not, it is skipped until the
                // next connected broadcast.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (chatManager.isConnected()) {
                            getOfflineDate();
                        }
                    }
                }, 3000);
            } else {
                connectingView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Creates four heart images, puts them in heartLayout, and over 2000 ms fades each from alpha
     * 1 to 0 while moving it up; each view is removed when its animation ends. All four share one
     * params object and identical animations, so they travel together. With r = 7 and density 2
     * the left and right margins are 14 px, and with a heartLayout 800 px tall each heart moves to
     * translationY -760.
     */
    public static void animateHearts(LiveTriviaActivity context) {
        Drawable bulb = context.getResources().getDrawable(R.drawable.heart);
        // heart1 to heart4 only supply a Context for the views that are displayed; they are never
        // added to a layout.
        ImageView heart1 = new ImageView(context.context);
        final ImageView iv1 = new ImageView(heart1.getContext());
        iv1.setImageDrawable(bulb);

        ImageView heart2 = new ImageView(context.context);
        final ImageView iv2 = new ImageView(heart2.getContext());
        iv2.setImageDrawable(bulb);

        ImageView heart3 = new ImageView(context.context);
        final ImageView iv3 = new ImageView(heart3.getContext());
        iv3.setImageDrawable(bulb);

        ImageView heart4 = new ImageView(context.context);
        final ImageView iv4 = new ImageView(heart4.getContext());
        iv4.setImageDrawable(bulb);

        // These centred params are replaced a few lines below by param1 before any animation
        // starts.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv1.setLayoutParams(param);
        iv2.setLayoutParams(param);
        iv3.setLayoutParams(param);
        iv4.setLayoutParams(param);

        context.heartLayout.addView(iv1);
        context.heartLayout.addView(iv2);
        context.heartLayout.addView(iv3);
        context.heartLayout.addView(iv4);

        Random random = new Random();

        // nextInt(20) gives 0 to 19, which toDp converts to the pixel margin used on both sides.
        int r = random.nextInt(20);
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(context.toDp(25), context.toDp(30));
        param1.leftMargin = context.toDp(r);
        param1.rightMargin = context.toDp(r);
        param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        iv1.setLayoutParams(param1);
        iv2.setLayoutParams(param1);
        iv3.setLayoutParams(param1);
        iv4.setLayoutParams(param1);

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(iv1, View.ALPHA, 1f, 0f);
        // The 40 is subtracted in pixels, not dp, and the height is read when the method is
        // called. If heartLayout has not been laid out yet its height is 0, the target becomes
        // +40, and the hearts move down instead of up.
        ObjectAnimator mover = ObjectAnimator.ofFloat(iv1, "translationY", -(context.heartLayout.getHeight() - 40));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeOut, mover);
        animatorSet.setDuration(2000);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                context.heartLayout.removeView(iv1);
            }
        });
        animatorSet.start();

        ObjectAnimator fadeOut1 = ObjectAnimator.ofFloat(iv2, View.ALPHA, 1f, 0f);
        ObjectAnimator mover1 = ObjectAnimator.ofFloat(iv2, "translationY", -(context.heartLayout.getHeight() - 40));
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(fadeOut1, mover1);
        animatorSet1.setDuration(2000);
        animatorSet1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                context.heartLayout.removeView(iv2);
            }
        });
        animatorSet1.start();

        ObjectAnimator fadeOut2 = ObjectAnimator.ofFloat(iv3, View.ALPHA, 1f, 0f);
        ObjectAnimator mover2 = ObjectAnimator.ofFloat(iv3, "translationY", -(context.heartLayout.getHeight() - 40));
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(fadeOut2, mover2);
        animatorSet2.setDuration(2000);
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                context.heartLayout.removeView(iv3);
            }
        });
        animatorSet2.start();

        ObjectAnimator fadeOut3 = ObjectAnimator.ofFloat(iv4, View.ALPHA, 1f, 0f);
        ObjectAnimator mover3 = ObjectAnimator.ofFloat(iv4, "translationY", -(context.heartLayout.getHeight() - 40));
        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.playTogether(fadeOut3, mover3);
        animatorSet3.setDuration(2000);
        animatorSet3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                context.heartLayout.removeView(iv4);
            }
        });
        animatorSet3.start();
    }

    /**
     * Multiplies dp by the display density and rounds: 25 dp at density 2.75 gives 68.75, which
     * rounds to 69 px.
     */
    public int toDp(int value) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(value * density);
    }

    /**
     * Sends a "getofflinedate" request through ApiRequest2, with OfflineDateCallback bound to this
     * activity. The JSON username is the stored username when logged in, otherwise the stored
     * phone. With no network it shows the connection toast instead. JSON or request exceptions are
     * printed and swallowed.
     */
    private void getOfflineDate() {
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                JSONObject jsonObject = new JSONObject();
                if (UserPrefs.isLoggedIn(context)) {
                    jsonObject.put("username", UserPrefs.getUsername(context));
                } else {
                    jsonObject.put("username", UserPrefs.getUserPhone(context));
                }

                new ApiRequest2(new OfflineDateCallback(this), "getofflinedate", jsonObject);
            } else {
                UiUtils.showToast(context, context.getResources().getString(R.string.internetconnection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws;
        // hence this comes first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_trivia);
        context = this;
        // The launching intent must carry a TriviaItem under "object". Its jid, name, id,
        // purchased flag and streamUrl are read throughout the activity.
        mTriviaItem = (TriviaItem) getIntent().getSerializableExtra("object");
        popupWindow = new TriviaPopupWindow(this);
        userJid = mTriviaItem.jid;
        roomName = mTriviaItem.name;
        // The room is always handled as chat type 5 with loadState 1, and resetInput and onResume
        // reapply the same values.
        chatType = 5;
        loadState = 1;
        database = ChatDbHelper.getInstance(context);
        chatManager = ContactManager.getInstance(context);
        closeButton = findViewById(R.id.close_btn);
        messageList = findViewById(R.id.message_list);
        activityLayout = findViewById(R.id.activitylayout);
        mainLayout = findViewById(R.id.layout_main);
        actionButton = findViewById(R.id.action_btn);
        heartButton = findViewById(R.id.heart_btn);
        shareButton = findViewById(R.id.share_btn);
        TextView userCount = findViewById(R.id.user_count);
        connectingView = findViewById(R.id.connecting_view);
        notPurchasedMessage = findViewById(R.id.not_purchase_message);
        RelativeLayout viewCountLayout = findViewById(R.id.view_count_layout);
        heartLayout = findViewById(R.id.heartLayout);
        // The adapter starts with no cursor; onMessagesLoaded swaps one in once the loader
        // delivers.
        messagesAdapter = new MessagesAdapter(context, null, 0);
        messageList.setAdapter(messagesAdapter);
        inputBinding = new InputBinding(this, this, R.color.sub_text_color);

        // Runs only when the trivia item had no name. If chatType equals the ordinal of Smack's
        // Message.Type.chat, the stored contact display name is used, or else the part of the jid
        // before "@" ("abc@host" gives "abc"). Otherwise the room name comes from chatManager. Any
        // exception is printed, and roomName keeps its value.
        try {
            if (loadState == 1) {
                if (roomName == null) {
                    if (chatType == Message.Type.chat.ordinal()) {
                        roomName = database.getContactDisplayName(userJid);
                        if (roomName == null) {
                            roomName = userJid.split("@")[0];
                        }
                    } else {
                        roomName = chatManager.getRoomNameFor(userJid);
                    }
                }
            } else if (loadState == DEFAULT_VALUE) {
                if (roomName == null && chatType == Message.Type.chat.ordinal()) {
                    roomName = userJid.split("@")[0];
                }
            } else {
                roomName = userJid.split("@")[0];
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Loader id 4 with this as callbacks leads to onCreateLoader and then onLoadFinished on
        // the main thread.
        LoaderManager.getInstance(this).initLoader(4, null, this);

        // Posted so that it runs after the layout is attached, when the anchor can have a window
        // token. showAtLocation needs that token, and if it is still null the popup is not shown
        // and this code does not retry.
        activityLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!popupWindow.isShowing() && popupWindow.anchor.getWindowToken() != null) {
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popupWindow.showAtLocation(popupWindow.anchor, Gravity.NO_GRAVITY, 0, 0);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtils.hideKeyboard(LiveTriviaActivity.this);
                onBackPressed();
            }
        });

        // Only the first onCreate sets this; the current time in milliseconds is the starting
        // point handed to the history service.
        if (lastMessageTime == null) {
            lastMessageTime = System.currentTimeMillis();
        }

        // Any scroll state change while row 0 is the first visible row asks for older history,
        // unless history is disabled or a request is already running.
        messageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (messageList.getFirstVisiblePosition() == 0) {
                    if (historyEnabled && !historyLoading) {
                        loadHistoryMessages(lastMessageId, userJid, chatType, lastMessageTime);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

        // This button is shown instead of the input when the user is not logged in; tapping it
        // only logs a LiveTrivia room event with the trivia id.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtils.logRoomEvent(context, "LiveTrivia", mTriviaItem.id);
            }
        });

        // Builds {"id": trivia id, "type": "trivia"}, URL-encodes it as the q parameter of a share
        // link, and shares the trivia name plus device name followed by that link. Errors are
        // printed and nothing is shared.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View fabView) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", mTriviaItem.id);
                    jsonObject.put("type", "trivia");

                    String link = mTriviaItem.name + AvatarUtils.getDeviceName(context);
                    UiUtils.shareText(context, link + "https://share.example/?q=" + UiUtils.encodeValue(jsonObject.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Sends the like for this room's jid and plays the burst at once, without waiting for any
        // TriviaLike broadcast.
        heartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatManager.likeTrivia(userJid);
                animateHearts(LiveTriviaActivity.this);
            }
        });

    }

    /**
     * Sets historyLoading before starting the service, so the scroll listener and onResume cannot
     * start a second request until HistoryResultReceiver clears it. The receiver's Handler is
     * created on the main thread, so results are delivered there.
     */
    public final void loadHistoryMessages(String lastMessageId, String userJid, int chattype, long lastMessageTime) {
        historyLoading = true;
        Intent i = new Intent(context, LoadHistoryMessageService.class);
        i.putExtra("messageid", lastMessageId);
        i.putExtra("time", lastMessageTime);
        i.putExtra("to", userJid);
        i.putExtra("type", chattype);
        i.putExtra("historyChatLoad", historyEnabled);
        i.putExtra("receiver", new HistoryResultReceiver(new Handler()));
        startService(i);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        String[] projection = {"_id", "jid", "message", "time", "type", "status", "address", "latitude", "longitude",
                "media_url", "message_id", "message_status", "message_caption", "chattype", "banternickname", "sender",
                "reply_sender", "reply_messagetype", "reply_messageid", "reply_mediaurl", "reply_message",
                "message_thumb_live_url", "message_live_url", "download", "recipient_count", "sub_type",
                "progress_status"};
        String selection = "jid = ?";
        String[] selectionArgs = {userJid};
        String sortOrder = "time ASC";

        return new CursorLoader(this, ContactContract.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        messagesAdapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        onMessagesLoaded((Cursor) o);
    }

    /**
     * When the room has no stored messages, it asks MessageService to record a local type 13 "You
     * have joined" entry with sub_type roomuseradd, using the current time as both its time and
     * its message id. The cursor is swapped into the adapter in either case.
     */
    public void onMessagesLoaded(Cursor cursor) {
        if (cursor.getCount() == 0) {
            Intent intent = new Intent("com.lorberex.sportsfan.footballfan.intent.action.MESSAGE_RECEIVED", null, context, MessageService.class);
            intent.putExtra("com.lorberex.sportsfan.footballfan.From", userJid);
            intent.putExtra("com.lorberex.sportsfan.footballfan.MessageBody", "You have joined");
            intent.putExtra("com.lorberex.sportsfan.footballfan.msgid", "" + System.currentTimeMillis());
            intent.putExtra("com.lorberex.sportsfan.footballfan.Type", 13);
            intent.putExtra("com.lorberex.sportsfan.footballfan.time", System.currentTimeMillis());
            intent.putExtra("com.lorberex.sportsfan.footballfan.Chat_Type", chatType);
            intent.putExtra("com.lorberex.sportsfan.footballfan.Chat_available", 1);
            intent.putExtra("com.lorberex.sportsfan.footballfan.FromNickname", "");
            intent.putExtra("com.lorberex.sportsfan.footballfan.relatedteam", 0);
            intent.putExtra("com.lorberex.sportsfan.footballfan.sub_type", "roomuseradd");
            intent.putExtra("com.lorberex.sportsfan.footballfan.adminName", "");
            intent.putExtra("com.lorberex.sportsfan.footballfan.adminTotalCoin", 0);
            intent.putExtra("com.lorberex.sportsfan.footballfan.adminAvailableCoin", 0);
            intent.putExtra("com.lorberex.sportsfan.footballfan.adminCoinReceived", 0);
            startService(intent);
        }
        messagesAdapter.swapCursor(cursor);
    }

    @Override
    public void onSend() {
        MessageSendTask task = new MessageSendTask(this, context, userJid, roomName,
                inputBinding.messageInput.getText().toString().trim(), chatType, loadState, "",
                DEFAULT_VALUE, "", "", "", null, DEFAULT_VALUE, "");
        task.execute();
        messageList.setSelection(messageList.getCount());
    }

    @Override
    public void onError(Exception e) {
        inputBinding.messageInput.setText("");
    }

    @Override
    public void onResult(Object object) {
        Boolean success = (Boolean) object;
        resetInput();
    }

    /**
     * Clears and scrolls the list, marks the room read on a background thread, restores chatType 5
     * and loadState 1, and swaps the input and the action button by login state. Unlike onResume,
     * it does not consult mTriviaItem.purchased.
     */
    public void resetInput() {
        inputBinding.messageInput.setText("");
        messageList.setSelection(messageList.getCount());
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                database.markAllMessageRead(userJid);
            }
        });

        chatType = 5;
        loadState = 1;
        if (!UserPrefs.isLoggedIn(context)) {
            findViewById(R.id.et_message).setVisibility(View.GONE);
            findViewById(R.id.action_btn).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.et_message).setVisibility(View.VISIBLE);
            findViewById(R.id.action_btn).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        if (params.bottomMargin > 0) {
            params.bottomMargin = 0;
            mainLayout.setLayoutParams(params);
        } else {
            finish();
            ExitHelper.onExit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null)
            player.release();
        handler.removeCallbacksAndMessages(null);
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(joinedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(likeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(finishedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupWindow.host = null;
        popupWindow.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        popupWindow.host = null;
        if (player != null) {
            player.release();
        }
        handler.removeCallbacksAndMessages(null);
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(joinedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(likeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(finishedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        popupWindow.host = LiveTriviaActivity.this;

        // Each registration pairs with an unregister in onPause and onDestroy, and each sits in
        // its own try so a failure does not stop the rest.
        IntentFilter intentFilter = new IntentFilter("com.lorberex.sportsfan.footballfan.action.NetworkConnection");
        try {
            LocalBroadcastManager.getInstance(LiveTriviaActivity.this).registerReceiver(
                    networkReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        IntentFilter intentFilter1 = new IntentFilter("com.lorberex.sportsfan.footballfan.action.TriviaLike");
        try {
            LocalBroadcastManager.getInstance(LiveTriviaActivity.this).registerReceiver(
                    likeReceiver, intentFilter1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        IntentFilter intentFilter2 = new IntentFilter("com.lorberex.sportsfan.footballfan.action.TriviaJoined");
        try {
            LocalBroadcastManager.getInstance(LiveTriviaActivity.this).registerReceiver(
                    joinedReceiver, intentFilter2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        IntentFilter intentFilter3 = new IntentFilter("com.lorberex.sportsfan.footballfan.action.TriviaFinished");
        try {
            LocalBroadcastManager.getInstance(LiveTriviaActivity.this).registerReceiver(
                    finishedReceiver, intentFilter3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Not-logged-in users are logged in with the stored phone and password; logged-in users
        // get MessageService started with the CONNECT action.
        try {
            if (!UserPrefs.isLoggedIn(context)) {
                chatManager.login(UserPrefs.getUserPhone(context), UserPrefs.getUserPassword(context));
            } else {
                startService(new Intent("com.lorberex.sportsfan.footballfan.intent.action.CONNECT", null, context, MessageService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Two seconds later, if there is still no network, the room's offline messages are loaded
        // starting from time 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    chatManager.loadOfflineMessages(userJid, 0L);
                }
            }
        }, 2000);

        chatType = 5;
        loadState = 1;

        // Three states: logged out shows the action button; logged in and purchased shows the
        // input; logged in but not purchased hides the input with INVISIBLE, which keeps its
        // space, and shows the not-purchased message.
        if (!UserPrefs.isLoggedIn(context)) {
            findViewById(R.id.et_message).setVisibility(View.GONE);
            findViewById(R.id.action_btn).setVisibility(View.VISIBLE);
            notPurchasedMessage.setVisibility(View.GONE);
        } else {
            if (mTriviaItem.purchased) {
                findViewById(R.id.et_message).setVisibility(View.VISIBLE);
                findViewById(R.id.action_btn).setVisibility(View.GONE);
                notPurchasedMessage.setVisibility(View.GONE);
            } else {
                findViewById(R.id.et_message).setVisibility(View.INVISIBLE);
                findViewById(R.id.action_btn).setVisibility(View.GONE);
                notPurchasedMessage.setVisibility(View.VISIBLE);
            }
        }

        // History is requested here only when the room has no stored message yet; otherwise older
        // pages load when the user scrolls to the top.
        lastMessageId = database.getFirstMessageId(userJid);
        if (historyEnabled && !historyLoading) {
            if (lastMessageId == null) {
                loadHistoryMessages(lastMessageId, userJid, chatType, lastMessageTime);
            }
        }

        // The static syncing flag is checked on a background thread, so a sync already running
        // elsewhere is not started twice from here.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                if (!ContactManager.syncing) {
                    chatManager.syncContacts();
                }
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // The trivia's streamUrl becomes the media URI for the player.
                    Uri mp4VideoUri = Uri.parse(mTriviaItem.streamUrl);

                    BandwidthMeter bandwidthMeterA = new DefaultBandwidthMeter.Builder(context).build();
                    AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                            new AdaptiveTrackSelection.Factory();

                    TrackSelector trackSelector =
                            new DefaultTrackSelector(context, videoTrackSelectionFactory);

                    player =
                            new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
                    playerView = new PlayerView(context);


                    // The view from the layout is the one bound to the player and shown on screen.
                    playerView = findViewById(R.id.player_view);
                    int screenHeight = playerView.getResources().getConfiguration().screenHeightDp;
                    int screenwidth = playerView.getResources().getConfiguration().screenWidthDp;

                    playerView.setUseController(false);
                    playerView.requestFocus();
                    playerView.setPlayer(player);
                    playerView.setDrawingCacheEnabled(true);

                    // HTTP requests carry a user agent built from the app name.
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(context, context.getResources().getString(R.string.app_name))));

                    // The plain source is prepared for the first pass. The looping wrapper around
                    // it is only used after playback ends, in the listener below.
                    MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(mp4VideoUri));
                    final LoopingMediaSource loopingSource = new LoopingMediaSource(videoSource);
                    player.prepare(videoSource);
                    playerView.requestFocus();
                    player.setPlayWhenReady(true);
                    playerView.setKeepScreenOn(true);
                    player.addListener(new Player.Listener() {

                        @Override
                        public void onTimelineChanged(Timeline timeline, int i) {

                        }

                        @Override
                        public void onTracksChanged(Tracks tracks) {

                        }

                        @Override
                        public void onLoadingChanged(boolean b) {

                        }

                        @Override
                        public void onPlayerStateChanged(boolean b, int i) {

                            // When playback ends, the player is prepared again with the looping
                            // source without resetting position or state, then resumes, so the
                            // stream replays continuously.
                            if (i == Player.STATE_ENDED) {
                                player.prepare(loopingSource, false, false);
                                playerView.setKeepScreenOn(true);
                                player.setPlayWhenReady(true);
                            }
                        }

                        @Override
                        public void onRepeatModeChanged(int i) {

                        }

                        @Override
                        public void onPlayerError(PlaybackException e) {

                        }

                        @Override
                        public void onPositionDiscontinuity(int i) {

                        }

                        @Override
                        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                        }

                    });
                    // Play-when-ready is set again after the listener is attached; the call
                    // repeats the value already set.
                    player.setPlayWhenReady(true);
                }

            }
        }, 1000);
    }

    /**
     * Inner, non-static class, so it writes this activity's history fields directly.
     */
    public class HistoryResultReceiver extends ResultReceiver {

        public HistoryResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        public void onReceiveResult(int resultCode, final Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            boolean success = resultData.getBoolean("success");
            historyLoading = false;
            if (success) {
                historyEnabled = resultData.getBoolean("historyChatLoad");
                if (historyEnabled) {
                    lastMessageId = resultData.getString("messageid");
                    lastMessageTime = resultData.getLong("time");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            messageList.setSelectionFromTop(resultData.getInt("position"), DEFAULT_VALUE);
                        }
                    }, 100);
                }
            }
        }
    }
}
