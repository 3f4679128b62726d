/*
 * Binds a list-item layout whose root is a LinearLayout. It uses the data binding library's
 * mapBindings to gather views by resource id into an indexed array, then hands four of them to
 * ItemBindingBase. It evaluates no expressions and observes no fields, so dirtyFlags is its only
 * state. invalidateAll sets a bit and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.AllSearchPostsAdapter;

public final class CardItemBinding4 extends ItemBindingBase {
    /**
     * Maps each view resource id to its slot in the array that mapBindings returns. No id maps to
     * slot 0; the constructor reads the root from that slot.
     */
    @Nullable

   public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * All bits are set at construction, and the constructor's invalidateAll at once replaces them
     * with 2.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131362273, 1);
        viewIdMap.put(2131363113, 2);
        viewIdMap.put(2131364021, 3);
        viewIdMap.put(2131364542, 4);
        viewIdMap.put(2131363617, 5);
        viewIdMap.put(2131364538, 6);
        viewIdMap.put(2131364578, 7);
    }

    public CardItemBinding4(@NonNull View view, @Nullable DataBindingComponent component) {
        // The count of 8 must exceed the largest slot in viewIdMap (7), because each id is written
        // straight into that slot of the array.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, viewIdMap));
    }

    private CardItemBinding4(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 2 becomes iconView, slot 0 contentLayout, slot 6 titleText and slot 7 subtitleText.
        // Each cast throws ClassCastException if the layout holds a different widget type at that
        // id.
        super(component, view, (ImageView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[7]);
        CardView card = (CardView) bindings[1];
        ImageView iconImage = (ImageView) bindings[2];
        LinearLayout rootLayout = (LinearLayout) bindings[0];
        ImageView sideImage = (ImageView) bindings[5];
        RelativeLayout infoLayout = (RelativeLayout) bindings[3];
        TextView nameText = (TextView) bindings[6];
        TextView detailText = (TextView) bindings[4];
        // Clears the binding tag by which mapBindings located the root view.
        this.contentLayout.setTag(null);
        this.setRootTag(view);
        // Marks the binding dirty (dirtyFlags 2) and requests a rebind, so hasPendingBindings
        // stays true until the first executeBindings.
        this.invalidateAll();
    }

    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the flags, and
            // hasPendingBindings then returns false.
            this.dirtyFlags = 0L;
        }

    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Example: flags of 0 after a pass become 2, and the next hasPendingBindings returns
            // true. The flag is written before requestRebind so the scheduled pass finds it set.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        if (2 == variableId) {
            // Only variable id 2 is accepted. A null passes the cast, while an object of another
            // type throws ClassCastException.
            AllSearchPostsAdapter adapter = (AllSearchPostsAdapter) variable;
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks this binding dirty.
        return false;
    }
}
