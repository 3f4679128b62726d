/*
 * Sends ad log commands (start, stop, dispatch an event, track URLs, track a failure) to a log
 * service. Each command is written as the path and query of a URI and passed to getType; the
 * returned type string is ignored. The int mode picks the channel, and the tasks in this package
 * pass adInfo.d() as that mode. dispatchEvent uses the shared AdSdkState singleton to choose
 * between handing the event to AdSdkState.dispatch in this process and forwarding it, and it moves
 * the forwarding off the main thread through an executor task. The senders catch Throwable around
 * their resolver and manager calls.
 */
package app.adlog;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.r_2;

import app.core.MessageStatusValues;

import net.UrlListener;
import net.Url;

import java.util.Iterator;
import java.util.List;

import common.ChatValues;

import listener.ListenerHolder;

import event.AdEvent;

import item.AdEventItem;

import condition.ConditionResult;

import runtime.Intrinsics;

import unnamed.CvcHelpers;

/**
 * Forwards ad log commands either through the app content resolver (mode 0)
 * or through the bound listener event manager (mode 1).
 */
public final class AdLogEventProvider implements UrlListener {

    /**
     * Shared instance that the task classes hold; the methods they reach through it are static, so
     * it carries no state of its own.
     */
    public static final AdLogEventProvider INSTANCE = new AdLogEventProvider();
    public static final ConditionResult conditionFalse = new ConditionResult("CONDITION_FALSE", 2);

    /**
     * Does nothing unless the shared adInfo, the context and adInfo.a() are all set. a() has to be
     * present because it is the executor used for the main-thread case below.
     */
    public void dispatchEvent(AdEventItem adEventItem) {
        com.bytedance.sdk.openadsdk.d.p.k adInfo = AdSdkState.getInstance().adInfo;
        if (adInfo == null || AdSdkState.getInstance().context == null || adInfo.a() == null)
            return;

        // When AdSdkState's isMainProcess flag is false, the event always goes to
        // AdSdkState.dispatch in this process. Only when the flag is true is isMainProcess asked,
        // and only a false answer leads to forwarding.
        if (AdSdkState.getInstance().isMainProcess) {
            boolean mainProcess = isMainProcess(
                    AdSdkState.getInstance().context, adInfo);

            ChatValues.log("dispatchEvent mainProcess:" + mainProcess);
            if (mainProcess) {
                AdSdkState.getInstance().getClass();

                AdSdkState.dispatch(adEventItem);
            } else {
                ChatValues.log(
                        CvcHelpers.startBuilder("sub thread dispatch:")
                                .append(isMainThread()).toString());
                // Forwarding ends in a synchronous getType call. On the main thread it is
                // therefore queued on adInfo.a() as a DispatchEventTask; on any other thread it
                // runs inline with adInfo.d() as the mode.
                if (isMainThread()) {
                    adInfo.a().execute(new DispatchEventTask(this, adEventItem, adInfo));
                } else {
                    dispatchEventOnThread(adEventItem, adInfo.d());
                }
            }
        } else {
            AdSdkState.getInstance().getClass();

            AdSdkState.dispatch(adEventItem);
        }

    }

    @Override
    public void onUrlList(Url url, List list) {
        Intrinsics.checkNotNull(url, "url");
    }

    @Override
    public void onUrl(Url url) {
        Intrinsics.checkNotNull(url, "url");
    }

