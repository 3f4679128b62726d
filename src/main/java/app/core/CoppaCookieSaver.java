/*
 * Takes the StoredCookie that dbManager returns for the key coppa_cookie, or a new one when none
 * comes back, and sets the given field on it. It then passes the cookie back to dbManager, where a
 * DBException is only logged and not rethrown.
 */
package app.core;

import android.util.Log;

import androidx.annotation.NonNull;

import com.vungle.warren.persistence.DatabaseHelper;

import cookies.StoredCookie;

public final class CoppaCookieSaver {
    public static final int NONE = 0;

    public static void saveCoppaValue(@NonNull com.vungle.warren.persistence.a_2 dbManager, String field, Boolean value) {
        StoredCookie cookie = (StoredCookie)dbManager.p(StoredCookie.class, "coppa_cookie").get();
        if (cookie == null) {
            cookie = new StoredCookie("coppa_cookie");
        }

        cookie.putValue(field, value);

        try {
            dbManager.w(cookie);
        } catch (DatabaseHelper.DBException e) {
            Log.e("g", "DB Exception saving cookie", e);
        }

    }
}
