/*
 * Binds a detail item layout through the data binding framework. The static table maps view
 * resource IDs to slots in an object array, which mapBindings fills from the inflated root. The
 * private constructor hands chosen slots to the superclass and clears the root's tag. mDirtyFlags
 * tracks pending work: invalidateAll sets it and requests a rebind, hasPendingBindings reports
 * whether it is non-zero, and executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ItemDetailBinding extends ItemDetailBindingBase {
  /**
   * Keys are view resource IDs and values are indexes into the bindings array. Indexes run from 1
   * to 22, because slot 0 is used for the root LinearLayout.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363306, 1);
    sViewsWithIds.put(2131362273, 2);
    sViewsWithIds.put(2131363124, 3);
    sViewsWithIds.put(2131363333, 4);
    sViewsWithIds.put(2131363315, 5);
    sViewsWithIds.put(2131364560, 6);
    sViewsWithIds.put(2131363320, 7);
    sViewsWithIds.put(2131364574, 8);
    sViewsWithIds.put(2131364556, 9);
    sViewsWithIds.put(2131364497, 10);
    sViewsWithIds.put(2131364547, 11);
    sViewsWithIds.put(2131364546, 12);
    sViewsWithIds.put(2131364513, 13);
    sViewsWithIds.put(2131363317, 14);
    sViewsWithIds.put(2131363310, 15);
    sViewsWithIds.put(2131364534, 16);
    sViewsWithIds.put(2131363312, 17);
    sViewsWithIds.put(2131364545, 18);
    sViewsWithIds.put(2131363314, 19);
    sViewsWithIds.put(2131364592, 20);
    sViewsWithIds.put(2131363072, 21);
    sViewsWithIds.put(2131364667, 22);
  }
  /**
   * Starts as -1, so every bit is set until the constructor's invalidateAll narrows it to 1.
   */
  public long mDirtyFlags = -1L;
  /**
   * Allocates 23 slots, one more than the highest index in sViewsWithIds, so index 22 fits. Null
   * is passed because this layout has no included layouts.
   */
  public ItemDetailBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(
      bindingComponent,
      root,
      ViewDataBinding.mapBindings(
        bindingComponent, root, 23, null, sViewsWithIds));
  }
  private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the class of the view stored in that slot; a mismatch throws
    // ClassCastException while the binding is being built.
    super(bindingComponent, root,
        (CardView) bindings[2]
        ,(TextView) bindings[21]
        ,(ImageView) bindings[3]
        ,(LinearLayout) bindings[15]
        ,(LinearLayout) bindings[19]
        ,(LinearLayout) bindings[5]
        ,(LinearLayout) bindings[7]
        ,(TextView) bindings[10]
        ,(TextView) bindings[13]
        ,(TextView) bindings[18]
        ,(TextView) bindings[12]
        ,(TextView) bindings[11]
        ,(TextView) bindings[9]
        ,(TextView) bindings[6]
        ,(TextView) bindings[8]
        ,(TextView) bindings[20]
        ,(View) bindings[22]
    );
    // Slot 0 holds the layout's root view; clearing its tag leaves it free for setRootTag on the
    // next line.
    LinearLayout rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a first rebind as soon as it is constructed.
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs the flags, so the value is always exactly 1 after this call.
      mDirtyFlags = 1;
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
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public final void executeBindings() {
    // Clearing the flags is the only work done, so hasPendingBindings returns false until the next
    // invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
