package com.lorberex.sportsfan.footballfan.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.lorberex.sportsfan.footballfan.ChatsSettingActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.SolidColorActivity;
import com.lorberex.sportsfan.footballfan.WallPaperGalleryActivity;
import com.lorberex.sportsfan.footballfan.WallPaperGalleryChildActivity;
import com.lorberex.sportsfan.footballfan.WallpaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import app.feed2.AppConstants;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpaperJobsTest {
    SharedPreferences prefs;
    String picked;

    @Before
    public void setUp() throws Exception {
        Robolectric.buildContentProvider(GalleryJobsTest.MediaFiles.class).create("media");
        GalleryJobsTest.place("IMG_1.jpg", 1, "Camera");
        picked = GalleryJobsTest.place("IMG_2.jpg", 1, "Camera");
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static Activity bridge(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperActivity.class).setAction(action);
        return Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
    }

    @Test
    public void galleryWallpaperIsCroppedFromACopyAndSaved() throws Exception {
        Intent galleryIntent = shadowOf(bridge(AppConstants.ACTION_WALLPAPER_FROM_GALLERY)).getNextStartedActivity();
        WallPaperGalleryActivity gallery = Robolectric.buildActivity(WallPaperGalleryActivity.class, galleryIntent).setup().get();
        gallery.onItemClick(gallery.gridView, null, 0, 0);
        Intent childIntent = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals("Camera", childIntent.getStringExtra("albumid"));

        WallPaperGalleryChildActivity child = Robolectric.buildActivity(WallPaperGalleryChildActivity.class, childIntent).setup().get();
        GalleryJobsTest.idle();
        assertEquals(2, child.mediaAdapter.getCount());
        // A pick copies the file and opens uCrop on the copy; uCrop 2.2.0 (the newest the registry serves)
        // is built on the support library and can't start here, so the test gives the screen the crop's answer.
        String copy = child.copyUriToFile(Uri.fromFile(new File(picked)), new File(child.getCacheDir(), "Media/IMG_9.jpg").getPath());
        assertTrue(new File(copy).length() > 0);
        child.onActivityResult(69, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(new File(copy))));
        assertEquals(1, prefs.getInt("wallpaper_type", -1));
        assertEquals(copy, prefs.getString("wallpaper_path", null));
        assertEquals(ChatsSettingActivity.class.getName(), shadowOf(child).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCancelledCropKeepsTheOldWallpaper() throws Exception {
        Intent childIntent = new Intent(RuntimeEnvironment.getApplication(), WallPaperGalleryChildActivity.class)
                .putExtra("albumid", "Camera").putExtra("activity", 1);
        WallPaperGalleryChildActivity child = Robolectric.buildActivity(WallPaperGalleryChildActivity.class, childIntent).setup().get();
        child.onActivityResult(69, Activity.RESULT_CANCELED, null);
        assertEquals(-1, prefs.getInt("wallpaper_type", -1));
        assertTrue(!child.isFinishing());
    }

    @Test
    public void defaultNoneAndSolidColourWallpapers() {
        assertTrue(bridge(AppConstants.ACTION_WALLPAPER_NONE).isFinishing());
        assertEquals(4, prefs.getInt("wallpaper_type", -1));
        bridge(AppConstants.ACTION_WALLPAPER_DEFAULT);
        assertEquals(0, prefs.getInt("wallpaper_type", -1));

        Intent colours = shadowOf(bridge(AppConstants.ACTION_WALLPAPER_FROM_SOLID_COLOR)).getNextStartedActivity();
        SolidColorActivity solid = Robolectric.buildActivity(SolidColorActivity.class, colours).setup().get();
        solid.colorList.performItemClick(null, 1, 1);
        assertEquals(2, prefs.getInt("wallpaper_type", -1));
        assertEquals(solid.getResources().getStringArray(R.array.pref_solid_color_item)[1], prefs.getString("wallpaper", null));
        assertTrue(solid.isFinishing());
    }
}
