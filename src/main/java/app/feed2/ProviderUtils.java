package app.feed2;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import java.util.ArrayList;

import app.chatdb.FanClubDetails;

/**
 * Static helpers that write rows through the app's content provider in one applyBatch call; a
 * failure is rethrown as an unchecked android.database.SQLException.
 */
public final class ProviderUtils {

    private ProviderUtils() {
    }

    /** Overwrites the activity count of the fan-club row 1 with the value given. */
    public static void updateActivityCount(Context context, int count) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentValues contentValues = new ContentValues();
        contentValues.put("activitycount", count);
        operations.add(ContentProviderOperation.newUpdate(FanClubDetails.CONTENT_URI).withValues(contentValues)
                .withSelection("_id = ?", new String[]{String.valueOf(1)}).build());
        try {
            context.getContentResolver().applyBatch("com.lorberex.sportsfan.footballfan.provider", operations);
        } catch (Exception e) {
            throw new SQLException("Failed to update details.");
        }
    }
}
