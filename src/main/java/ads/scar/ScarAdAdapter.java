/*
 * Abstract loader base holding a presenter (shown by ActivityRunnable), a config, an error handler
 * and a concurrent, initially empty map of loaded ads.
 */
package ads.scar;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ScarAdAdapter implements ScarAdLoader {
    public admodel.AdPresenter adListener;
    public adconfig.AdConfig adConfig;
    public ErrorHandler errorHandler;
    public ConcurrentHashMap loadedAds = new ConcurrentHashMap<>();

    public ScarAdAdapter(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }
}