    /**
     * Sends the adLogStart command. Mode 0 builds the URI from
     * MessageStatusValues.getAdLogEventPath() and sends it through the app ContentResolver. Mode 1
     * builds it from ListenerHolder.getAuthority() and sends it through the manager. Any other
     * mode, a null context, or a null resolver or manager sends nothing, and throwables are caught
     * and dropped.
     */
    public static void startLog(int mode) {
        Throwable th;
        if (mode == 0) {
            ChatValues.log("start()");
            if (AdSdkState.getInstance().context != null) {
                try {
                    ContentResolver appContentResolver = MessageStatusValues.getAppContentResolver();
                    if (appContentResolver != null) {
                        // Only the call matters here; the command is carried in the URI, and the
                        // returned type string is ignored.
                        appContentResolver.getType(Uri.parse(MessageStatusValues.getAdLogEventPath() + "adLogStart"));
                    }
                } catch (Throwable error) {
                    // failures are ignored
                    th = error;
                }
            }
        } else if (mode == 1) {
            ChatValues.log("EventProviderImpl#start");
            if (AdSdkState.getInstance().context != null) {
                try {
                    Context context = AdSdkState.getInstance().context;
                    ListenerEventManager manager = ListenerHolder.getManager();
                    if (manager != null) {
                        Uri uri = Uri.parse(ListenerHolder.getAuthority() + "adLogStart");
                        ChatValues.log("EventProviderImpl#gettype");
                        manager.getType(uri);
                    }
                } catch (Throwable error) {
                    th = error;
                }
            }
        }
    }

    /**
     * Mode 0 needs a non-empty did and at least one URL. Mode 1 needs only a non-empty URL list,
     * so a null did there is appended as the text "null". Each URL is encoded and followed by a
     * comma, and the joined string is then encoded again. For urls [a, b] the track value is
     * encode(encode(a) + "," + encode(b) + ","), with a trailing comma. replace becomes "true" or
     * "false".
     */
    public static void trackUrls(int mode, String did, List urls, boolean replace) {
        try {
            if (mode == 0) {
                if (!TextUtils.isEmpty(did) && urls != null && !urls.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    Iterator iterator = urls.iterator();
                    while (iterator.hasNext()) {
                        builder.append(ChatValues.encode((String) iterator.next()));
                        builder.append(",");
                    }
                    String encodedTrack = ChatValues.encode(builder.toString());
                    // The did is placed in the query as given, without encoding; only the track
                    // value is encoded.
                    String query = "?did=" + did + "&track=" + encodedTrack + "&replace=" + String.valueOf(replace);
                    ContentResolver appContentResolver = MessageStatusValues.getAppContentResolver();
                    if (appContentResolver != null) {
                        appContentResolver.getType(Uri.parse(MessageStatusValues.getAdLogEventPath() + "trackAdUrl" + query));
                    }
                }
            } else if (mode == 1 && urls != null && !urls.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                Iterator iterator = urls.iterator();
                while (iterator.hasNext()) {
                    builder.append(ChatValues.encode((String) iterator.next()));
                    builder.append(",");
                }
                String encodedTrack = ChatValues.encode(builder.toString());
                String query = "?did=" + did + "&track=" + encodedTrack + "&replace=" + String.valueOf(replace);
                Context context = AdSdkState.getInstance().context;
                ListenerEventManager manager = ListenerHolder.getManager();
                if (manager != null) {
                    manager.getType(Uri.parse(ListenerHolder.getAuthority() + "trackAdUrl" + query));
                }
            }
        } catch (Throwable error) {
            // failures are ignored
        }
    }

    /**
     * Sends trackAdFailed?did=<did>. In mode 0 an empty or null did sends nothing. In mode 1 the
     * empty-did check applies only when the shared adInfo's d() is 0; otherwise the command is
     * sent with did as given, even when it is empty.
     */
    public static void trackFailed(String did, int mode) {
        Throwable th;
        if (mode == 0) {
            try {
                if (!TextUtils.isEmpty(did)) {
                    ContentResolver appContentResolver = MessageStatusValues.getAppContentResolver();
                    if (appContentResolver != null) {
                        appContentResolver.getType(Uri.parse(MessageStatusValues.getAdLogEventPath() + "trackAdFailed?did=" + did));
                    }
                }
            } catch (Throwable error) {
                th = error;
            }
        } else if (mode == 1) {
            if (AdSdkState.getInstance().adInfo.d() == 0) {
                if (TextUtils.isEmpty(did)) {
                    return;
                }
            }
            try {
                Context context = AdSdkState.getInstance().context;
                ListenerEventManager manager = ListenerHolder.getManager();
                if (manager != null) {
                    manager.getType(Uri.parse(ListenerHolder.getAuthority() + "trackAdFailed?did=" + did));
                }
            } catch (Throwable error) {
                th = error;
            }
        }
    }

