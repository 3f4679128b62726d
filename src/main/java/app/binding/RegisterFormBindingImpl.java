/*
 * Concrete binding for a registration form. mapBindings gathers twenty-five id-matched views plus
 * a tagged LinearLayout into twenty-six slots. The private constructor casts twenty of them into
 * the RegisterFormBindingBase fields in that base's parameter order. A dirty flag, set by
 * invalidateAll and cleared by executeBindings, is the only state; no variable or observable field
 * is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorberex.sportsfan.footballfan.country.CountryCodePicker;

public final class RegisterFormBindingImpl extends RegisterFormBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-five keys fill slots 1 to 25, and slot 0 is left for the root LinearLayout found
        // by its tag, which gives the array size 26 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363197, 1);
        sViewsWithIds.put(2131363089, 2);
        sViewsWithIds.put(2131364580, 3);
        sViewsWithIds.put(2131362288, 4);
        sViewsWithIds.put(2131364531, 5);
        sViewsWithIds.put(2131362293, 6);
        sViewsWithIds.put(2131362630, 7);
        sViewsWithIds.put(2131363026, 8);
        sViewsWithIds.put(2131362623, 9);
        sViewsWithIds.put(2131363027, 10);
        sViewsWithIds.put(2131362624, 11);
        sViewsWithIds.put(2131363028, 12);
        sViewsWithIds.put(2131362625, 13);
        sViewsWithIds.put(2131362289, 14);
        sViewsWithIds.put(2131362626, 15);
        sViewsWithIds.put(2131362294, 16);
        sViewsWithIds.put(2131362631, 17);
        sViewsWithIds.put(2131362290, 18);
        sViewsWithIds.put(2131362627, 19);
        sViewsWithIds.put(2131362291, 20);
        sViewsWithIds.put(2131362628, 21);
        sViewsWithIds.put(2131362440, 22);
        sViewsWithIds.put(2131362292, 23);
        sViewsWithIds.put(2131362629, 24);
        sViewsWithIds.put(2131362234, 25);
    }

    public RegisterFormBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }
    private RegisterFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the first is the Button
        // in slot 25 and the last is the TextView in slot 3. Nine TextInputEditText casts and
        // seven TextInputLayout casts sit side by side, so a wrong slot number of the same type
        // would compile and wire the wrong view.
        super(bindingComponent, root
            , (Button) bindings[25]
            , (TextInputLayout) bindings[14]
            , (TextInputLayout) bindings[18]
            , (TextInputLayout) bindings[20]
            , (TextInputLayout) bindings[23]
            , (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[16]
            , (CountryCodePicker) bindings[22]
            , (TextInputEditText) bindings[9]
            , (TextInputEditText) bindings[11]
            , (TextInputEditText) bindings[13]
            , (TextInputEditText) bindings[15]
            , (TextInputEditText) bindings[19]
            , (TextInputEditText) bindings[21]
            , (TextInputEditText) bindings[24]
            , (TextInputEditText) bindings[7]
            , (TextInputEditText) bindings[17]
            , (TextInputLayout) bindings[8]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        // type checks for views the base binding does not hold
        ScrollView scrollView = (ScrollView) bindings[4];
        // Slots 10 and 12 also hold TextInputLayouts, but the base has no field for them. These
        // casts therefore affect construction only if those views change type.
        TextInputLayout firstExtraLayout = (TextInputLayout) bindings[10];
        TextInputLayout secondExtraLayout = (TextInputLayout) bindings[12];
        Toolbar toolbar = (Toolbar) bindings[1];
        TextView labelView = (TextView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a rebind as pending, and hasPendingBindings stays true
                // until executeBindings resets the flag to 0.
                mDirtyFlags = 0x1L;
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
        // Every variable id is accepted and reported as set, but nothing is stored, so setting a
        // variable has no effect on this binding.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
