/*
 * Binds a detail layout of eighteen view slots. The public constructor has mapBindings find each
 * view whose id is in viewIdMap and store it at the mapped index. The private constructor then
 * hands those slots to DetailBaseBinding. mDirtyFlags records whether a rebind is owed:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under
 * this object's lock. executeBindings writes nothing to the views, so a rebind only resets the
 * flags.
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

import app.feed.NewsListAdapter;

import com.lorberex.sportsfan.footballfan.R;

public final class DetailsBinding extends DetailBaseBinding {
    public long mDirtyFlags;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Each entry maps a view id to its index in the array that mapBindings returns. Index 0 is
        // the root, so the mapped indexes run from 1 to 17.
        viewIdMap.put(2131363202, 1);
        viewIdMap.put(R.id.layout, 2);
        viewIdMap.put(2131363119, 3);
        viewIdMap.put(2131364580, 4);
        viewIdMap.put(2131364494, 5);
        viewIdMap.put(2131363239, 6);
        viewIdMap.put(2131364529, 7);
        viewIdMap.put(2131363115, 8);
        viewIdMap.put(2131362382, 9);
        viewIdMap.put(2131364477, 10);
        viewIdMap.put(2131363101, 11);
        viewIdMap.put(2131364682, 12);
        viewIdMap.put(2131364611, 13);
        viewIdMap.put(2131363150, 14);
        viewIdMap.put(2131364140, 15);
        viewIdMap.put(2131364572, 16);
        viewIdMap.put(2131363130, 17);
    }

    public DetailsBinding(@NonNull View view, @Nullable DataBindingComponent iComponet) {
        // The 18 is one more than the highest index in viewIdMap (17), so every mapped view has a
        // slot. Passing null means this layout has no included layouts.
        this(iComponet, view, ViewDataBinding.mapBindings(iComponet, view, 18, null, viewIdMap));
    }

    // Receives the views already looked up by mapBindings.
    private DetailsBinding(DataBindingComponent component, View view, Object[] objects) {
        // Each cast must match the view type stored at that index; a mismatch throws
        // ClassCastException when the binding is built.
        super(component, view, (ImageView) objects[8], (ImageView) objects[3], (LinearLayout) objects[1], (TextView) objects[10], (TextView) objects[5], (TextView) objects[7], (TextView) objects[4], (TextView) objects[13]);
        // Every bit set, but invalidateAll at the end of the constructor replaces it with 2.
        this.mDirtyFlags = -1;
        LinearLayout linearLayout2 = (LinearLayout) objects[9];
        ImageView imageView2 = (ImageView) objects[11];
        ImageView imageView3 = (ImageView) objects[17];
        ImageView imageView4 = (ImageView) objects[14];
        LinearLayout linearLayout3 = (LinearLayout) objects[2];
        LinearLayout linearLayout4 = (LinearLayout) objects[6];
        LinearLayout linearLayout5 = (LinearLayout) objects[15];
        TextView textView5 = (TextView) objects[16];
        LinearLayout linearLayout6 = (LinearLayout) objects[12];
        ((LinearLayout) objects[0]).setTag(null);
        setRootTag(view);
        // Sets the flags to 2 and requests a rebind, so the first executeBindings pass runs.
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
            // Any nonzero value, including the 2 set by invalidateAll, means a rebind is still
            // owed.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the only flag value this class ever sets.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        // No observed fields are reserved by the base class, so every change report returns false
        // and causes no rebind.
        switch (i) {
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object variable) {
        boolean z;
        switch (i) {
            // Id 2 accepts a NewsListAdapter; any other type throws ClassCastException at the
            // cast. The value is not stored, and true only tells the caller that the id is known.
            case 2:
                NewsListAdapter adapter = (NewsListAdapter) variable;
                z = true;
                break;
            default:
                z = false;
                break;
        }
        return z;
    }
}
