/*
 * Checks two small helpers under Robolectric. CheckTextView must show the literal text "null" as
 * empty and keep any other text. MimeUtils must take a MIME type from a path's last extension,
 * ignoring case, and return null when the path has no extension.
 */
package com.lorberex.sportsfan.footballfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;

import app.feed2.MimeUtils;
import com.lorberex.sportsfan.footballfan.views.CheckTextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** First-commit classes that are in the build run on Robolectric with the app's resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {

    @Test
    public void checkTextViewShowsMissingTextAsEmpty() {
        // The view is built on the application wrapped in AppTheme, with no attribute set, as it
        // would be if constructed in code rather than inflated from XML.
        CheckTextView view = new CheckTextView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);
        view.setText("null");
        assertEquals("", view.getText().toString());
        view.setText("Goal");
        assertEquals("Goal", view.getText().toString());
    }

    @Test
    public void mimeTypeComesFromTheLastExtensionOnly() {
        // Only the part after the last dot counts, and the mixed-case "Mp4" still has to map to
        // video/mp4.
        assertEquals("video/mp4", MimeUtils.getMimeTypeFromPath("match.final.Mp4"));
        assertNull(MimeUtils.getMimeTypeFromPath("no-extension"));
    }
}
