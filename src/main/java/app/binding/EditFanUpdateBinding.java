/*
 * Base data binding for the edit-fan-update screen. The constructor receives every view of the
 * layout in a fixed positional order, 34 in all, but it stores only the included header binding.
 * The other 33 views are accepted and not kept here. The generated subclass reaches the header
 * through that field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;

/** Base of the binding of activity_edit_fanupdate; keeps the included back_header binding that the generated subclass tracks. */
public abstract class EditFanUpdateBinding extends ViewDataBinding {
    public final ToolbarBindingBase toolbar;

    public EditFanUpdateBinding(Object bindingComponent, View root,
            Switch view0,
            TextInputEditText view1,
            ImageView view2,
            ImageView view3,
            ImageView view4,
            ImageView view5,
            ImageView view6,
            ImageView view7,
            ImageView view8,
            ImageView view9,
            ImageView view10,
            ImageView view11,
            ImageView view12,
            ImageView view13,
            ImageView view14,
            RelativeLayout view15,
            RelativeLayout view16,
            LinearLayout view17,
            ToolbarBindingBase view18,
            RelativeLayout view19,
            RelativeLayout view20,
            RelativeLayout view21,
            LinearLayout view22,
            LinearLayout view23,
            LinearLayout view24,
            ProgressBar view25,
            TextView view26,
            RecyclerView view27,
            ImageView view28,
            TextView view29,
            TextView view30,
            TextView view31,
            TextInputEditText view32,
            TextView view33) {
        // one observed field: the included header binding (local field 0)
        super(bindingComponent, root, 1);
        // view18 is the only ToolbarBindingBase argument, so a shift in the argument list is
        // caught at compile time for this field. The Switch, ImageView and layout arguments around
        // it would not be caught that way.
        this.toolbar = view18;
    }
}
