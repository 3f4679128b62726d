/*
 * Abstract base for a toolbar header layout holding an image, the Toolbar and a title text view.
 * It reserves no observable local fields, and a concrete subclass supplies the three views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView textView;

    public ToolbarHeaderBinding(Object _bindingComponent, View _root, ImageView imageView, Toolbar toolbar,
                                TextView textView) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.textView = textView;
    }
}
