/*
 * Runs one of several deferred actions, chosen by kind, against a single captured target, so
 * different work can be handed around as one Runnable type. Some branches only forward to a static
 * method. Others do the work inline: rendering an ad request, draining a pending item, requesting
 * chat room details, broadcasting a coin reward and rebuilding a match list. Each branch casts
 * target to its own type, so kind and target must be chosen together. A mismatch throws
 * ClassCastException when run() executes.
 */
package androidx.camera.core.processing;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.amazon.device.ads.DTBInterstitialActivity;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.inmobi.media.j1_2;
import com.inmobi.media.n9_2;
import com.lorberex.sportsfan.footballfan.ChatActivity;

import app.network.ApiRequest2;

import app.feed2.ErrorLogger;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;

import app.callbacks.ChatRoomResponseHandler;
import app.callbacks.FullScreenAdListener;

import chat.MatchExpandableAdapter;

import org.json.JSONObject;

import app.ads.i4;
import app.ads.k;
import app.ads.m4_2;
import app.ads.p2_2;
import app.ads.r1_2;
import app.ads.r2_2;
import app.ads.t2_2;
import app.ads.u4_2;
import app.ads.v_2;

import app.lineup.LeagueFragment;

public final class b_2 implements Runnable {
    // Selects which captured call run() performs.
    public final int kind;
    public final Object target;

    public b_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DefaultSurfaceProcessor.f((DefaultSurfaceProcessor) this.target);
                return;
            case 1:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) this.target);
                return;
            case 2:
                {
                    DTBInterstitialActivity activity = (DTBInterstitialActivity) this.target;
                    throw null;
                }
            case 3:
                {
                    k showTask = (k) this.target;
                    // A missing request is only logged; nothing is rendered and no exception
                    // reaches the caller.
                    r1_2 appRequest = showTask.a.j;
                    if (appRequest != null) {
                        u4_2 renderer = showTask.b;
                        // The task is recorded on the renderer before either path below runs,
                        // including the early renderer.a call.
                        renderer.j = showTask;
                        // When renderer.b reports false, the request goes to renderer.a with code
                        // 32 and no show event or download happens.
                        if (!renderer.b.b()) {
                            renderer.a(appRequest, 32);
                        } else {
                            String fileName = "";
                            // The g flag makes the show_start event fire at most once per request,
                            // even if this task runs again for the same request.
                            if (!appRequest.g) {
                                appRequest.g = true;
                                i4.b(new t2_2("show_start", "", androidx.compose.ui.focus.a_2.a(renderer.a.a), appRequest.b));
                            }
                            p2_2 adUnit = appRequest.e;
                            // Only an ad unit with v set goes through the downloader, with a null
                            // url or file name replaced by an empty string and an m4_2 built from
                            // the renderer and request as the callback; otherwise renderer.c
                            // handles the request directly.
                            if (adUnit != null && adUnit.v) {
                                v_2 downloader = renderer.c;
                                String url = adUnit.h;
                                if (url == null) {
                                    url = "";
                                }
                                if (adUnit.i != null) {
                                    fileName = adUnit.i;
                                }
                                downloader.d(url, fileName, true, new m4_2(renderer, appRequest));
                            } else {
                                renderer.c(appRequest);
                            }
                        }
                    } else {
                        Log.e("AdApi", "Missing app request on render");
                    }
                    return;
                }
            case 4:
                {
                    r2_2 source = (r2_2) this.target;
                    // source.b runs only when f() yields a non-null item; otherwise this branch
                    // does nothing.
                    u3.b_2 pending = source.f();
                    if (pending != null) {
                        source.b(pending);
                    }
                    return;
                }
            case 5:
                MaterialTimePicker.k((MaterialTimePicker) this.target);
                return;
            case 6:
                com.inmobi.ads.controllers.a_2.c((com.inmobi.ads.controllers.a_2) this.target);
                return;
            case 7:
                com.inmobi.media.i4.a((com.inmobi.media.i4) this.target);
                return;
            case 8:
                j1_2.f((j1_2) this.target);
                return;
            case 9:
                n9_2.a((n9_2) this.target);
                return;
            case 10:
                {
                    ChatActivity chatActivity = (ChatActivity) this.target;
                    FanUtils.logDebug("BanterRoom=> ChatActivity  joinBanter click::");
                    try {
                        // Without a connection no request is built, and a long toast (duration 1)
                        // shows a string resource instead.
                        if (NetworkUtils.isConnected(chatActivity.context)) {
                            JSONObject request = new JSONObject();
                            request.put("roomid", chatActivity.roomId);
                            request.put("username", PrefUtils.getUserName(chatActivity.context));
                            // The request body carries the room id and the stored user name, and
                            // the handler is constructed with this activity.
                            new ApiRequest2(new ChatRoomResponseHandler(chatActivity), "getroomdetails", request);
                        } else {
                            Toast.makeText(chatActivity.context, 2132017950, 1).show();
                        }
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                    return;
                }
            case 11:
                {
                    FullScreenAdListener adListener = (FullScreenAdListener) this.target;
                    // Coin details are read from the listener's host and sent as a local
                    // broadcast, so only receivers registered with LocalBroadcastManager in this
                    // process see it.
                    Intent intent = new Intent("com.lorberex.sportsfan.footballfan.CoinReceive");
                    intent.putExtra("type", "newFanStory");
                    intent.putExtra("coinsreceived", adListener.host.coinsReceived);
                    intent.putExtra("isfncreserved", adListener.host.isFncReserved);
                    intent.putExtra("postmessage", adListener.host.postMessage);
                    LocalBroadcastManager.getInstance(adListener.host.context).sendBroadcast(intent);
                    // rewardPending is cleared only after the broadcast has been sent.
                    adListener.host.rewardPending = false;
                    return;
                }
            default:
                {
                    LeagueFragment.MatchesLoader.MatchesTask task = (LeagueFragment.MatchesLoader.MatchesTask) this.target;
                    // 8 is View.GONE, hiding the message view before the list is shown.
                    task.outer.fragment.messageView.setVisibility(8);
                    LeagueFragment leagueFragment = task.outer.fragment;
                    // A fresh adapter over leagueMatches replaces the old one; it must be stored
                    // on the fragment first, because the next lines read it back from that field.
                    leagueFragment.adapter = new MatchExpandableAdapter(leagueFragment.activity, leagueFragment.leagueMatches);
                    LeagueFragment leagueFragment2 = task.outer.fragment;
                    leagueFragment2.expandableList.setAdapter(leagueFragment2.adapter);
                    task.outer.fragment.adapter.notifyDataSetChanged();
                    return;
                }
        }
    }
}
