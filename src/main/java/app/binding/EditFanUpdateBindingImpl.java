/*
 * Binds the edit screen's view tree, including an included toolbar layout, into the typed fields
 * of EditFanUpdateBinding. mapBindings fills a 44-slot array, using sIncludes for the included
 * layout in slot 1 and sViewsWithIds for the rest. The constructor then casts each slot into its
 * field and registers the toolbar as a contained binding. Invalidation, pending checks, lifecycle
 * owner and execution are all passed on to the toolbar, so parent and child stay in step. Bit 0x1
 * of mDirtyFlags marks a toolbar replacement and 0x4 marks a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.R;
import com.google.android.material.textfield.TextInputEditText;
import com.lorberex.sportsfan.footballfan.EditFanUpdateActivity;

public final class EditFanUpdateBindingImpl extends EditFanUpdateBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    // View ids mapped to their slots in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 44 slots as mapBindings. setIncludes on index 0 declares one include
        // inside the root view, stored in slot 1 and inflated from the given layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(44);
        sIncludes.setIncludes(0
            , new String[] {"back_header"}
            , new int[] {1}
            , new int[] {2131558539});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364551, 2);
        sViewsWithIds.put(2131364609, 3);
        sViewsWithIds.put(2131364552, 4);
        sViewsWithIds.put(2131364274, 5);
        sViewsWithIds.put(2131364275, 6);
        sViewsWithIds.put(2131364276, 7);
        sViewsWithIds.put(2131363135, 8);
        sViewsWithIds.put(2131363136, 9);
        sViewsWithIds.put(2131362409, 10);
        sViewsWithIds.put(2131362586, 11);
        sViewsWithIds.put(2131362424, 12);
        sViewsWithIds.put(2131362405, 13);
        sViewsWithIds.put(2131362404, 14);
        sViewsWithIds.put(2131364357, 15);
        sViewsWithIds.put(2131364360, 16);
        sViewsWithIds.put(2131363048, 17);
        sViewsWithIds.put(2131364580, 18);
        sViewsWithIds.put(2131363212, 19);
        sViewsWithIds.put(2131363210, 20);
        sViewsWithIds.put(2131363144, 21);
        sViewsWithIds.put(2131363145, 22);
        sViewsWithIds.put(2131363147, 23);
        sViewsWithIds.put(2131363211, 24);
        sViewsWithIds.put(2131363148, 25);
        sViewsWithIds.put(2131363330, 26);
        sViewsWithIds.put(2131363146, 27);
        sViewsWithIds.put(2131363149, 28);
        sViewsWithIds.put(2131363192, 29);
        sViewsWithIds.put(2131363190, 30);
        sViewsWithIds.put(2131363081, 31);
        sViewsWithIds.put(2131363083, 32);
        sViewsWithIds.put(2131363191, 33);
        sViewsWithIds.put(2131363086, 34);
        sViewsWithIds.put(2131363281, 35);
        sViewsWithIds.put(2131363082, 36);
        sViewsWithIds.put(2131363087, 37);
        sViewsWithIds.put(2131363977, 38);
        sViewsWithIds.put(2131363207, 39);
        sViewsWithIds.put(2131363951, 40);
        sViewsWithIds.put(2131363957, 41);
        sViewsWithIds.put(R.id.message, 42);
        sViewsWithIds.put(2131363958, 43);
    }

    public EditFanUpdateBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 44 is one more than the highest slot in the tables (43).
        this(root, bindingComponent, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type found at that slot's id, or a ClassCastException is
     * thrown; slots whose ids are absent from the inflated layout arrive as null.
     */
    private EditFanUpdateBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (Switch) bindings[14]
            , (TextInputEditText) bindings[11]
            , (ImageView) bindings[31]
            , (ImageView) bindings[36]
            , (ImageView) bindings[32]
            , (ImageView) bindings[34]
            , (ImageView) bindings[37]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[21]
            , (ImageView) bindings[22]
            , (ImageView) bindings[27]
            , (ImageView) bindings[23]
            , (ImageView) bindings[25]
            , (ImageView) bindings[28]
            , (RelativeLayout) bindings[30]
            , (RelativeLayout) bindings[33]
            , (LinearLayout) bindings[29]
            , (ToolbarBindingBase) bindings[1]
            , (RelativeLayout) bindings[39]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[24]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[26]
            , (ProgressBar) bindings[40]
            , (TextView) bindings[41]
            , (RecyclerView) bindings[38]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextInputEditText) bindings[18]
            , (TextView) bindings[3]
            );
        // Must run after super has assigned toolbar; it ties the included binding into this
        // binding's rebind cycle.
        setContainedBinding(toolbar);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any earlier bits rather than adding to them, and the toolbar
                // is invalidated as well so its views refresh in the same pass.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while the toolbar has pending work, even when its own flags
        // are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled; a value of another type throws ClassCastException, and
        // other ids return false.
        if (1 == variableId) {
            EditFanUpdateActivity controller = (EditFanUpdateActivity) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the included toolbar observing the same lifecycle as this
        // binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar binding; no other local field is registered, so
        // every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onFieldChangeToolbar((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class to schedule a rebind, and bit 0x1 records why. Example:
     * fieldId 0 turns flags 0x0 into 0x1 and returns true; fieldId 5 leaves the flags unchanged
     * and returns false.
     */
    private boolean onFieldChangeToolbar(ToolbarBindingBase Toolbar, int fieldId) {
        // Field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the toolbar's pass, so an invalidation that
            // arrives during that pass marks this binding dirty again.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this binding's pass.
        executeBindingsOn(toolbar);
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows the flags to 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
