/*
 * Builds the Loader2 component graph from the host's shared preferences. A single PreferenceStore
 * is shared by the request holder, digest holder and log, alongside a new Base64Wrapper for each
 * call.
 */
package app.ads;

import android.content.SharedPreferences;

import com.razorpay.Base64Wrapper;

import vg.Function0;
import wg.Lambda;

public final class SdkComponentFactory extends Lambda implements Function0 {
    public final AppHost androidComponent;

    @Override
    public final Object invoke() {
        SharedPreferences preferences = this.androidComponent.getPreferences();
        PreferenceStore sharedPreference = new PreferenceStore(preferences);
        AdRequestHolder adRequestHolder = new AdRequestHolder(sharedPreference);
        DigestHolder digestHolder = new DigestHolder(sharedPreference);
        Base64Wrapper b64wrapper = new Base64Wrapper();
        AppLog appLog = new AppLog(sharedPreference);
        Loader2 loader = new Loader2(
                adRequestHolder,
                digestHolder,
                b64wrapper,
                appLog
        );
        // The view state is set after construction, so each loader returned here starts out with
        // ViewState.Default.
        loader.viewState = new ViewState.Default();
        return loader;
    }

    public SdkComponentFactory(AppHost androidComponent) {
        super(0);
        this.androidComponent = androidComponent;
    }
}
