/*
 * Binds a layout whose root is a Toolbar, collecting four views by resource id with mapBindings.
 * It passes them to ToolbarBindingBase as two icons, the toolbar and a title. It evaluates no
 * expressions and observes nothing, so dirtyFlags is its only state: invalidateAll sets it to 2,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;

public final class FanUpdateBinding extends ToolbarBindingBase {
    /**
     * Ids map to slots 1 to 3, while slot 0 holds the root Toolbar.
     */
    @Nullable

   public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131363089, 1);
        viewIdMap.put(2131363121, 2);
        viewIdMap.put(2131364580, 3);
    }

    public FanUpdateBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // The count of 4 is one past the largest slot in viewIdMap (3). Adding a view needs both a
        // map entry and a larger count.
        this(view, component, ViewDataBinding.mapBindings(component, view, 4, null, viewIdMap));
    }

    private FanUpdateBinding(View view, DataBindingComponent component, Object[] bindings) {
        // Slot 1 becomes leftIcon, slot 2 rightIcon, slot 0 toolbar and slot 3 titleText.
        super(component, view, (ImageView) bindings[1], (ImageView) bindings[2], (Toolbar) bindings[0], (TextView) bindings[3]);
        // toolbar is the root view here, so this clears the root's binding tag.
        this.toolbar.setTag(null);

        this.setRootTag(view);
        this.invalidateAll();
    }

    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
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
        boolean handled = true;
        // Only variable id 1 is accepted. A null passes the cast, and any other type throws
        // ClassCastException.
        if (1 == variableId) {

            variable = (NewFanUpdateActivity) variable;
        } else {
            handled = false;
        }
        return handled;
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since the base is built with zero observed fields.
        return false;
    }
}
