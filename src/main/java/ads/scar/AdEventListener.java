/*
 * Lifecycle callbacks for one ad; only load failure also carries a code and message.
 */
package ads.scar;

public interface AdEventListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode, String errorMessage);

    void onAdLoaded();

    void onAdOpened();
}
