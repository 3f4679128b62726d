/*
 * A WebView subclass that records, in a public flag, whether any of its four load methods has been
 * called. It also applies a fixed set of settings whenever a chrome client is attached. Each load
 * override sets the flag before delegating to the platform, so the flag is already true while that
 * load starts. The settings are not applied by the constructor, so a view that never gets a chrome
 * client keeps the platform defaults.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Map;

public final class ConfiguredWebView extends WebView 
{
    /**
     * Starts false and becomes true on the first call to any load method; nothing in this class
     * sets it back to false.
     */
    public boolean dataLoaded = false;

    public ConfiguredWebView(Context context) 
    {
        super(context);
    }

    @Override
    public final void loadData(String data, String mimeType, String encoding) 
    {
        if (!this.dataLoaded) {
            this.dataLoaded = true;
        }
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) 
    {
        if (!this.dataLoaded) {
            this.dataLoaded = true;
        }
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public final void loadUrl(String url, Map<String, String> additionalHttpHeaders) 
    {
        if (!this.dataLoaded) {
            this.dataLoaded = true;
        }
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public final void loadUrl(String url) 
    {
        if (!this.dataLoaded) {
            this.dataLoaded = true;
        }
        super.loadUrl(url);
    }

    /**
     * The settings are reapplied every time a client is set, and always before the client is
     * passed to the platform; if getSettings returns null they are skipped and the client is still
     * installed.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void setWebChromeClient(WebChromeClient client) 
    {
        WebSettings settings = getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            // JavaScript and file access stay on, but pages loaded from file URLs may not read
            // other file URLs or content from any other origin.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setAllowContentAccess(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            settings.setBuiltInZoomControls(false);
            settings.setDisplayZoomControls(false);
        }
        if (client instanceof CustomWebChromeClient) {
            CustomWebChromeClient loadDataHandlerClient = (CustomWebChromeClient) client;
        }
        super.setWebChromeClient(client);
    }
}
