/*
 * Thin wrappers that each forward one setting to an Android notification manager, shortcut
 * builder, WebView or magnifier.
 */
package androidx.compose.foundation;

import android.app.NotificationManager;
import android.content.pm.ShortcutInfo;
import android.webkit.WebView;
import android.widget.Magnifier;

public final class PlatformSetters {

    public static void enableNotificationDelegate(NotificationManager notificationManager) {
        // The delegate is a hard-coded package name, not a parameter.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void setLongLivedFlag(ShortcutInfo.Builder builder, boolean isLongLived) {
        builder.setLongLived(isLongLived);
    }

    public static void disableRenderProcessClient(WebView webView) {
        // Passing null removes any previously set render-process client.
        webView.setWebViewRenderProcessClient(null);
    }

    public static void setMagnifierZoom(Magnifier magnifier,
                                        float zoom) {
        magnifier.setZoom(zoom);
    }
}
