/*
 * Shows device media from a MediaStore cursor as a grid of thumbnails with a video badge and a
 * selection overlay, and handles the contextual action mode for the selected items. The parent
 * SelectionCursorAdapter keeps the selection as ids, and getItemId returns the cursor position, so
 * each id here is a position. The send action reads the paths at the selected positions from the
 * owning GalleryChildActivity's adapter cursor and starts GalleryReviewActivity with them and the
 * chat details. The delete action only unselects items and clears the selection.
 */
package chat;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import chat.GalleryCallback;
import app.feed2.AppConstants;
import app.feed2.MimeUtils;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.GalleryChildActivity;
import com.lorberex.sportsfan.footballfan.GalleryReviewActivity;
import com.lorberex.sportsfan.footballfan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class GalleryCursorAdapter extends SelectionCursorAdapter {

    /**
     * Context used for Glide loads; the same one is given to the parent constructor.
     */
    public Context appContext;


    /**
     * Remembers the cursor last passed to bindView; it is null until the first bind.
     */
    public Cursor cursor;
    /**
     * This callback is also cast to GalleryChildActivity when sending, so the send action needs it
     * to be that activity.
     */
    public GalleryCallback callback;


    public GalleryCursorAdapter(GalleryCallback callback, Bundle savedInstanceState, Context context) {
        super(savedInstanceState, context);
        appContext = context;
        this.callback = callback;
        cursor = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public final Object getItem(int p1) {
        return this.cursor.moveToPosition(p1);
    }


    @Override
    public final View newView(Context context, Cursor cur, ViewGroup prnt) {
        View view = super.newView(context, cur, prnt);
        GalleryHolder g = new GalleryHolder();
        // Child views are looked up inside the container and cached in a GalleryHolder.
        g.container = (RelativeLayout) view.findViewById(R.id.imgHolderLayout);
        g.imageView = g.container.findViewById(com.lorberex.sportsfan.footballfan.R.id.imageView);
        g.selectionOverlay = (RelativeLayout) g.container.findViewById(R.id.selectionOverLayout);
        g.videoBadge = (ImageView) g.container.findViewById(R.id.imgVideoBadge);
        view.setTag(g);
        return g.container;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cur) {
        this.cursor = cur;
        GalleryHolder holder = (GalleryHolder) view.getTag();
        // The thumbnail is loaded from the file path in the DATA column, with a placeholder and
        // without the fade animation.
        Glide.with(appContext)
                .load(cur.getString(cur
                        .getColumnIndexOrThrow
                                (MediaStore.Images.Media.DATA)))
                .placeholder(2131099712)
                .dontAnimate()
                .into(holder.imageView);

        // The MIME type is guessed from the file path; a null result, or a type that contains
        // neither "image" nor "video", leaves the badge as it was.
        String mimeType = MimeUtils.getMimeTypeFromPath(cur.getString(cur
                .getColumnIndexOrThrow
                        (MediaStore.Images.Media.DATA)));

        if (mimeType != null) {
            if (mimeType.contains("image")) {
                holder.videoBadge.setVisibility(View.INVISIBLE);
            }
            if (mimeType.contains("video")) {
                holder.videoBadge.setVisibility(View.VISIBLE);
            }
        }


        // Selection is keyed by cursor position rather than by media id, which matches getItemId.
        long id = (cur.getPosition());
        if (selection.isSelected(id)) {
            holder.selectionOverlay.setVisibility(View.VISIBLE);
        } else {
            holder.selectionOverlay.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public final long getItemId(int position) {
        return position;
    }


    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.menu_send_fanstory) {
            GalleryChildActivity activity = (GalleryChildActivity) callback;
            // Copying through a HashSet drops duplicate ids, and a HashSet has no defined order,
            // so the paths follow set order rather than the order of selection.
            List<Long> selectedList = new ArrayList<Long>(new HashSet<Long>(activity.adapter.selection.selectedIds));
            ArrayList<String> paths = new ArrayList<String>();
            Cursor galleryCursor = activity.adapter.getCursor();
            int index = 0;
            for (Long id : selectedList) {
                // Each id is a cursor position, so it is narrowed back to int to move the cursor
                // there.
                galleryCursor.moveToPosition((int) id.longValue());
                paths.add(index, galleryCursor.getString(galleryCursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                index++;
            }
            Intent intent = new Intent(activity, GalleryReviewActivity.class);
            intent.putExtra("images", paths);
            intent.putExtra("title", activity.nickname);
            intent.putExtra("toolbarColorId", 2131099854);
            intent.putExtra("toolbarTitleColor", AppConstants.ThemeMode.BLACK);
            intent.putExtra("selectedImgPos", 0);
            intent.putExtra("bgColor", AppConstants.ThemeMode.WHITE);
            // The chat's recipient, nickname, chat type, share info and related team are passed on
            // under the same keys the other chat screens use.
            intent.putExtra("com.lorberex.sportsfan.footballfan.To", activity.recipient);
            intent.putExtra("com.lorberex.sportsfan.footballfan.Nickname", activity.nickname);
            intent.putExtra("com  .lorberex.sportsfan.footballfan.chattype", activity.chatType);
            intent.putExtra("com.lorberex.sportsfan.footballfan.shareinfo", activity.shareInfo);
            intent.putExtra("com.lorberex.sportsfan.footballfan.realtedteam", activity.relatedTeam);
            activity.startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.action_delete) {

            // Selected ids are de-duplicated and visited from highest to lowest, each one
            // unselected, and then the selection is cleared; no media is removed here.
            List<Long> removalList = new ArrayList<Long>(new HashSet<Long>(selection.selectedIds));
            Collections.sort(removalList, Collections.reverseOrder());
            for (long id : removalList) {
                selection.setSelected(id, false);
            }
            selection.clearSelection();
            return true;
        }
        // Returning false leaves menu items other than send and delete to default handling.
        return false;
    }


    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(2131689486, menu);
        // Returning true lets the action mode start with this menu.
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework that the menu was not changed.
        return false;
    }


    /**
     * Per-cell cache of the views that bindView updates.
     */
    public static final class GalleryHolder {
        public RelativeLayout container;
        public RelativeLayout selectionOverlay;
        public ImageView videoBadge;
        public ImageView imageView;

    }

}
