/*
 * Second step of the gallery flow: shows the images and videos of one album in a grid and opens
 * GalleryReviewActivity for a tapped item. onCreate reads the chat extras and the album id, wires
 * the adapter's ActionModeSelection to the grid, and starts loader 0. onCreateLoader queries
 * MediaStore for that album, and onLoadFinished and onLoaderReset swap the resulting cursor into
 * the adapter. Like GalleryActivity, it keeps a static instance so the review screen can finish it
 * after sending.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import chat.GalleryCallback;
import chat.ActionModeSelection;
import chat.GalleryCursorAdapter;
import enums.EnumOrdinals;
import app.feed2.AppConstants;

import java.util.ArrayList;
import java.util.Objects;

public class GalleryChildActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener, GalleryCallback {
    public GridView gridView;
    public GalleryCursorAdapter adapter;
    public String recipient;
    public String nickname;
    public int chatType;
    public int shareInfo;
    public int relatedTeam;
    /**
     * Value of the "albumid" extra set by GalleryActivity; it becomes the bucket_id in the media
     * query.
     */
    public String albumId;
    @SuppressLint("StaticFieldLeak")
    public static GalleryChildActivity instance;

    public GalleryChildActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.recipient = this.getIntent().getStringExtra("com.lorberex.sportsfan.footballfan.To");
        this.nickname = this.getIntent().getStringExtra("com.lorberex.sportsfan.footballfan.Nickname");
        this.chatType = this.getIntent().getIntExtra("com  .lorberex.sportsfan.footballfan.chattype", 0);
        this.shareInfo = this.getIntent().getIntExtra("com.lorberex.sportsfan.footballfan.shareinfo", 0);
        this.relatedTeam = this.getIntent().getIntExtra("com.lorberex.sportsfan.footballfan.realtedteam", 0);
        this.albumId = this.getIntent().getStringExtra("albumid");
        this.setContentView(R.layout.activity_gallery_album);
        instance = this;
        if(this.nickname != null) {
            Objects.requireNonNull(this.getSupportActionBar()).setTitle("Send to " + this.nickname);
        } else {
            Objects.requireNonNull(this.getSupportActionBar()).setTitle("Send to " + this.recipient.split("@")[0]);
        }

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        this.gridView = (GridView)this.findViewById(R.id.grid);
        // The adapter is built from savedInstanceState and gets this activity as its gallery
        // callback.
        this.adapter = new GalleryCursorAdapter(this, savedInstanceState, this);
        // attach the selection handler to the grid
        GridView grid = this.gridView;
        // Clicks and long clicks on the grid go to the selection object rather than this activity,
        // and the grid shows the selection's adapter, not this.adapter directly.
        ActionModeSelection selectionMode = this.adapter.selection;
        selectionMode.listView = grid;
        // A grid inside a ListActivity is rejected before any listener is attached.
        if(grid.getContext() instanceof ListActivity) {
            throw new RuntimeException("ListView cannot belong to an activity which subclasses ListActivity");
        }
        grid.setOnItemLongClickListener(selectionMode);
        grid.setOnItemClickListener(selectionMode);
        grid.setAdapter(selectionMode.adapter);
        // These styled attributes are read only to fill in a choice mode when none has been set,
        // and they are recycled right after.
        TypedArray attributes = selectionMode.listView.getContext().obtainStyledAttributes(null, R.styleable.SelectionAdapter, 2130969695, 2132083106);
        // A choiceMode of 0 counts as unset. It is then taken from attribute index 0, defaulting
        // to 0, mapped through EnumOrdinals.values(2).
        if(selectionMode.choiceMode == 0) {
            int modeIndex = attributes.getInt(0, 0);
            selectionMode.choiceMode = EnumOrdinals.values(2)[modeIndex];
        }
        attributes.recycle();
        // If the selection already holds ids when the grid is attached, the action mode and the
        // checked cells are brought in line with them.
        if(!selectionMode.selectedIds.isEmpty()) {
            selectionMode.updateActionMode();
            selectionMode.refreshCheckedViews();
        }
        // Selection events reach this activity through GalleryCallback from here on.
        this.adapter.selection.callback = this;
        // Starts loader id 0 with no arguments; the framework then calls onCreateLoader and later
        // onLoadFinished with the cursor.
        this.getLoaderManager().initLoader(0, (Bundle)null, this);
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        Uri mediaUri = MediaStore.Files.getContentUri("external");
        String[] projection = new String[]{"_id", "_data", "_display_name", "mime_type", "_size", "duration"};
        // Keeps rows whose media_type is either of the first two selectionArgs, whose bucket_id is
        // this album's id, and whose size is above zero; the newest _id comes first.
        String selection = "(media_type=? OR media_type=?) AND bucket_id =? AND _size>0";
        String orderBy = "_id DESC";
        String[] selectionArgs = new String[]{"1", "3", this.albumId};
        return new CursorLoader(this, mediaUri, projection, selection, selectionArgs, orderBy);
    }

    @Override
    @SuppressLint("Range")
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = this.adapter.getCursor();
        // The cursor is moved to the tapped position so that _data reads that row's file path.
        cursor.moveToPosition(position);
        ArrayList<String> selectedImages = new ArrayList();
        // The tapped cell is also marked in the selection.
        this.adapter.selection.setSelected(position, true);
        String filename = cursor.getString(cursor.getColumnIndex("_data"));
        // A single path goes at index 0, and selectedImgPos 0 opens the review on it.
        selectedImages.add(0, filename);
        Intent intent = new Intent(this, GalleryReviewActivity.class);
        intent.putExtra("images", selectedImages);
        intent.putExtra("title", this.nickname);
        intent.putExtra("toolbarColorId", R.color.colorPrimary);
        intent.putExtra("toolbarTitleColor", AppConstants.ThemeMode.WHITE);
        intent.putExtra("selectedImgPos", 0);
        // A WHITE bgColor makes the review screen paint its root layout white.
        intent.putExtra("bgColor", AppConstants.ThemeMode.WHITE);
        // The chat extras go on under the same keys, so the review screen can send to the same
        // chat.
        intent.putExtra("com.lorberex.sportsfan.footballfan.To", this.recipient);
        intent.putExtra("com.lorberex.sportsfan.footballfan.shareinfo", this.shareInfo);
        intent.putExtra("com.lorberex.sportsfan.footballfan.Nickname", this.nickname);
        intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", this.chatType);
        intent.putExtra("com.lorberex.sportsfan.footballfan.realtedteam", this.relatedTeam);
        this.startActivity(intent);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor)data;
        this.adapter.swapCursor(cursor);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // Passing null detaches the old cursor when the loader is reset.
        this.adapter.swapCursor((Cursor)null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == 16908332) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
