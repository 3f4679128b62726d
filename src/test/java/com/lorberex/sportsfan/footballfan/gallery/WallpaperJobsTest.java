/*
 * Drives the chat wallpaper flows end to end under Robolectric. Each test builds the next screen
 * from the Intent the previous screen started, so the chain from settings through
 * WallpaperActivity to a picker and back is followed by hand rather than by a real activity stack.
 * setUp registers GalleryJobsTest's media provider and places two Camera pictures, so the gallery
 * screens have something to list. Results are checked through the default preferences keys
 * wallpaper_type, wallpaper_path and wallpaper. A fresh ChatActivity is then opened and its window
 * background inspected to see that the saved choice took effect.
 */
package com.lorberex.sportsfan.footballfan.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.lorberex.sportsfan.footballfan.AppDriver;
import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.ChatsSettingActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.SolidColorActivity;
import com.lorberex.sportsfan.footballfan.WallPaperGalleryActivity;
import com.lorberex.sportsfan.footballfan.WallPaperGalleryChildActivity;
import com.lorberex.sportsfan.footballfan.WallPaperLibraryActivity;
import com.lorberex.sportsfan.footballfan.WallpaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.feed2.AppConstants;
import com.yalantis.ucrop.UCropActivity;
import emoji.EmojiManager;
import emojimodel.EmojiCategory;

