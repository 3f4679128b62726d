/*
 * Abstract data binding base that holds four views shared by item layouts: an icon, a content
 * layout and two text views. It registers no observable fields, so subclasses such as
 * CardItemBinding4 supply only views and their own flag handling.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends ViewDataBinding {
    public static final int defaultIndex = 0;
    @NonNull

    public final TextView subtitleText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout contentLayout;

    public ItemBindingBase(
            Object bindingComponents,
            View root,
            ImageView firstImg,
            LinearLayout layoutInfo,
            TextView txtCigUsersName,
            TextView txtCigMsg) {
        // The 0 tells ViewDataBinding there are no local fields to observe, so subclasses have
        // nothing to handle in onFieldChange.
        super(bindingComponents, root, 0);
        this.iconView = firstImg;
        this.contentLayout = layoutInfo;
        this.titleText = txtCigUsersName;
        this.subtitleText = txtCigMsg;
    }
}
