/*
 * Binds a search screen whose root is a RelativeLayout, using mapBindings to collect 34 slots by
 * resource id. It passes 28 of them to ActivityUserSearchBinding in that class's constructor
 * order. It evaluates no expressions and observes no fields, so dirtyFlags is its only state:
 * invalidateAll sets it to 2 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;

public final class SearchActivityBinding extends ActivityUserSearchBinding {
    /**
     * Each id maps to one slot from 1 to 33, while the constructor reads the root from slot 0.
     */
    @Nullable

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 2.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131363401, 1);
        viewIdMap.put(2131363197, 2);
        viewIdMap.put(2131363089, 3);
        viewIdMap.put(2131363121, 4);
        viewIdMap.put(2131364580, 5);
        viewIdMap.put(2131363246, 6);
        viewIdMap.put(2131362645, 7);
        viewIdMap.put(2131363099, 8);
        viewIdMap.put(2131363188, 9);
        // Keyed by the R constant rather than a literal; both are plain int ids, and only the
        // value matters to the map.
        viewIdMap.put(R.id.scrollView, 10);
        viewIdMap.put(2131362478, 11);
        viewIdMap.put(2131362476, 12);
        viewIdMap.put(2131363396, 13);
        viewIdMap.put(2131364509, 14);
        viewIdMap.put(2131364553, 15);
        viewIdMap.put(2131364541, 16);
        viewIdMap.put(2131364539, 17);
        viewIdMap.put(2131364683, 18);
        viewIdMap.put(2131364630, 19);
        viewIdMap.put(2131363189, 20);
        viewIdMap.put(2131363196, 21);
        viewIdMap.put(2131364510, 22);
        viewIdMap.put(2131364045, 23);
        viewIdMap.put(2131363206, 24);
        viewIdMap.put(2131364554, 25);
        viewIdMap.put(2131364053, 26);
        viewIdMap.put(2131363205, 27);
        viewIdMap.put(2131364544, 28);
        viewIdMap.put(2131364052, 29);
        viewIdMap.put(2131363204, 30);
        viewIdMap.put(2131364540, 31);
        viewIdMap.put(2131364050, 32);
        viewIdMap.put(2131364046, 33);
    }

    public SearchActivityBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponents) {
        // The count of 34 is one past the largest slot (33). Adding a view means adding a map
        // entry and raising this count.
        this(bindingComponents, root, ViewDataBinding.mapBindings(bindingComponents, root, 34, null, viewIdMap));
    }

    private SearchActivityBinding(DataBindingComponent bindingComponents, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so slot 12 (a
        // CardView) comes first and slot 18 (a plain View) last. Each cast throws
        // ClassCastException if the layout holds another widget type at that id.
        super(bindingComponents, root, (CardView) bindings[12], (AppCompatAutoCompleteTextView) bindings[7], (ImageView) bindings[3], (ImageView) bindings[8], (ImageView) bindings[4], (LinearLayout) bindings[9], (LinearLayout) bindings[20],
                (LinearLayout) bindings[21], (LinearLayout) bindings[30], (LinearLayout) bindings[27], (LinearLayout) bindings[24], (LinearLayout) bindings[13], (RecyclerView) bindings[23], (RecyclerView) bindings[33], (RecyclerView) bindings[32],
                (RecyclerView) bindings[29], (RecyclerView) bindings[26], (TextView) bindings[14], (TextView) bindings[22], (TextView) bindings[17],
                (TextView) bindings[31], (TextView) bindings[16], (TextView) bindings[28], (TextView) bindings[19],
                (TextView) bindings[15], (TextView) bindings[25], (TextView) bindings[5], (View) bindings[18]);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Construction ends with dirtyFlags at 2 and a rebind requested.
        this.invalidateAll();
    }

    public final void executeBindings() {
        synchronized (this) {
            // A pass only clears the flags, since nothing is evaluated.
            this.dirtyFlags = 0L;
        }

    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Example: right after construction this returns true. After one executeBindings it
            // returns false until invalidateAll runs again.
            return this.dirtyFlags != 0L;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The flag is written before requestRebind, so the scheduled pass finds it set.
        this.requestRebind();
    }

    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Only variable id 1 is handled. A null passes the cast, while an object of another type
        // throws ClassCastException.
        if (1 == variableId) {

            variable = (UserSearchActivity) variable;
        } else {
            handled = false;
        }
        return handled;
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, no field change marks this binding dirty.
        return false;
    }
}
