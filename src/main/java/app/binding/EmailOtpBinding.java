/*
 * Data binding for an email OTP screen whose root linear layout includes a toolbar header layout.
 * The static tables tell mapBindings where each view goes in an eight-slot array, and the
 * constructor hands those slots to PinEntryBinding. mDirtyFlags records pending work:
 * invalidateAll and header changes set bits, hasPendingBindings reads them, and executeBindings
 * clears them. executeBindings then only re-runs the header's bindings, since no view of this
 * layout gets a bound value. The activity variable is accepted but not stored.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lorberex.sportsfan.footballfan.ActivityEmailOTP;
import com.lorberex.sportsfan.footballfan.views.PinEditText;

public final class EmailOtpBinding extends PinEntryBinding {

    /**
     * Slot 0, the root, includes one layout, top_headerview, whose binding is placed in slot 1;
     * the last array gives the library the layout id for that include.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 through 7 of the bindings array that mapBindings returns.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4. Reads
     * and writes are guarded by synchronized(this).
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[] {"top_headerview"},
                new int[] {1},
                new int[] {2131558974});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364521, 2);
        sViewsWithIds.put(2131364500, 3);
        sViewsWithIds.put(2131364501, 4);
        sViewsWithIds.put(2131362641, 5);
        sViewsWithIds.put(2131362237, 6);
        sViewsWithIds.put(2131364631, 7);
    }

    public EmailOtpBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root layout, slot 1 the included header binding, and slots 3 to 7 are the
     * views this constructor passes to the superclass, as placed by sViewsWithIds.
     */
    private EmailOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (Button) bindings[6],
                (PinEditText) bindings[5],
                (ToolbarHeaderBinding) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[7]);
        // Links the included header binding to this one so that its rebinds are driven through
        // this binding.
        setContainedBinding(this.header);
        ((LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so the library can look it up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind; 0x1 is the header-changed bit set in onChangeHeader.
            mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A header with its own pending work also counts, even when this binding's flags are zero.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable id handled. A non-null value of another type throws
        // ClassCastException, while null passes the cast. Any other id returns false.
        if (1 == variableId) {
            // The activity variable is only type-checked; nothing is bound to it.
            ActivityEmailOTP activity = (ActivityEmailOTP) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0 is handled, and it is treated as the header binding; other ids
            // report no change.
            case 0 :
                return onChangeHeader((ToolbarHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(ToolbarHeaderBinding Header, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, telling the library a rebind is needed;
        // other field ids are ignored.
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
            // Flags are cleared before the header runs, so a change that arrives during that run
            // sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(header);
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the header's observers follow this screen's lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }
}
