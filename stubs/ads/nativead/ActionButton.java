package ads.nativead;

/*
 * Stand-in for the PlayWire SDK native ad (an R8-renamed class of com.melrelix.playwiresdk, which
 * no registry serves). The feed keeps it only as the ad of an ad row (FanUpdate.nativeAd); no
 * native ad is ever loaded: the stand-in answers "no ad".
 */
public class ActionButton {

    /** The ad's call-to-action click: with no ad loaded there is nothing to open. */
    public boolean performClick() {
        return false;
    }
}