    /**
     * Serializes the event with toJson, encodes it, and sends adLogDispatch?event=<encoded>. A
     * null event, or a missing resolver or manager, sends nothing. The getType call runs on the
     * calling thread, which is why dispatchEvent does not call this method from the main thread.
     * Unlike the other senders, a caught Throwable is written to the error log here.
     */
    public static void dispatchEventOnThread(AdEvent adEvent, int mode) {
        try {
            if (mode == 0) {
                if (adEvent != null) {
                    ContentResolver appContentResolver = MessageStatusValues.getAppContentResolver();
                    if (appContentResolver != null) {
                        String encodedEvent = ChatValues.encode(adEvent.toJson());
                        appContentResolver.getType(Uri.parse(
                                MessageStatusValues.getAdLogEventPath()
                                        + "adLogDispatch?event=" + encodedEvent));
                        ChatValues.log("dispatch event getType end ");
                    }
                }
            } else if (mode == 1 && adEvent != null) {
                ChatValues.log("dispatch event getResolver before");
                Context context = AdSdkState.getInstance().context;
                ListenerEventManager manager = ListenerHolder.getManager();
                ChatValues.log("dispatch event getResolver end");
                if (manager != null) {
                    String encodedEvent = ChatValues.encode(adEvent.toJson());
                    Uri uri = Uri.parse(
                            ListenerHolder.getAuthority()
                                    + "adLogDispatch?event=" + encodedEvent);
                    ChatValues.log("dispatch event getType:");
                    manager.getType(uri);
                    ChatValues.log("dispatch event getType end ");
                }
            }
        } catch (Throwable error) {
            ChatValues.logError(
                    CvcHelpers.startBuilder("dispatch event Throwable:")
                            .append(error.toString()).toString());
        }
    }

    /**
     * True only when the caller is running on the thread owned by the main Looper.
     */
    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Returns false for a null context. Otherwise adInfo.d() decides: 2 gives true, 1 gives
     * adInfo.n(), and any other value asks r_2.c(context). If that call throws, the message is
     * logged and true is returned. For example, with d() equal to 0 and r_2.c throwing,
     * dispatchEvent treats this as the main process and dispatches locally.
     */
    public static boolean isMainProcess(Context context, com.bytedance.sdk.openadsdk.d.p.k adInfo) {
        if (context != null) {
            if (adInfo.d() == 2) {
                return true;
            }
            if (adInfo.d() != 1) {
                try {
                    return r_2.c(context);
                } catch (Throwable error) {
                    ChatValues.logError(error.getMessage());
                    return true;
                }
            } else {
                return adInfo.n();
            }
        }
        return false;
    }

    /**
     * Sends adLogStop through the same two channels as startLog, with the same null checks and the
     * same silent handling of throwables, but it writes no log line.
     */
    public static void stopLog(int mode) {
        Throwable th;
        if (mode == 0) {
            if (AdSdkState.getInstance().context != null) {
                try {
                    ContentResolver appContentResolver = MessageStatusValues.getAppContentResolver();
                    if (appContentResolver != null) {
                        appContentResolver.getType(Uri.parse(MessageStatusValues.getAdLogEventPath() + "adLogStop"));
                    }
                } catch (Throwable error) {
                    th = error;
                }
            }
        } else if (mode == 1 && AdSdkState.getInstance().context != null) {
            try {
                Context context = AdSdkState.getInstance().context;
                ListenerEventManager manager = ListenerHolder.getManager();
                if (manager != null) {
                    manager.getType(Uri.parse(ListenerHolder.getAuthority() + "adLogStop"));
                }
            } catch (Throwable error) {
                th = error;
            }
        }
    }
}
