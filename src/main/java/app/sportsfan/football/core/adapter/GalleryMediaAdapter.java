/*
 * CursorAdapter that draws one grid cell per MediaStore row: Glide loads the file at the row's
 * DATA path into the cell's image, and a badge marks videos. newView inflates the cell layout
 * once, and bindView refills it on every reuse.
 */
package app.sportsfan.football.core.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;

import app.feed2.MimeUtils;

/**
 * The image and video grid of one gallery bucket (FanUpdateGalleryChildActivity): a thumbnail per
 * row of the MediaStore cursor, with a play badge on videos.
 */
public class GalleryMediaAdapter extends CursorAdapter {

    public GalleryMediaAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.gallery_grid_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The cursor's projection must include the DATA column, or getColumnIndexOrThrow throws.
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
        // The placeholder color fills the cell while loading, and dontAnimate stops recycled cells
        // from fading in.
        Glide.with(context).load(path).placeholder(R.color.gallery_thumb_placeholder).dontAnimate()
                .into((ImageView) view.findViewById(R.id.imageView));
        // The type is taken from the path alone; a null result, e.g. a path with no known
        // extension, counts as not a video.
        String mimeType = MimeUtils.getMimeTypeFromPath(path);
        // INVISIBLE rather than GONE keeps the badge's space in the cell layout.
        view.findViewById(R.id.imgVideoBadge).setVisibility(mimeType != null && mimeType.contains("video") ? View.VISIBLE : View.INVISIBLE);
    }
}
