/*
 * Binds a row layout of four slots. mapBindings puts the root at index 0 and the three mapped
 * views at indexes 1 to 3, and the constructor hands them to RowBaseBinding. invalidateAll sets
 * the flags to 2 and requests a rebind, executeBindings clears them without touching any view, and
 * hasPendingBindings reports whether they are nonzero. setVariable accepts an ItemAdapter under id
 * 2 without keeping it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.velvetia.ItemAdapter;

public final class RowBinding extends RowBaseBinding {
    public long mDirtyFlags;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363140, 1);
        viewIdMap.put(2131364538, 2);
        viewIdMap.put(2131362831, 3);
    }

    public RowBinding(@NonNull View view, @Nullable DataBindingComponent iComponet) {
        // 4 is the highest mapped index (3) plus one.
        this(iComponet, view, ViewDataBinding.mapBindings(iComponet, view, 4, null, viewIdMap));
    }

    // Receives the views already looked up by mapBindings.
    private RowBinding(DataBindingComponent component, View view, Object[] objects) {
        // The root at objects[0] becomes contentLayout, so the content layout and the root are the
        // same view. objects[3] becomes titleView and objects[2] becomes subtitleView.
        super(component, view, (TextView) objects[3], (ImageView) objects[1], (LinearLayout) objects[0], (TextView) objects[2]);
        // Replaced by 2 once invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1;
        ((LinearLayout) objects[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means the row was invalidated after the last executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        switch (i) {
            // RowBaseBinding reserves no local fields, so no change reports arrive that need
            // handling.
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object variable) {
        boolean z;
        switch (i) {
            case 2:
                // Any type other than ItemAdapter throws ClassCastException; the reference is
                // dropped after the cast.
                ItemAdapter adapter = (ItemAdapter) variable;
                z = true;
                break;
            default:
                z = false;
                break;
        }
        return z;
    }
}
