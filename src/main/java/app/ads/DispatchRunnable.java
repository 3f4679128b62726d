/*
 * One Runnable that carries one of three deferred tasks chosen by type, keeping their arguments in
 * four untyped slots so a single class can be posted to an executor or handler. Type 0 reports an
 * ad's show request to its callback, type 1 forwards a media load event through an event
 * dispatcher, and any other type runs an SDK initialization step. The casts in run must match what
 * the slots hold for that type, or ClassCastException is thrown.
 */
package app.ads;

import android.content.Context;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import org.json.JSONObject;

import jg.Unit;
import p3.Ad;
import q3.AdCallback;
import r3.ShowEvent;
import unnamed.CvcHelpers;

import wg.Intrinsics;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The caller picks the type, and the slot contents must match what run casts for that case.
     */
    public DispatchRunnable(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        // type selects which deferred task this runnable carries
        switch (type) {
            case 0:
                {
                    Ad ad = (Ad) this.first;
                    AdCallback callback = (AdCallback) this.second;
                    // The fourth slot must hold the sender; if it is null this throws even when ad
                    // is null.
                    Intrinsics.checkNotNullParameter((AdApiCallbackSender) fourth, "this$0");
                    Unit result = null;
                    // A null ad does nothing; an ad with no callback leaves result null, which
                    // sends control into the missing-callback branch.
                    if (ad != null) {
                        if (callback != null) {
                            callback.onAdRequestedToShow(new ShowEvent(ad));
                            result = Unit.INSTANCE;
                        }
                        if (result == null) {
                            Intrinsics.checkNotNullParameter(CvcHelpers.startBuilder("Callback missing for ").append(AdApiCallbackSender.describe(ad))
                                    .append(" on onAdRequestedToShow").toString(), "msg");
                        }
                    }
                    return;
                }
            case 1:
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) this.first,
                        (MediaSourceEventListener) this.second, (LoadEventInfo) third, (MediaLoadData) fourth);
                return;
            default:
                InMobiSdk.a((String) third, (SdkInitializationListener) this.first, (JSONObject) this.second, (Context) fourth);
                return;
        }
    }

    /**
     * Always type 2, so run takes the default branch; the slots are filled out of parameter order,
     * with the listener first, the JSON second, the string third and the context fourth.
     */
    public DispatchRunnable(String value, SdkInitializationListener sdkInitializationListener, JSONObject jSONObject, Context context) {
        this.type = 2;
        this.fourth = context;
        this.third = value;
        this.second = jSONObject;
        this.first = sdkInitializationListener;
    }
}
