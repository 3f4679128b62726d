/*
 * Abstract data binding base for layouts built around a Toolbar. It holds the toolbar, a title and
 * left and right icons for subclasses such as FanUpdateBinding, and observes no local fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {

    @NonNull

    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final Toolbar toolbar;
    @NonNull

    public final TextView titleText;


    public ToolbarBindingBase(
            Object dataBindingComponent,
            View view,
            ImageView imageVw,
            ImageView imageVw1,
            Toolbar toolbar,
            TextView txtVw) {
        // The 0 means no local fields are observed, so subclass onFieldChange has nothing to
        // handle.
        super(dataBindingComponent, view, 0);
        // The first image argument becomes leftIcon and the second becomes rightIcon.
        this.leftIcon = imageVw;
        this.rightIcon = imageVw1;
        this.toolbar = toolbar;
        this.titleText = txtVw;
    }
}
