/*
 * Checks how FanUtils.getImageFolders groups device pictures into albums. A small content provider
 * registered under the media authority answers every query with three fixed rows, and the test
 * expects one folder per album id, counted and given a cover path from the first row seen. Without
 * that provider the method must come back with an empty list rather than failing.
 */
package app.feed2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import model.ImageFolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageFoldersTest {

    /** The device's MediaStore: three pictures in two albums, newest first. */
    public static class Media extends ContentProvider {
        /**
         * Returning true from onCreate lets Robolectric register the provider.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets the same rows whatever it asks for; MatrixCursor checks each row
         * against the projection's length, so the caller's projection must hold exactly three
         * columns, in the order album id, album name and file path.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"7", "Camera", "/sdcard/DCIM/IMG_3.jpg"});
            cursor.addRow(new Object[]{"9", "Match day", "/sdcard/Match/VID_2.mp4"});
            // A second row for album 7 comes after another album's row, so grouping must merge by
            // id and not only join neighbouring rows.
            cursor.addRow(new Object[]{"7", "Camera", "/sdcard/DCIM/IMG_1.jpg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void picturesAreGroupedIntoAlbumsWithTheNewestAsCover() {
        // Registering under the media authority makes this provider answer the MediaStore queries
        // getImageFolders makes.
        Robolectric.setupContentProvider(Media.class, "media");
        ArrayList<ImageFolder> folders = FanUtils.getImageFolders(RuntimeEnvironment.getApplication());
        assertEquals(2, folders.size());
        // Folders keep the order in which their album first appears, so Camera, seen in the first
        // row, comes first.
        assertEquals("Camera", folders.get(0).name);
        assertEquals(2, folders.get(0).imageCount);
        // The cover is the first Camera row, the newest one, not the last one read.
        assertEquals("/sdcard/DCIM/IMG_3.jpg", folders.get(0).coverPath);
        assertEquals("9", folders.get(1).albumId);
    }

    @Test
    public void noMediaStoreGivesNoAlbums() {
        // With no provider for the media authority the query gets no cursor, and the method
        // returns an empty list.
        assertEquals(0, FanUtils.getImageFolders(RuntimeEnvironment.getApplication()).size());
    }
}
