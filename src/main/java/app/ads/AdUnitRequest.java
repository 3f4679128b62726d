/*
 * Plain holder pairing an ad unit id with its config and the callback to notify; no field is
 * checked for null.
 */
package app.ads;

public final class AdUnitRequest {
    public final String adUnitId;

    public final AdUnitConfig config;

    public final AdLoader.Callback callback;

    public AdUnitRequest(String adUnitId, AdUnitConfig config, AdLoader.Callback callback) {
        this.adUnitId = adUnitId;
        this.config = config;
        this.callback = callback;
    }
}
