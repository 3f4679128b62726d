/*
 * Abstract data binding base for the main screen. It holds a root container, an icon, a list
 * container, a title and three nested bindings: a header row, the included home binding and a
 * content row. Subclasses build all of these before calling the constructor, which declares one
 * observed local field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainContentBinding2 extends ViewDataBinding {
    public static final int defaultIndex = 0;

    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final HeaderRowBinding headerBinding;
    @NonNull
    public final HomeBindingBase includedBinding;
    @NonNull
    public final ContentBinding contentBinding;
    @NonNull
    public final TextView titleText;

    public MainContentBinding2(
            Object dataBindingComponent,
            View view,
            HeaderRowBinding headerBinding,
            ContentBinding contentBinding,
            RelativeLayout rootContainer,
            HomeBindingBase includedBinding,
            ImageView iconImg,
            RelativeLayout containerLayout,
            LinearLayout contentLayout,
            TextView txtVw) {
        // The 1 reserves one local field for observing, which MainActivityBinding.onFieldChange
        // handles as field 0.
        super(dataBindingComponent, view, 1);
        this.headerBinding = headerBinding;
        this.contentBinding = contentBinding;
        // rootContainer is the view passed in, not necessarily the binding's root.
        // MainActivityBinding passes slot 1, not slot 0.
        this.rootContainer = rootContainer;
        this.includedBinding = includedBinding;
        this.icon = iconImg;
        this.containerLayout = containerLayout;
        // The parameter named contentLayout is stored as listContainer.
        this.listContainer = contentLayout;
        this.titleText = txtVw;
    }
}
