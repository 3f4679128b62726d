/*
 * Checks the two pickers that hand a chosen item back to their caller: the audio list, which reads
 * song titles through the same fake MediaStore provider as GalleryJobsTest, and the file picker,
 * which lists a folder on disk. Each test builds the activity, acts on its list views and reads
 * the result Intent from the activity's shadow.
 */
package com.lorberex.sportsfan.footballfan.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;

import com.lorberex.sportsfan.footballfan.AudioListActivity;
import com.lorberex.sportsfan.footballfan.document.FilePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaPickersTest {

    @Test
    public void audioListShowsTheMusicByTitleAndReturnsTheTappedSong() {
        // Creating MediaFiles makes a new in-memory database, and its "/audio/" routing sends the
        // audio list's query to the audio table filled below.
        Robolectric.buildContentProvider(GalleryJobsTest.MediaFiles.class).create("media");
        for (Object[] song : new Object[][]{{"Zebra Anthem", 1}, {"Away Chant", 1}, {"Ringtone", 0}}) {
            ContentValues v = new ContentValues();
            v.put("title", (String) song[0]);
            v.put("is_music", (Integer) song[1]);
            GalleryJobsTest.MediaFiles.db.insert("audio", null, v);
        }
        AudioListActivity activity = Robolectric.buildActivity(AudioListActivity.class).setup().get();
        // Ringtone has is_music 0 and is left out; the other two come back ordered by title, so
        // Away Chant precedes Zebra Anthem.
        assertEquals(Arrays.asList("Away Chant", "Zebra Anthem"), activity.titles);
        activity.songList.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned songIndex is the tapped position in that ordered list, here 1 for Zebra
        // Anthem.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("songIndex", -1));
    }

    @Test
    public void filePickerFiltersWalksFoldersAndReturnsTheFile() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "docs");
        new File(root, "season").mkdirs();
        new File(root, "fixtures.pdf").createNewFile();
        new File(root, "notes.txt").createNewFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilePickerActivity.class).putExtra("path", root.getPath());
        FilePickerActivity activity = Robolectric.buildActivity(FilePickerActivity.class, intent).setup().get();
        // The folder, the PDF and the text file make three entries.
        assertEquals(3, activity.files.size());
        activity.fileFilters.add(".pdf");
        activity.refreshFilters();
        // With the ".pdf" filter, notes.txt drops out while the folder stays.
        assertEquals(2, activity.files.size());

        // Position 0 is the folder: opening it lists nothing, and Back returns the path text to
        // the root.
        activity.fileList.performItemClick(null, 0, 0);
        assertEquals(0, activity.files.size());
        activity.onBackPressed();
        assertEquals(root.getPath(), activity.pathText.getText().toString());

        activity.fileList.performItemClick(null, 1, 1);
        // Position 1 is fixtures.pdf; picking it returns its absolute path under "filePath".
        assertEquals(new File(root, "fixtures.pdf").getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("filePath"));
    }
}