/**
 * Native graphics mode lets the JPEG written in the gallery test be decoded and cropped as real
 * pixels, and lets the chat's background be a real BitmapDrawable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperJobsTest {
    /**
     * The app's default preferences, where every wallpaper flow stores its result; -1 is used as
     * the "nothing saved" default in the asserts.
     */
    SharedPreferences prefs;
    /**
     * File path of the second placed picture; the gallery test writes a real 64×48 JPEG to it so
     * the cropper has pixels to load.
     */
    String picked;

    @Before
    public void setUp() throws Exception {
        // Registers the media provider under the "media" authority that MediaStore URIs use, so
        // the gallery screens' queries reach it.
        Robolectric.buildContentProvider(GalleryJobsTest.MediaFiles.class).create("media");
        // Two pictures in the same "Camera" album, which is why the child screen is expected to
        // list exactly 2.
        GalleryJobsTest.place("IMG_1.jpg", 1, "Camera");
        picked = GalleryJobsTest.place("IMG_2.jpg", 1, "Camera");
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The shared singleton's categories are replaced with an empty array before any chat()
        // call builds ChatActivity.
        EmojiManager.INSTANCE.categories = new EmojiCategory[0];
    }

    /**
     * Starts WallpaperActivity with only an action, as the settings dialog does, and returns it
     * after setup. For the none action it finishes at once after saving; for the picker actions
     * the caller reads the Intent it started next.
     */
    static Activity bridge(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperActivity.class).setAction(action);
        return Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
    }

    /** Chat settings, Wallpaper, Gallery: the picked picture is cropped (uCrop's own screen) and shows behind a chat. */
    @Test
    public void galleryWallpaperIsCroppedAndShowsBehindAChat() throws Exception {
        // uCrop needs decodable pixels before its crop view gets a drawable, so a real image
        // replaces the placed file's contents.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(picked));
        ChatsSettingActivity settings = Robolectric.buildActivity(ChatsSettingActivity.class).setup().get();
        settings.findViewById(R.id.chatSettingWallpaper).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent bridge = shadowOf(settings).getNextStartedActivity();
        assertEquals(AppConstants.ACTION_WALLPAPER_FROM_GALLERY, bridge.getAction());
        // WallpaperActivity is built from the exact Intent settings started, and its own next
        // Intent opens the album grid.
        Intent galleryIntent = shadowOf(Robolectric.buildActivity(WallpaperActivity.class, bridge).setup().get()).getNextStartedActivity();
        WallPaperGalleryActivity gallery = Robolectric.buildActivity(WallPaperGalleryActivity.class, galleryIntent).setup().get();
        // Position 0 is the Camera album, which holds both placed pictures.
        gallery.onItemClick(gallery.gridView, null, 0, 0);
        Intent childIntent = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals("Camera", childIntent.getStringExtra("albumid"));

        WallPaperGalleryChildActivity child = Robolectric.buildActivity(WallPaperGalleryChildActivity.class, childIntent).setup().get();
        // The adapter's media must be loaded before counting, so GalleryJobsTest.idle() runs
        // first.
        GalleryJobsTest.idle();
        assertEquals(2, child.mediaAdapter.getCount());
        child.gridView.performItemClick(null, 0, 0);
        Intent crop = shadowOf(child).getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The output URI uCrop was told to write to; the saved wallpaper_path must equal this
        // file's path.
        String copy = ((Uri) crop.getParcelableExtra("com.yalantis.ucrop.OutputUri")).getPath();
        // The crop menu item only acts once uCrop has decoded the image into its view, so the test
        // waits for a drawable.
        AppDriver.await(() -> ((ImageView) cropper.findViewById(R.id.image_view_crop)).getDrawable() != null);
        shadowOf(cropper).clickMenuItem(R.id.menu_crop);
        // The crop completes in the background and finishes the activity, and only by then is its
        // result code set.
        AppDriver.await(cropper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The crop result is handed to the child by hand, with the crop Intent as the request,
        // since the activities were built separately.
        shadowOf(child).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // Gallery wallpapers are saved as type 1 with the cropped copy's path, and the copy must
        // be non-empty on disk.
        assertEquals(1, prefs.getInt("wallpaper_type", -1));
        assertEquals(copy, prefs.getString("wallpaper_path", null));
        assertTrue(new File(copy).length() > 0);
        // After saving, the child returns to the chat settings screen.
        assertEquals(ChatsSettingActivity.class.getName(), shadowOf(child).getNextStartedActivity().getComponent().getClassName());

        // A newly built chat shows the cropped picture as a BitmapDrawable behind its window.
        assertTrue(chat().getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
    }

    /**
     * The child is opened directly with the extras the gallery passes. A cancelled crop must leave
     * wallpaper_type unset and the child still open.
     */
    @Test
    public void aCancelledCropKeepsTheOldWallpaper() throws Exception {
        Intent childIntent = new Intent(RuntimeEnvironment.getApplication(), WallPaperGalleryChildActivity.class)
                .putExtra("albumid", "Camera").putExtra("activity", 1);
        WallPaperGalleryChildActivity child = Robolectric.buildActivity(WallPaperGalleryChildActivity.class, childIntent).setup().get();
        // The result handler is called directly with RESULT_CANCELED and no data Intent.
        child.onActivityResult(69, Activity.RESULT_CANCELED, null);
        assertEquals(-1, prefs.getInt("wallpaper_type", -1));
        assertTrue(!child.isFinishing());
    }

    @Test
    public void defaultNoneSolidColourAndLibraryWallpapers() {
        // The none action saves type 4 and finishes at once with no screen of its own; the default
        // action saves type 0 the same way.
        assertTrue(bridge(AppConstants.ACTION_WALLPAPER_NONE).isFinishing());
        assertEquals(4, prefs.getInt("wallpaper_type", -1));
        bridge(AppConstants.ACTION_WALLPAPER_DEFAULT);
        assertEquals(0, prefs.getInt("wallpaper_type", -1));

        // Solid colour opens SolidColorActivity. Picking item 1 must store the second entry of
        // pref_solid_color_item under wallpaper with type 2, and must close the picker.
        Intent colours = shadowOf(bridge(AppConstants.ACTION_WALLPAPER_FROM_SOLID_COLOR)).getNextStartedActivity();
        SolidColorActivity solid = Robolectric.buildActivity(SolidColorActivity.class, colours).setup().get();
        solid.colorList.performItemClick(null, 1, 1);
        assertEquals(2, prefs.getInt("wallpaper_type", -1));
        assertEquals(solid.getResources().getStringArray(R.array.pref_solid_color_item)[1], prefs.getString("wallpaper", null));
        assertTrue(solid.isFinishing());
        // A chat built afterwards paints that colour, which for entry 1 the test expects to be
        // black.
        assertEquals(Color.BLACK, ((ColorDrawable) chat().getWindow().getDecorView().getBackground()).getColor());

        Intent library = shadowOf(bridge(AppConstants.ACTION_WALLPAPER_FROM_LIBRARY)).getNextStartedActivity();
        WallPaperLibraryActivity pictures = Robolectric.buildActivity(WallPaperLibraryActivity.class, library).setup().get();
        // The library offers three pictures. Picking position 2 saves type 3, closes the picker,
        // and a chat then shows a GradientDrawable background.
        assertEquals(3, pictures.gridView.getCount());
        pictures.gridView.performItemClick(null, 2, 2);
        assertEquals(3, prefs.getInt("wallpaper_type", -1));
        assertTrue(pictures.isFinishing());
        assertTrue(chat().getWindow().getDecorView().getBackground() instanceof GradientDrawable);
    }

    /**
     * Builds a new chat with a peer in the To extra on every call, so each instance starts after,
     * and reads, the wallpaper settings saved so far.
     */
    static ChatActivity chat() {
        return Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("com.lorberex.sportsfan.footballfan.To", "fan2@localhost")).setup().get();
    }
}
