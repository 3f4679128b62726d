/*
 * Abstract data-binding base for a list item row with two images, a content layout and a label. It
 * observes no fields and offers a static inflate that lets the data-binding library create the
 * concrete binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {
    public ItemBinding(Object _bindingComponent, View _root, ImageView somerings, ImageView ImageView3, LinearLayout ImageView2, TextView RelativeLayout) {
        // Zero observed local fields, so nothing in this row reports changes to the binding.
        super(_bindingComponent, _root, 0);
        this.iconStart=somerings;
        this.iconEnd=ImageView3;
        this.contentLayout=ImageView2;
        this.label=RelativeLayout;
    }

    public static final int INCLUDE_INDEX = 0;
    @NonNull
    public final ImageView iconStart;
    @NonNull
    public final ImageView iconEnd;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView label;

    /** Inflates item_multi_image_list, which DataBinderMapperImpl binds to ItemSearchBinding. */
    @NonNull
    public static ItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passing null as the component makes the library use its default data-binding component.
        // The generic result is cast to ItemBinding, so a binding of another class fails with
        // ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorberex.sportsfan.footballfan.R.layout.item_multi_image_list, root, attachToRoot, null);
    }
}
