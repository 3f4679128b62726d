package ads.nativead;

import android.view.View;

/*
 * Stand-in for the PlayWire SDK's native ad view factory interface (com.melrelix.playwiresdk, which no
 * registry serves): the app's factory builds the ad's content view and its call-to-action view.
 */
public interface NativeAdFactory {
    View createAdContentView(ActionButton nativeAd, NativeAdContent content);

    ActionButton createCallToActionView(ActionButton nativeAd);
}
