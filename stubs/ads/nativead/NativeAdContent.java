package ads.nativead;

import android.view.View;

/*
 * Stand-in for the PlayWire SDK's native ad assets (com.melrelix.playwiresdk, which no registry
 * serves): the texts, image URL and media view that the app's factories show.
 */
public class NativeAdContent {
    public String headline;
    public String body;
    public String callToAction;
    public String image;
    /** The ad's media view; null when the ad has none. */
    public View mediaView;
}
