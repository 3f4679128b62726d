/*
 * Binds an image slider screen. mapBindings fills four slots from the root and three ids, and the
 * constructor passes the page indicator, image and ViewPager to PagerBindingBase. No observable
 * fields are registered, so mDirtyFlags only tracks the full-invalidation bit 0x2 that
 * invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;
import com.viewpagerindicator.CirclePageIndicator;

public final class MultipleImageSliderBindingImpl extends PagerBindingBase  {

    // View ids mapped to their slots in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout and has no entry here; the three ids fill slots 1 to 3,
        // which is why mapBindings is told there are 4 slots.
        sViewsWithIds.put(2131363089, 1);
        sViewsWithIds.put(2131363847, 2);
        sViewsWithIds.put(2131363006, 3);
    }

    public MultipleImageSliderBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private MultipleImageSliderBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The order of the casts must match the parameter order of PagerBindingBase's constructor:
        // indicator from slot 3, image from slot 1, pager from slot 2.
        super(bindingComponent, root
            , (CirclePageIndicator) bindings[3]
            , (ImageView) bindings[1]
            , (ViewPager) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Only id 3 is accepted; other ids return false, and a value that is not a
        // MultipleImageSliderActivity throws ClassCastException.
        if (3 == variableId) {
            MultipleImageSliderActivity controller = (MultipleImageSliderActivity) variable;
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
            // Only clears the flags; no view is written during a rebind.
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows the flags to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The override has an empty body, so calling refreshViews on this binding has no effect.
     */
    @Override
    public final void refreshViews() {

    }
}
