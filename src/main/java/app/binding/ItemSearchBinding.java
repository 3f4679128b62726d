/*
 * Binds an item layout whose root is a LinearLayout, using mapBindings to gather seven view slots
 * by resource id and passing four of them to ItemBinding. There are no expressions or observed
 * fields, so dirtyFlags alone tracks pending work. invalidateAll sets it to 2 and schedules a
 * rebind, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import chat.GalleryAdapter;

public final class ItemSearchBinding extends ItemBinding {
    /**
     * Ids map to slots 1 to 6, and the constructor reads the root LinearLayout from slot 0.
     */
    @Nullable

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131363202, 1);
        viewIdMap.put(2131363113, 2);
        viewIdMap.put(2131363203, 3);
        viewIdMap.put(2131363120, 4);
        viewIdMap.put(2131364536, 5);
        viewIdMap.put(2131363114, 6);
    }

    public ItemSearchBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponents) {
        // The count of 7 is one past the largest slot in viewIdMap (6).
        this(bindingComponents, root, ViewDataBinding.mapBindings(bindingComponents, root, 7, null, viewIdMap));
    }

    private ItemSearchBinding(DataBindingComponent bindingComponents, View root, Object[] bindings) {
        // Slots 2 and 6 go in as ImageViews, slot 3 as a LinearLayout and slot 5 as a TextView, in
        // the order ItemBinding's constructor expects. A different widget type at any of those ids
        // throws ClassCastException.
        super(bindingComponents, root, (ImageView) bindings[2], (ImageView) bindings[6], (LinearLayout) bindings[3], (TextView) bindings[5]);
        ImageView iconImage = (ImageView) bindings[2];
        ImageView secondImage = (ImageView) bindings[6];
        ImageView thirdImage = (ImageView) bindings[4];
        RelativeLayout itemLayout = (RelativeLayout) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Construction ends with dirtyFlags at 2 and a rebind requested.
        this.invalidateAll();
    }

    public final void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, a pass only resets the flags to 0.
            this.dirtyFlags = 0L;
        }

    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads dirtyFlags under the same lock as every write in this class, so a concurrent
            // invalidateAll is seen either fully or not at all.
            return this.dirtyFlags != 0L;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        if (2 == variableId) {
            // Accepts only variable id 2. A null passes the cast, and any other type throws
            // ClassCastException.
            GalleryAdapter adapter = (GalleryAdapter) variable;
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never dirty this binding.
        return false;
    }
}
