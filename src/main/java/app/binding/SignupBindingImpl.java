/*
 * Binds the signup form's view tree, including an included header layout, into the typed fields of
 * ProfileFormBindingBase. mapBindings fills a 22-slot array, using sIncludes for the header in
 * slot 1 and sViewsWithIds for the form views. The constructor casts each slot into its field and
 * registers the header as a contained binding. Invalidation, pending checks, lifecycle owner and
 * execution are passed on to the header. Bit 0x1 of mDirtyFlags marks a header replacement and 0x4
 * marks a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorberex.sportsfan.footballfan.SignupActivity;
import com.lorberex.sportsfan.footballfan.country.CountryCodePicker;

public final class SignupBindingImpl extends ProfileFormBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    // View ids mapped to their slots in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 22 slots as mapBindings. setIncludes on index 0 declares one include
        // inside the root view, stored in slot 1 and inflated from the given layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0
            , new String[] {"top_headerview"}
            , new int[] {1}
            , new int[] {2131558974});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363724, 2);
        sViewsWithIds.put(2131364531, 3);
        sViewsWithIds.put(2131363040, 4);
        sViewsWithIds.put(2131362649, 5);
        sViewsWithIds.put(2131363038, 6);
        sViewsWithIds.put(2131362642, 7);
        sViewsWithIds.put(2131363037, 8);
        sViewsWithIds.put(2131362640, 9);
        sViewsWithIds.put(2131363033, 10);
        sViewsWithIds.put(2131362635, 11);
        sViewsWithIds.put(2131362296, 12);
        sViewsWithIds.put(2131363036, 13);
        sViewsWithIds.put(2131362639, 14);
        sViewsWithIds.put(2131363039, 15);
        sViewsWithIds.put(2131362644, 16);
        sViewsWithIds.put(2131364566, 17);
        sViewsWithIds.put(2131364577, 18);
        sViewsWithIds.put(2131362235, 19);
        sViewsWithIds.put(2131364466, 20);
        sViewsWithIds.put(2131364573, 21);
    }

    public SignupBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 22 is one more than the highest slot in the tables (21).
        this(root, bindingComponent, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type its id holds in the layout; a mismatch throws
     * ClassCastException, and an id absent from the inflated layout leaves its field null.
     */
    private SignupBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[19]
            , (CountryCodePicker) bindings[12]
            , (TextInputEditText) bindings[11]
            , (TextInputEditText) bindings[14]
            , (TextInputEditText) bindings[9]
            , (TextInputEditText) bindings[7]
            , (TextInputEditText) bindings[16]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[10]
            , (TextInputLayout) bindings[13]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[15]
            , (TextInputLayout) bindings[4]
            , (ToolbarHeaderBinding) bindings[1]
            , (ScrollView) bindings[2]
            , (TextView) bindings[17]
            , (TextView) bindings[21]
            , (TextView) bindings[18]
            );
        // Must run after super has assigned header; it ties the included binding into this
        // binding's rebind cycle.
        setContainedBinding(header);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits, and the header is invalidated too so both refresh in
                // the next pass.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header keeps the whole form pending even when its own flags are
        // zero.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled; a value that is not a SignupActivity throws
        // ClassCastException, and other ids return false.
        if (1 == variableId) {
            SignupActivity controller = (SignupActivity) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included header on the same lifecycle as the form.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header binding; every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onFieldChangeHeader((ToolbarHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true asks the base class to rebind, and bit 0x1 records that the header changed.
     * Example: flags 0x4 with fieldId 0 become 0x5 and the call returns true; any other fieldId
     * leaves 0x4 and returns false.
     */
    private boolean onFieldChangeHeader(ToolbarHeaderBinding Header, int fieldId) {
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
            // Cleared under the lock before the header runs, so an invalidation that arrives
            // meanwhile marks the form dirty again.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings within this pass.
        executeBindingsOn(header);
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows the flags to 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The override has an empty body, so calling bindFormViews on this binding does nothing.
     */
    @Override
    public final void bindFormViews() {

    }
}
