/*
 * Keeps the chooser screen's Activity, which other code uses to return the result and close it.
 */
package filechooser;

import android.app.Activity;

/**
 * Helper of a file chooser screen: holds the activity that hands the chosen file back to its
 * caller (ClickActionDispatcher sets the result on it and finishes it).
 */
public class FileChooserActivityHelper {
    public final Activity activity;

    public FileChooserActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
