/*
 * Concrete FormBinding for a layout with one included header. mapBindings fills twelve slots, with
 * slot 1 holding the header's own binding, and the constructor passes the slots to FormBinding and
 * registers the header as a contained binding. invalidateAll, hasPendingBindings, executeBindings
 * and setLifecycleOwner first handle this binding's flags and then forward to the header, so the
 * two act as one unit. onFieldChange sets bit 1 when the header reports a change, and variable id
 * 1 accepts a MobileActivity.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorberex.sportsfan.footballfan.MobileActivity;

public final class MobileFormBinding extends FormBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public long mDirtyFlags;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Sized to the same 12 slots given to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        // Under the root at slot 0, the include tagged "top_headerview" fills slot 1 with a
        // binding for the given layout id.
        includedLayouts.setIncludes(0, new String[]{"top_headerview"}, new int[]{1}, new int[]{2131558974});
        viewIdMap = new SparseIntArray();
        // Plain views take indexes 2 to 11, because 0 is the root and 1 is the header.
        viewIdMap.put(2131364531, 2);
        viewIdMap.put(2131363045, 3);
        viewIdMap.put(2131362649, 4);
        viewIdMap.put(2131363047, 5);
        viewIdMap.put(2131362642, 6);
        viewIdMap.put(2131364518, 7);
        viewIdMap.put(2131364517, 8);
        viewIdMap.put(2131362232, 9);
        viewIdMap.put(2131364498, 10);
        viewIdMap.put(2131364568, 11);
    }

    public MobileFormBinding(@NonNull View view, @Nullable DataBindingComponent iComponet) {
        // 12 is the highest index (11) plus one.
        this(iComponet, view, ViewDataBinding.mapBindings(iComponet, view, 12, includedLayouts, viewIdMap));
    }

    // Receives the views already looked up by mapBindings.
    private MobileFormBinding(DataBindingComponent component, View view, Object[] objects) {
        // objects[1] is a binding, not a view, because mapBindings creates bindings for included
        // layouts.
        super(component, view, (Button) objects[9], (TextInputEditText) objects[6], (TextInputEditText) objects[4], (TextInputLayout) objects[3], (TextInputLayout) objects[5], (ToolbarHeaderBinding) objects[1], (RelativeLayout) objects[0], (TextView) objects[8], (TextView) objects[7], (TextView) objects[11]);
        this.mDirtyFlags = -1;
        TextView textView2 = (TextView) objects[10];
        TextView textView = (TextView) objects[2];
        // Registers the header as a child binding so its rebinds run with this one.
        setContainedBinding(topHeader);
        ((RelativeLayout) objects[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the header is rebound; a change that arrives afterwards
            // sets a bit again and causes another pass.
            this.mDirtyFlags = 0;
        }
        // Runs the header's own pending bindings.
        ViewDataBinding.executeBindingsOn(topHeader);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the header owes a rebind; the header is asked
        // outside the lock.
        if (topHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 1 is taken by header changes in onFieldChange, so a full invalidation uses the
            // separate value 4.
            this.mDirtyFlags = 4;
        }
        // The header is invalidated too, so a full rebind refreshes both bindings.
        topHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        switch (i) {
            // Local field 0 is the header slot reserved by FormBinding. Property id 0 ORs bit 1
            // into the flags and returns true, which schedules a rebind; any other property is
            // ignored.
            case 0:
                ToolbarHeaderBinding header = (ToolbarHeaderBinding) object;
                switch (i2) {
                    case 0:
                        synchronized (this) {
                            this.mDirtyFlags = this.mDirtyFlags | 1;
                        }
                        return true;
                    default:
                        return false;
                }
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The header gets the same lifecycle owner, so any lifecycle-aware data it observes
        // follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        topHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object variable) {
        boolean z;
        switch (i) {
            // Id 1 accepts a MobileActivity; another type throws ClassCastException. The value is
            // not stored.
            case 1:
                MobileActivity activity = (MobileActivity) variable;
                z = true;
                break;
            default:
                z = false;
                break;
        }
        return z;
    }
}
