/*
 * Builds a badge-count broadcast that names the app's launch activity. It sends the broadcast only
 * after the package manager confirms that some receiver matches it. clear is apply with count
 * zero, so both calls share the same two failure paths.
 */
package badger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.lorberex.sportsfan.footballfan.badge.ShortcutBadgeException;

import java.util.List;

/**
 * Sets the unread count on the app's launcher icon through the launcher's badge broadcast. A
 * launcher that takes no such broadcast makes it throw ShortcutBadgeException.
 */
public final class BadgeCounter {
    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private BadgeCounter() {
    }

    /** Removes the badge (count 0). */
    public static void clear(Context context) throws ShortcutBadgeException {
        apply(context, 0);
    }

    /**
     * Fails before sending in two cases: the package has no launch intent with an explicit
     * component, or no receiver matches the filled intent under MATCH_DEFAULT_ONLY. The count is
     * passed through without any range check.
     */
    public static void apply(Context context, int count) throws ShortcutBadgeException {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            throw new ShortcutBadgeException("No launcher activity for " + context.getPackageName());
        }
        ComponentName component = launch.getComponent();
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        // The query uses the intent after all extras are set, so the check covers exactly the
        // broadcast sent below.
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (receivers == null || receivers.isEmpty()) {
            throw new ShortcutBadgeException("Launcher badges are not supported on this device");
        }
        context.sendBroadcast(intent);
    }
}
