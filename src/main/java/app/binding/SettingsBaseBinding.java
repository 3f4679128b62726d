/*
 * Base data binding for the new-fan-update screen. The subclass supplies every view of the layout
 * positionally, forty-six in all. Only the included header binding, view23, is kept; the other
 * views are accepted without being stored. The field name backHeader is what subclass and screen
 * code use to reach the header.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;

/** Base of the binding of activity_new_fan_update_new; keeps the included back_header binding that the generated subclass tracks. */
public abstract class SettingsBaseBinding extends ViewDataBinding {
    public final ToolbarBindingBase backHeader;

    public SettingsBaseBinding(Object bindingComponent, View root,
            Switch view0,
            TextView view1,
            LinearLayout view2,
            LinearLayout view3,
            CardView view4,
            TextInputEditText view5,
            Switch view6,
            ImageView view7,
            ImageView view8,
            ImageView view9,
            ImageView view10,
            ImageView view11,
            ImageView view12,
            ImageView view13,
            ImageView view14,
            ImageView view15,
            ImageView view16,
            ImageView view17,
            ImageView view18,
            ImageView view19,
            RelativeLayout view20,
            RelativeLayout view21,
            LinearLayout view22,
            ToolbarBindingBase view23,
            RelativeLayout view24,
            RelativeLayout view25,
            RelativeLayout view26,
            LinearLayout view27,
            LinearLayout view28,
            LinearLayout view29,
            LinearLayout view30,
            LinearLayout view31,
            TextView view32,
            EditText view33,
            Switch view34,
            ProgressBar view35,
            TextView view36,
            RecyclerView view37,
            TextView view38,
            ImageView view39,
            TextView view40,
            TextView view41,
            TextView view42,
            TextView view43,
            TextInputEditText view44,
            TextView view45) {
        // one observed field: the included header binding (local field 0)
        super(bindingComponent, root, 1);
        // view23 is the only ToolbarBindingBase argument, so its position is checked at compile
        // time. The Switch, ImageView and LinearLayout arguments around it could be reordered
        // without any error.
        this.backHeader = view23;
    }
}
