/*
 * Runs the app's gallery and media flows against a fake MediaStore and the app's chat database.
 * MediaFiles is registered under the "media" authority so the screens' MediaStore queries reach an
 * in-memory SQLite database that place fills with real cache files. setUp registers it anew,
 * places two Camera photos and one Movies video, then each test walks the screens by building the
 * next activity from the Intent the previous one started, and finally checks what the chat
 * database or the result Intent holds. After each test the ChatDbHelper singleton is closed and
 * cleared.
 */
package com.lorberex.sportsfan.footballfan.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.lorberex.sportsfan.footballfan.ChatActivity;
import com.lorberex.sportsfan.footballfan.FanUpdateGalleryActivity;
import com.lorberex.sportsfan.footballfan.FanUpdateGalleryChildActivity;
import com.lorberex.sportsfan.footballfan.GalleryActivity;
import com.lorberex.sportsfan.footballfan.GalleryChildActivity;
import com.lorberex.sportsfan.footballfan.GalleryReviewActivity;
import com.lorberex.sportsfan.footballfan.MediaGalleryActivity;
import com.lorberex.sportsfan.footballfan.MediaViewerActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.UserProfileActivity;
import com.lorberex.sportsfan.footballfan.camera.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.chatdb.ChatDbHelper;
import app.chatdb.ContactUri;
import app.ads.ContactValueFactory;
import fanapp.common.core.base.util.AvatarUtils;
import emoji.EmojiManager;
import emojimodel.EmojiCategory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalleryJobsTest {

    /** The device's MediaStore: the files the test places, queried with the screens' own SQL. */
    public static class MediaFiles extends ContentProvider {
        /**
         * Static so tests and place can write to the same database the provider reads; onCreate
         * replaces it each time a provider is created.
         */
        static SQLiteDatabase db;

        @Override public boolean onCreate() {
            // A null path gives an in-memory database, lost once it is replaced.
            db = SQLiteDatabase.create(null);
            // files holds the columns place fills plus mime_type and duration; audio keeps just a
            // title and an is_music flag.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                    + " _size INTEGER, duration INTEGER, media_type INTEGER, bucket_id TEXT, bucket_display_name TEXT, date_added INTEGER)");
            db.execSQL("CREATE TABLE audio (title TEXT, is_music INTEGER)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Routes by URI path: any path containing "/audio/" reads the audio table, everything
            // else files; projection, selection, arguments and sort order pass straight through,
            // with no grouping.
            return db.query(uri.getPath().contains("/audio/") ? "audio" : "files", p, s, a, null, null, o);
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes through the resolver do nothing: insert returns null and delete and update report
         * 0 rows, so rows must go in through db directly, as place does.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Counts placed files so each one gets a lower date_added than the one before.
     */
    static int placed;

    /**
     * Writes a three-byte file into the cache dir and records it in files with its path, name,
     * size, media type and a bucket used as both id and display name; returns the path.
     */
    static String place(String name, int mediaType, String bucket) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        ContentValues v = new ContentValues();
        v.put("_data", f.getPath());
        v.put("_display_name", name);
        v.put("_size", f.length());
        v.put("media_type", mediaType);
        v.put("bucket_id", bucket);
        v.put("bucket_display_name", bucket);
        // date_added counts down from 1000: the first file placed gets 1000, the next 999, so a
        // descending sort on date_added lists files in the order they were placed.
        v.put("date_added", 1000 - placed++);
        MediaFiles.db.insert("files", null, v);
        return f.getPath();
    }

    /**
     * Gives pending work time with twenty rounds of a 50 ms sleep and a main looper idle, about
     * one second, with no early exit.
     */
    static void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void setUp() throws Exception {
        // Creating the provider runs onCreate, so each test starts from a new empty database
        // before its three files are placed.
        Robolectric.buildContentProvider(MediaFiles.class).create("media");
        // Screens that read the emoji categories get an empty array.
        EmojiManager.INSTANCE.categories = new EmojiCategory[0];
        place("IMG_1.jpg", 1, "Camera");
        place("IMG_2.jpg", 1, "Camera");
        place("VID_1.mp4", 3, "Movies");
    }

    @After
    public void closeDatabase() {
        // Closing and clearing the static instance makes the next getInstance build a new helper
        // rather than reuse a closed one.
        ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        ChatDbHelper.instance = null;
    }

    @Test
    public void chatGalleryPicksTwoFilesAndSendsEachWithItsOwnCaption() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("com.lorberex.sportsfan.footballfan.To", "fan2@localhost");
        GalleryActivity albums = Robolectric.buildActivity(GalleryActivity.class, start).setup().get();
        // The title carries the part of the To address before "@".
        assertEquals("Gallery fan2", albums.getSupportActionBar().getTitle().toString());
        // Two albums come from the three setUp files, Camera and Movies; position 0 is expected to
        // be Camera, and its bucket passes on as "albumid".
        assertEquals(2, albums.adapter.getCount());
        albums.gridView.performItemClick(null, 0, 0);
        Intent albumIntent = shadowOf(albums).getNextStartedActivity();
        assertEquals("Camera", albumIntent.getStringExtra("albumid"));

        GalleryChildActivity album = Robolectric.buildActivity(GalleryChildActivity.class, albumIntent).setup().get();
        // The album's file count is read only after idle has let pending work run.
        idle();
        assertEquals(2, album.adapter.getCount());
        // Long-pressing both positions through the selection listener selects the two photos; the
        // send action then starts the review screen with both paths in "images".
        album.adapter.selection.onItemLongClick(album.gridView, null, 0, 0);
        album.adapter.selection.onItemLongClick(album.gridView, null, 1, 1);
        album.adapter.onActionItemClicked(null, new RoboMenuItem(R.id.menu_send_fanstory));
        Intent review = shadowOf(album).getNextStartedActivity();
        assertEquals(2, review.getStringArrayListExtra("images").size());

        GalleryReviewActivity activity = Robolectric.buildActivity(GalleryReviewActivity.class, review).setup().get();
        activity.captionView.inputField.setText("first");
        // viewPager is static on GalleryReviewActivity; moving to page 1 switches which file the
        // caption field edits, so each photo keeps its own text.
        GalleryReviewActivity.viewPager.setCurrentItem(1);
        activity.captionView.inputField.setText("second");
        activity.findViewById(R.id.sendBtn).performClick();

        // Reads back the recipient's rows in insert order: each must carry type 6 and status 4,
        // and the two captions must be exactly the ones typed.
        Cursor rows = ChatDbHelper.getInstance(activity).getReadableDatabase().rawQuery(
                "SELECT message_caption, type, message_status FROM message WHERE jid = ? ORDER BY _id", new String[]{"fan2@localhost"});
        ArrayList<String> captions = new ArrayList<>();
        while (rows.moveToNext()) {
            captions.add(rows.getString(0));
            assertEquals(6, rows.getInt(1));
            assertEquals(4, rows.getInt(2));
        }
        rows.close();
        assertEquals(2, captions.size());
        assertTrue(captions.contains("first") && captions.contains("second"));
        // After sending, the review screen opens the chat and finishes.
        assertEquals(ChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The chat composer's Gallery opens the chat's gallery; its Camera's photo is reviewed, captioned and sent. */
    @Test
    public void aChatSendsAPhotoTakenWithItsCameraAndOpensItsGallery() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("com.lorberex.sportsfan.footballfan.To", "fan5@localhost").putExtra("com.lorberex.sportsfan.footballfan.Nickname", "Fan Five");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        // The gallery button starts GalleryActivity addressed to the same chat.
        chat.findViewById(R.id.attach_gallery).performClick();
        Intent gallery = shadowOf(chat).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("fan5@localhost", gallery.getStringExtra("com.lorberex.sportsfan.footballfan.To"));

        chat.findViewById(R.id.attach_photo).performClick();
        // The photo button starts the camera for a result, carrying the chat's nickname.
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("Fan Five", camera.getStringExtra("com.lorberex.sportsfan.footballfan.Nickname"));
        // Handing back RESULT_OK with a placed photo's path under the camera's path key makes the
        // chat open the review screen for that photo.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent()
                .putExtra("com.lorberex.sportsfan.footballfan.Camera.camera_video_file_path", place("IMG_8.jpg", 1, "Camera")));
        GalleryReviewActivity review = Robolectric.buildActivity(GalleryReviewActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        review.captionView.inputField.setText("Kick-off");
        // Sending with one caption must store exactly one row for fan5 with that caption.
        review.findViewById(R.id.sendBtn).performClick();

        Cursor rows = ChatDbHelper.getInstance(review).getReadableDatabase().rawQuery(
                "SELECT message_caption FROM message WHERE jid = ?", new String[]{"fan5@localhost"});
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("Kick-off", rows.getString(0));
        rows.close();
    }

    @Test
    public void aReviewedFileThatIsGoneIsNotSent() throws Exception {
        ArrayList<String> images = new ArrayList<>();
        images.add(place("IMG_3.jpg", 1, "Camera"));
        images.add(place("IMG_4.jpg", 1, "Camera"));
        Intent review = new Intent(RuntimeEnvironment.getApplication(), GalleryReviewActivity.class)
                .putExtra("images", images).putExtra("com.lorberex.sportsfan.footballfan.To", "fan3@localhost");
        GalleryReviewActivity activity = Robolectric.buildActivity(GalleryReviewActivity.class, review).setup().get();
        // The first file is removed from disk after the review screen has its list, so sending
        // must skip it and store only the second path.
        new File(activity.images.get(0)).delete();
        activity.onSendClicked();
        Cursor rows = ChatDbHelper.getInstance(activity).getReadableDatabase().rawQuery(
                "SELECT media_url FROM message WHERE jid = ?", new String[]{"fan3@localhost"});
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals(activity.images.get(1), rows.getString(0));
        rows.close();
    }

    @Test
    public void aDeletedFilesCaptionDoesNotPassToTheNextFile() throws Exception {
        ArrayList<String> images = new ArrayList<>();
        images.add(place("IMG_9.jpg", 1, "Camera"));
        images.add(place("IMG_10.jpg", 1, "Camera"));
        Intent review = new Intent(RuntimeEnvironment.getApplication(), GalleryReviewActivity.class)
                .putExtra("images", images).putExtra("com.lorberex.sportsfan.footballfan.To", "fan7@localhost");
        GalleryReviewActivity activity = Robolectric.buildActivity(GalleryReviewActivity.class, review).setup().get();
        activity.captionView.inputField.setText("Offside");
        // Deleting the current file drops it from images and empties the caption field, so
        // "Offside" is not shown against the next file.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        assertEquals(1, activity.images.size());
        assertEquals("", activity.captionView.inputField.getText().toString());
    }

    @Test
    public void fanUpdateGalleryReturnsThePickedFileAndBackCancels() throws Exception {
        FanUpdateGalleryActivity buckets = Robolectric.buildActivity(FanUpdateGalleryActivity.class).setup().get();
        // Position 1 is expected to be the Movies bucket, passed as "bucket_id" to the child
        // screen started for a result.
        buckets.onItemClick(buckets.gridView, null, 1, 1);
        Intent child = shadowOf(buckets).getNextStartedActivityForResult().intent;
        assertEquals("Movies", child.getStringExtra("bucket_id"));

        FanUpdateGalleryChildActivity files = Robolectric.buildActivity(FanUpdateGalleryChildActivity.class, child).setup().get();
        idle();
        // Only the one video sits in Movies.
        assertEquals(1, files.cursorAdapter.getCount());
        files.onItemClick(files.gridView, null, 0, 0);
        Intent picked = shadowOf(files).getResultIntent();
        // Tapping the file sets a result whose "images" extra is the path ending in VID_1.mp4.
        assertTrue(picked.getStringExtra("images").endsWith("VID_1.mp4"));

        // Handing the child's result back to the bucket screen makes it pass the same path on as
        // its own RESULT_OK result.
        shadowOf(buckets).receiveResult(child, Activity.RESULT_OK, picked);
        assertEquals(Activity.RESULT_OK, shadowOf(buckets).getResultCode());
        assertEquals(picked.getStringExtra("images"), shadowOf(buckets).getResultIntent().getStringExtra("images"));

        FanUpdateGalleryActivity again = Robolectric.buildActivity(FanUpdateGalleryActivity.class).setup().get();
        // A fresh bucket screen closed with Back reports RESULT_CANCELED and finishes.
        again.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
    }

    @Test
    public void chatMediaGalleryOpensOnTheTappedMessageAmongTheDownloadedOnes() throws Exception {
        // Three message rows go straight into the chat database: m1 and m2 are marked downloaded
        // with real files, m3 is not downloaded and points at no file.
        SQLiteDatabase db = ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        String[][] rows = {{"m1", "1", place("IMG_5.jpg", 1, "Chat")}, {"m2", "1", place("IMG_6.jpg", 1, "Chat")},
                {"m3", "0", "/nowhere/IMG_7.jpg"}};
        for (String[] row : rows) {
            ContentValues v = new ContentValues();
            v.put("jid", "fan4@localhost");
            v.put("message", "Photo");
            v.put("type", 5);
            v.put("message_id", row[0]);
            v.put("download", Integer.parseInt(row[1]));
            v.put("media_url", row[2]);
            v.put("message_caption", "Goal " + row[0]);
            db.insert("message", null, v);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaGalleryActivity.class)
                .putExtra("com.lorberex.sportsfan.footballfan.To", "fan4@localhost")
                .putExtra("com.lorberex.sportsfan.footballfan.messageid", "m2");
        MediaGalleryActivity activity = Robolectric.buildActivity(MediaGalleryActivity.class, intent).setup().get();
        // Only m1 and m2 are listed; since messageid m2 is the second of them, both the pager and
        // the thumbnail strip open at position 1.
        assertEquals(2, activity.items.size());
        assertEquals(1, MediaGalleryActivity.viewPager.getCurrentItem());
        assertEquals(1, activity.thumbAdapter.selectedPosition);
    }

    /** A fan's profile avatar opens full size in the viewer, with no caption sheet. */
    @Test
    public void aProfileAvatarOpensInTheViewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The contact row for fan6 goes in through the app's contact URI before the profile opens.
        app.getContentResolver().insert(ContactUri.CONTENT_URI, ContactValueFactory.buildContactValues("fan6@localhost", "Fan Six",
                "", 1, 1, 0, "", 0, 0, "", 1, "", "fan6", 0, 0));
        File avatar = AvatarUtils.getAvatarFile("fan6@localhost", app);
        // Parent folders are made first, since FileOutputStream does not create them; the avatar
        // file itself stays empty.
        avatar.getParentFile().mkdirs();
        new FileOutputStream(avatar).close();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, new Intent(app, UserProfileActivity.class)
                .putExtra("com.lorberex.sportsfan.footballfan.To", "fan6@localhost").putExtra("com.lorberex.sportsfan.footballfan.chattype", 1)).setup().get();
        // The viewer is built from the Intent the avatar tap started, and its mediaUrl must be the
        // avatar file's absolute path.
        profile.avatarImage.performClick();
        MediaViewerActivity viewer = Robolectric.buildActivity(MediaViewerActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertEquals(avatar.getAbsolutePath(), viewer.mediaUrl);
        assertEquals(View.GONE, viewer.findViewById(R.id.bottomSheet).getVisibility());
    }

    @Test
    public void viewerHidesAnEmptyCaptionAndShowsAVideoInThePlayer() {
        Intent video = new Intent(RuntimeEnvironment.getApplication(), MediaViewerActivity.class)
                .putExtra("url", "http://127.0.0.1/clip.mp4").putExtra("caption", "");
        MediaViewerActivity activity = Robolectric.buildActivity(MediaViewerActivity.class, video).setup().get();
        // An empty caption hides the bottom sheet, and a video URL leaves the photo view
        // INVISIBLE, not GONE, while the video player takes the URL.
        assertEquals(View.GONE, activity.findViewById(R.id.bottomSheet).getVisibility());
        assertEquals(View.INVISIBLE, activity.photoView.getVisibility());
        assertEquals("http://127.0.0.1/clip.mp4", activity.videoPlayer.url);
    }
}
