package ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import ads2.BaseAdView;
import result.AdResult;

/*
 * Stand-in for the PlayWire SDK native ad view (an R8-renamed class of com.melrelix.playwiresdk, which
 * no registry serves). The feed keeps it as the ad of an ad row (FanUpdate.nativeAd); SdkInitTask
 * builds one per placement with its view factory and listener and loads it. No native ad is ever
 * loaded: the stand-in answers "no ad" (the listener's onLoadFailed, on the main thread).
 */
public class ActionButton extends FrameLayout {
    private final BaseAdView.Listener listener;

    public ActionButton(Context context, String adUnitName, NativeAdFactory factory, BaseAdView.Listener listener) {
        super(context);
        this.listener = listener;
    }

    public void load(AdResult request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLoadFailed();
            }
        });
    }

    /** The ad's call-to-action click: with no ad loaded there is nothing to open. */
    @Override
    public boolean performClick() {
        return false;
    }
}
