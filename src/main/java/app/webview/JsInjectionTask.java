/*
 * Runnable that passes the given script to evaluateJavascript on the controller's c object, with
 * no result callback. Any Throwable is caught and logged under the controller's e tag, together
 * with the ad-unit text and the device's API level.
 */
package app.webview;

import android.os.Build;
import android.util.Log;

import com.ironsource.sdk.b.b_2;

public final class JsInjectionTask implements Runnable {
    public b_2 webView;
    public String script;
    public String adUnitInfo;


    @Override
    public final void run() {
        try {
            webView.c.evaluateJavascript(this.script, null);
        } catch (Throwable th) {
            // Catching Throwable, not just Exception, keeps any failure from escaping run.
            Log.e(this.webView.e, "injectJavaScriptIntoWebView | Error while trying inject JS into external adUnit: " + this.adUnitInfo + "Android API level: " + Build.VERSION.SDK_INT);
        }
    }

    public JsInjectionTask(b_2 controller, String script, String adUnitInfo) {
        this.webView = controller;
        this.script = script;
        this.adUnitInfo = adUnitInfo;
    }
}
