/*
 * Holds direct references to the six views of a content row, so callers reach them without
 * lookups; the constructor takes the views already found, and getRoot hands back the constraint
 * layout that contains them all.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of the main screen's content row: three images over two panels. */
public final class ContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final RelativeLayout firstPanel;
    @NonNull
    public final RelativeLayout secondPanel;

    /**
     * All six views are supplied by the caller and stored as they are; nothing here checks that
     * they sit inside rootLayout.
     */
    public ContentBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage, @NonNull RelativeLayout firstPanel, @NonNull RelativeLayout secondPanel) {
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
