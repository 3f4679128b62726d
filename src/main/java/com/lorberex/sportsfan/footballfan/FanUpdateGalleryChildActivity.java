/*
 * Shows the images and videos of one media album in a grid and returns the file path of the one
 * tapped. The album comes from the "bucket_id" extra. A loader started in onCreate runs the
 * MediaStore query built in onCreateLoader, and the resulting cursor is swapped into
 * GalleryMediaAdapter when loading finishes and removed on reset. A tap reads the path from the
 * adapter's cursor and finishes with RESULT_OK and an "images" extra, which
 * FanUpdateGalleryActivity relays to its own caller.
 */
package com.lorberex.sportsfan.footballfan;

import android.app.LoaderManager;
import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;

import app.sportsfan.football.core.adapter.GalleryMediaAdapter;

public class FanUpdateGalleryChildActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener {
    public Context context;
    public GridView gridView;
    public String bucketId;
    public GalleryMediaAdapter cursorAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bucketId is read before initLoader below because onCreateLoader puts it into the query
        // arguments.
        bucketId =getIntent().getStringExtra("bucket_id");
        setContentView(R.layout.activity_gallerychild);
        context=this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
        gridView=(GridView)findViewById(R.id.gridView);
        // The adapter starts with no cursor; rows appear only after onLoadFinished supplies one.
        cursorAdapter=new GalleryMediaAdapter(context,null,0);
        gridView.setAdapter(cursorAdapter);
        gridView.setOnItemClickListener(this);
        // Loader id 0 with no arguments; the loader manager calls onCreateLoader and later
        // onLoadFinished on this activity.
        getLoaderManager().initLoader(0, null, this);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home){
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
    public void applyCursor(Cursor data){
        cursorAdapter.swapCursor(data);
    }
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Queries the Files collection of external storage so images and videos come back in one
        // cursor.
        Uri queryUri = MediaStore.Files.getContentUri("external");

        String[] projection = new String[]{MediaStore.Files.FileColumns._ID,
                MediaStore.Images.Media.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.SIZE, MediaStore.Video.Media.DURATION};

        // The three ? placeholders are filled in order by selectionArgs: image type, video type,
        // then the album id.
        String selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)"
                + " AND " + MediaStore.Files.FileColumns.BUCKET_ID + " =?"
                // Filter out files with no size.
                + " AND " + MediaStore.Files.FileColumns.SIZE + ">0";

        String[] selectionArgs = new String[]{
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
                bucketId};

        // Rows come back with the highest _ID first.
        return new CursorLoader(context, queryUri, projection, selection, selectionArgs,
                MediaStore.Files.FileColumns._ID + " DESC");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Cursor cursor= cursorAdapter.getCursor();
        // Moves the adapter's cursor to the tapped grid position before reading from it.
        cursor.moveToPosition(i);
        // DATA, included in the projection above, holds the file path; it is returned under the
        // "images" key that the parent reads.
        String imageUrl= cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
        Intent intent = new Intent();
        intent.putExtra("images", imageUrl);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        // The raw LoaderCallbacks type delivers the result as Object, so it is cast back to the
        // Cursor produced by the CursorLoader.
        applyCursor((Cursor) o);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // On reset the adapter drops its cursor and stops reading from the one the loader is
        // releasing.
        cursorAdapter.swapCursor(null);
    }
}
