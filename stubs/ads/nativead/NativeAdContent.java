package ads.nativead;

/*
 * Stand-in for the PlayWire SDK's native ad assets (com.melrelix.playwiresdk, which no registry
 * serves): the texts and image URL that the app's factory shows.
 */
public class NativeAdContent {
    public String headline;
    public String body;
    public String callToAction;
    public String image;
}
