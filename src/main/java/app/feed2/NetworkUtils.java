/*
 * Connectivity checks and a no-network toast for Android screens; the three checking methods all
 * return the result of the same active-network test.
 */
package app.feed2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.lorberex.sportsfan.footballfan.R;

public final class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        boolean connected = false;
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; a null manager or no
        // connected active network gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                connected = true;
            }
        }

        return connected;
    }

    // The same check under the names other screens use
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    // Tells the user that no network is available, as showToast does
    public static void showNoNetworkAlert(Context activity) {
        showToast(activity);
    }

    /**
     * A null context shows nothing. The duration 1 is Toast.LENGTH_LONG, and any exception from
     * the string lookup or show is printed, not thrown.
     */
    public static void showToast(Context activity) {
        if (activity != null) {
            try {
                Toast.makeText(activity, activity.getResources().getString(R.string.network_not_available), 1).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Plain mutable pair of longs; nothing checks that start is not after end.
     */
    public static final class TimeInterval {
        public long start;
        public long end;

        public TimeInterval(long start, long end) {
            this.start = start;
            this.end = end;
        }


    }
}
