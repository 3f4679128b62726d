/*
 * Concrete home binding built from a mapped view array. The public constructor collects thirteen
 * id-matched views plus the tagged app bar into fourteen slots, and the private constructor casts
 * them into the base fields. A dirty-flag field tracks pending rebinds: invalidateAll sets it,
 * executeBindings clears it without touching any view, and setVariable accepts only variable id 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.lorberex.sportsfan.footballfan.MainActivity;

public final class HomeBindingImpl extends HomeBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys map to slots 1 to 13, and slot 0 holds the AppBarLayout found by its tag, which
        // gives the size 14 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363111, 1);
        sViewsWithIds.put(2131363110, 2);
        sViewsWithIds.put(2131363209, 3);
        sViewsWithIds.put(2131364655, 4);
        sViewsWithIds.put(2131363195, 5);
        sViewsWithIds.put(2131362727, 6);
        sViewsWithIds.put(2131362726, 7);
        sViewsWithIds.put(2131363109, 8);
        sViewsWithIds.put(2131363198, 9);
        sViewsWithIds.put(2131364469, 10);
        sViewsWithIds.put(2131364580, 11);
        sViewsWithIds.put(2131363626, 12);
        sViewsWithIds.put(2131362811, 13);
    }

    public HomeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 7 becomes leftIcon, slot 6 becomes
        // titleText and slot 0 becomes appBar. If a slot's view does not match its cast,
        // construction throws ClassCastException.
        super(bindingComponent, root
            , (ImageView) bindings[7]
            , (TextView) bindings[6]
            , (ImageView) bindings[13]
            , (AppBarLayout) bindings[0]
            , (ImageView) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[9]
            , (LinearLayout) bindings[3]
            , (Spinner) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            );
        // Clears the tag that mapBindings read from the app bar; setRootTag then links this
        // binding to the root view.
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a rebind as pending, and executeBindings resets the flag
                // to 0.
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
        // Only id 1 is accepted, and its value is cast to MainActivity. A non-null object of
        // another type throws ClassCastException, while any other id returns false.
        if (1 == variableId) {
            MainActivity activity = (MainActivity) variable;
        }
        else {
            variableSet = false;
        }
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
