/*
 * Base data binding for the cart-detail item. The constructor takes the layout's seventeen views
 * in positional order, forwards only the binding component and root to the superclass, and keeps
 * none of the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/** Base of the binding of marketplace_item_cart_detail (no expressions, no bound fields read). */
public abstract class ItemDetailBindingBase extends ViewDataBinding {
    public ItemDetailBindingBase(Object bindingComponent, View root,
            CardView view0,
            TextView view1,
            ImageView view2,
            LinearLayout view3,
            LinearLayout view4,
            LinearLayout view5,
            LinearLayout view6,
            TextView view7,
            TextView view8,
            TextView view9,
            TextView view10,
            TextView view11,
            TextView view12,
            TextView view13,
            TextView view14,
            TextView view15,
            View view16) {
        // Zero observed fields, so no observable data is watched.
        super(bindingComponent, root, 0);
    }
}
