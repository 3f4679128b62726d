/*
 * Abstract base for a row: it holds two TextViews, an ImageView and a LinearLayout, which
 * subclasses look up and pass in the constructor's order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RowBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView subtitleView;

    public RowBaseBinding(Object bindingComponent, View view, TextView textView, ImageView imageView, LinearLayout linearLayout, TextView textView2) {
        // 0 observed local fields, which is why RowBinding's onFieldChange has no cases to handle.
        super(bindingComponent, view, 0);
        this.titleView = textView;
        this.iconView = imageView;
        this.contentLayout = linearLayout;
        this.subtitleView = textView2;
    }
}
