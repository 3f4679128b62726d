/*
 * Opens a URL string as an InputStream for the a_2 interface. The class has no state, so one
 * shared INSTANCE serves all callers.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class UrlOpener implements com.ironsource.sdk.utils.a.a_2 {
    public static final UrlOpener INSTANCE = new UrlOpener();

    @Override
    public final InputStream a(String url) throws IOException {
        // A malformed string throws MalformedURLException, a subclass of IOException, so callers
        // handle one exception type; the caller owns the returned stream and must close it.
        InputStream stream = new URL(url).openStream();
        return stream;
    }
}
