/*
 * Abstract data-binding base that exposes a header's divider, subtitle and title views, with
 * DEFAULT_VALUE fixed at zero.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderDataBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    static {
        DEFAULT_VALUE = 0;
    }

    public HeaderDataBinding(Object _bindingComponent, View _root,
            LinearLayout bottomHolder, TextView leftTitle, TextView nameTxt, View showMore) {
        super(_bindingComponent, _root, 0);
        // The parameters map by position: showMore becomes divider, leftTitle subtitle and nameTxt
        // title, while bottomHolder is not kept.
        this.divider = showMore;
        this.subtitle = leftTitle;
        this.title = nameTxt;
    }
}
