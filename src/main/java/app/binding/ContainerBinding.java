/*
 * Base binding for layouts with a ConstraintLayout and one more view. It reserves zero observable
 * local fields in ViewDataBinding and stores the two views its subclass passes in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final View view;

    public ContainerBinding(Object _bindingComponent, View _root, ConstraintLayout constraintLayout, View view) {
        super(_bindingComponent, _root, 0);
        this.constraintLayout = constraintLayout;
        this.view = view;
    }
}
