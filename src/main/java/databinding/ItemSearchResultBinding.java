/*
 * Inflates one search result row and checks its three required children, throwing with the name of
 * the first one that is missing. Passing parent with attach false lets inflate build layout params
 * from it without adding the row; attaching is a separate step, done only on request.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberex.sportsfan.footballfan.R;

/**
 * View binding of item_search_result, the row of the post and NFT strips of the combined search
 * view (AllSearchPostsAdapter, AllSearchNftsAdapter): thumbnail, name and caption.
 */
public final class ItemSearchResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView captionText;

    public ItemSearchResultBinding(@NonNull LinearLayout itemLayout, @NonNull ImageView thumbnailImage,
                                   @NonNull TextView nameText, @NonNull TextView captionText) {
        this.itemLayout = itemLayout;
        this.thumbnailImage = thumbnailImage;
        this.nameText = nameText;
        this.captionText = captionText;
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_result, parent, false);
        // Attaching needs a non-null parent, or addView throws NullPointerException; it also
        // happens before the checks below, so a failed check leaves the row already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // id always names the lookup being tried, so the throw after the nested checks reports it:
        // if name_text is absent, id is R.id.name_text when control falls through.
        int id = R.id.thumbnail_image;
        ImageView thumbnailImage = ViewBindings.findChildViewById(root, id);
        if (thumbnailImage != null) {
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(root, id);
            if (nameText != null) {
                id = R.id.caption_text;
                TextView captionText = ViewBindings.findChildViewById(root, id);
                if (captionText != null) {
                    return new ItemSearchResultBinding((LinearLayout) root, thumbnailImage, nameText, captionText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return itemLayout;
    }
}
