/*
 * Shows the images of one media-store bucket in a grid, copies a tapped image into the cache
 * directory and opens the uCrop screen to crop that copy to a square. onCreate reads the bucket id
 * and a mode from the intent and starts loader 0. The loader's cursor is swapped into the adapter,
 * and onItemClick reads the file path from it. onActivityResult then receives the cropped file: in
 * mode 1 it becomes the chat wallpaper, and in modes 2 and 3 its path goes back to the caller as
 * "filePath".
 */
package com.lorberex.sportsfan.footballfan;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.yalantis.ucrop.UCropActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import fanapp.common.core.base.adapter.MediaGridAdapter;
import fanapp.common.core.base.media.MediaSelectionListener;
import fanapp.common.core.base.util.AvatarUtils;
import com.lorberex.sportsfan.footballfan.util.UserPrefs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class WallPaperGalleryChildActivity extends AppCompatActivity implements LoaderManager. LoaderCallbacks, AdapterView.OnItemClickListener, MediaSelectionListener {

    public MediaGridAdapter mediaAdapter;
    /**
     * Bucket id used as the second query argument; it stays empty until onCreate reads the
     * "albumid" extra.
     */
    public String albumId = "";
    public GridView gridView;
    /**
     * Chooses both the copy destination in onItemClick and the result handling in
     * onActivityResult; with the default 0, a tap makes no copy and opens no crop screen.
     */
    public int mode = 0;

    @Override
    public void onSelectionChanged() {

    }

    /**
     * Called from onLoadFinished so the grid shows the newly loaded rows.
     */
    public void setCursor(Cursor cursor) {

        MediaGridAdapter fAdapter = mediaAdapter;
        fAdapter.swapCursor(cursor);
    }


    /**
     * Treats the uri's path as a plain file path, so only file uris such as those from
     * Uri.fromFile can be read. The cache "Media" folder is created first because mode 1
     * destinations live inside it. Any existing destination file is overwritten, not appended.
     */
    public String copyUriToFile(Uri sourceUri, String destinationPath) {
        new File(getCacheDir(), "Media").mkdirs();
        String sourcePath = sourceUri.getPath();
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(sourcePath));
            outputStream =
                    new BufferedOutputStream(new FileOutputStream(destinationPath, false));

            // Copies in 1024-byte chunks until read returns -1; a 2500-byte file is written as
            // 1024, 1024 and 452 bytes.
            byte[] buf = new byte[1024];
            int length = inputStream.read(buf);
            while (length != -1) {
                outputStream.write(buf, 0, length);
                length = inputStream.read(buf);
            }
        } catch (IOException e) {
            // the destination path is returned even if copying fails
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
            }
        }

        return destinationPath;

    }


    /**
     * Acts only on a successful result with request code 69, which matches the code onItemClick
     * uses to start the crop. The output uri is the same file that was handed to the cropper, now
     * holding the cropped image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode == RESULT_OK) {
            // 69 is the request code used when starting the crop screen
            if (requestCode == 69) {
                final Uri resultUri = (Uri) result.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (mode == 1) {

                    // Type 1 together with the stored path makes the cropped file the wallpaper;
                    // CLEAR_TOP returns to an existing ChatsSettingActivity instead of stacking a
                    // new one.
                    UserPrefs.setWallpaperType(this, 1);
                    UserPrefs.setWallpaperPath(this, resultUri.getPath());
                    Intent in = new Intent(WallPaperGalleryChildActivity.this, ChatsSettingActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);
                    finish();

                } else if (mode == 2) {
                    // Modes 2 and 3 return the same extra, so the caller that started this screen
                    // for a result receives the path.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("filePath", resultUri.getPath());
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else if (mode == 3) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("filePath", resultUri.getPath());
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumId = getIntent().getStringExtra("albumid");
        // The mode comes from the "activity" extra and defaults to 0.
        mode = getIntent().getIntExtra("activity", 0);

        boolean isfrom_mobile_activity = getIntent().getBooleanExtra("isfrom_mobile_activity", false);

        setContentView(R.layout.activity_gallerychild);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);

        gridView = findViewById(R.id.gridView);

        mediaAdapter = new MediaGridAdapter(this, savedInstanceState, this, null, 0);
        mediaAdapter.attachTo(gridView);
        mediaAdapter.itemHandler.listener = this;

        // Loader id 0 with no arguments; onCreateLoader does not read the arguments, and its
        // cursor arrives in onLoadFinished.
        getLoaderManager().initLoader(0, null, this);

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DURATION};

        // The arguments fill the placeholders in order: image media type first, then the bucket
        // id. Rows with size 0 are dropped, and the newest ids come first.
        String[] selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), albumId};
        return new CursorLoader(this,
                uri,
                projection,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND " + MediaStore.Images.ImageColumns.BUCKET_ID + " =?" + " AND " + MediaStore.Files.FileColumns.SIZE + ">0",
                selectionArgs,
                MediaStore.Files.FileColumns._ID + " DESC");
    }


    /**
     * Moves the adapter's cursor to the tapped row and reads the DATA column as the source file
     * path.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor c = mediaAdapter.getCursor();
        c.moveToPosition(position);
        int columnIndex = c.getColumnIndex(MediaStore.Images.Media.DATA);

        String filePath = null;
        if (mode == 1) {

            File tempdir = getCacheDir();
            String imageName = AvatarUtils.newImageName();
            // Mode 1 puts the copy under cache/Media with a fresh image name and a .jpg suffix.
            filePath = tempdir.getAbsolutePath() + "/Media/" + imageName + ".jpg";
            copyUriToFile(Uri.fromFile(new File(c.getString(columnIndex))), filePath);


        } else if (mode == 2) {

            File tempdir = getCacheDir();
            String imageName = AvatarUtils.newImageName();
            // Modes 2 and 3 build the same path, appending the image name directly to the cache
            // directory path without the "/Media/" part.
            filePath = tempdir.getAbsolutePath() + imageName + ".jpg";
            copyUriToFile(Uri.fromFile(new File(c.getString(columnIndex))), filePath);


        } else if (mode == 3) {

            File tempdir = getCacheDir();
            String imageName = AvatarUtils.newImageName();
            filePath = tempdir.getAbsolutePath() + imageName + ".jpg";
            copyUriToFile(Uri.fromFile(new File(c.getString(columnIndex))), filePath);


        }
        // filePath stays null for any mode other than 1 to 3, so no crop starts.
        if (filePath != null) {
            Bundle options = new Bundle();
            int toolbarcolor = ContextCompat.getColor(this, R.color.header_color_light);
            int statusbarcolor = ContextCompat.getColor(this, R.color.colorPrimary);
            options.putInt("com.yalantis.ucrop.ToolbarColor", toolbarcolor);
            options.putInt("com.yalantis.ucrop.StatusBarColor", statusbarcolor);
            options.putBoolean("com.yalantis.ucrop.HideBottomControls", true);
            // Input and output are the same file, so the crop replaces the copy in place. The 1:1
            // ratio forces a square, and bottom controls are hidden.
            Uri inputUri = Uri.fromFile(new File(filePath));
            Uri outputUri = Uri.fromFile(new File(filePath));


            Intent cropIntent = new Intent();
            Bundle cropExtras = new Bundle();
            cropExtras.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
            cropExtras.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
            cropExtras.putAll(options);
            cropExtras.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0F);
            cropExtras.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0F);
            cropIntent.setClass(WallPaperGalleryChildActivity.this, UCropActivity.class);
            cropIntent.putExtras(cropExtras);
            startActivityForResult(cropIntent, 69);

        }


    }


    @Override
    public void onLoadFinished(Loader loader, Object data) {
        setCursor((Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the adapter's reference to the cursor when the loader resets it.
        mediaAdapter.swapCursor(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up behaves like Back; the call still falls through to the superclass result.
                onBackPressed();
                break;

        }

        return super.onOptionsItemSelected(item);
    }

}
