/*
 * Binds the main screen's inflated view tree to typed fields. mapBindings walks the root and fills
 * a 48-slot array using the id-to-slot table. The private constructor hands slots 1 and 47 to
 * ContainerBinding, binds the included view in slot 2 when it exists, and tags the root. Rebinding
 * is driven by mDirtyFlags: invalidateAll sets one bit and requests a rebind, hasPendingBindings
 * reports any set bit, and executeBindings clears the bits without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.velvetia.ActivityHolder;

public final class ActivityMainBinding extends ContainerBinding  {

    // View ids mapped to their slots in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 have no entry here; the constructor reads them as ConstraintLayouts that
        // mapBindings finds by their binding tags, which is why their tags are cleared afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362438, 2);
        sViewsWithIds.put(2131364385, 3);
        sViewsWithIds.put(2131364661, 4);
        sViewsWithIds.put(2131363184, 5);
        sViewsWithIds.put(2131362562, 6);
        sViewsWithIds.put(2131362810, 7);
        sViewsWithIds.put(2131363624, 8);
        sViewsWithIds.put(2131364281, 9);
        sViewsWithIds.put(2131364280, 10);
        sViewsWithIds.put(2131363179, 11);
        sViewsWithIds.put(2131363169, 12);
        sViewsWithIds.put(2131363178, 13);
        sViewsWithIds.put(2131362273, 14);
        sViewsWithIds.put(2131363073, 15);
        sViewsWithIds.put(2131364653, 16);
        sViewsWithIds.put(2131362379, 17);
        sViewsWithIds.put(2131364166, 18);
        sViewsWithIds.put(2131364696, 19);
        sViewsWithIds.put(2131364697, 20);
        sViewsWithIds.put(2131364698, 21);
        sViewsWithIds.put(2131364699, 22);
        sViewsWithIds.put(2131364700, 23);
        sViewsWithIds.put(2131364701, 24);
        sViewsWithIds.put(2131364702, 25);
        sViewsWithIds.put(2131364703, 26);
        sViewsWithIds.put(2131364704, 27);
        sViewsWithIds.put(2131364705, 28);
        sViewsWithIds.put(2131364706, 29);
        sViewsWithIds.put(2131364707, 30);
        sViewsWithIds.put(2131364708, 31);
        sViewsWithIds.put(2131364709, 32);
        sViewsWithIds.put(2131364710, 33);
        sViewsWithIds.put(2131364711, 34);
        sViewsWithIds.put(2131364712, 35);
        sViewsWithIds.put(2131364713, 36);
        sViewsWithIds.put(2131363065, 37);
        sViewsWithIds.put(2131364673, 38);
        sViewsWithIds.put(2131364020, 39);
        sViewsWithIds.put(2131364564, 40);
        sViewsWithIds.put(2131363783, 41);
        sViewsWithIds.put(2131363782, 42);
        sViewsWithIds.put(2131363784, 43);
        sViewsWithIds.put(2131363167, 44);
        sViewsWithIds.put(2131362195, 45);
        sViewsWithIds.put(2131363311, 46);
        sViewsWithIds.put(2131364132, 47);
    }

    public ActivityMainBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The 48 must be one more than the highest slot in sViewsWithIds (47), or mapBindings
        // would have no room for the last view.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 48, null, sViewsWithIds));
    }
    /**
     * Slot indices must match the table: slot 1 becomes constraintLayout and slot 47 becomes view,
     * and a view absent from the inflated layout leaves its slot null.
     */
    private ActivityMainBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[1]
            , (View) bindings[47]
            );
        // The included layout in slot 2 is bound only when it is present
        Object includedView = bindings[2];
        if (includedView != null) {
            IncludedViewBinding.bind((View) includedView);
        }
        // Clearing the binding tags on the tagged views and then calling setRootTag records this
        // object on the root, so a later lookup of the binding for this root finds it.
        constraintLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last so that the first requested rebind sees every field already assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the single bit this binding uses for a full invalidation; any non-zero
                // value makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; a value that is not an ActivityHolder throws
        // ClassCastException, and any other id returns false so the caller learns the variable is
        // not part of this layout.
        if (2 == variableId) {
            ActivityHolder controller = (ActivityHolder) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty or
        // schedules a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll ends the pending state; no view is
            // written during the pass.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
