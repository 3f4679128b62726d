/*
 * Binds a footer item layout with the data binding framework. The table maps four view IDs to
 * slots 1 to 4, mapBindings fills a five-slot array from the root, and the constructor passes
 * those slots to the superclass. Dirty flags follow the same cycle as the other data bindings:
 * invalidateAll sets them, executeBindings clears them, and hasPendingBindings tests for non-zero.
 * setVariable accepts only variable id 2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.SearchUserBindingAdapter;

public final class ItemFooterBinding extends HeaderDataBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is left for the root LinearLayout, which the constructor reads separately.
    sViewsWithIds.put(2131363202, 1);
    sViewsWithIds.put(2131364538, 2);
    sViewsWithIds.put(2131364608, 3);
    sViewsWithIds.put(2131364679, 4);
  }
  public long mDirtyFlags = -1L;
  public ItemFooterBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(
      bindingComponent,
      root,
      ViewDataBinding.mapBindings(
        bindingComponent, root, 5, null, sViewsWithIds));
  }
  private ItemFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (LinearLayout) bindings[1]
        ,(TextView) bindings[2]
        ,(TextView) bindings[3]
        ,(View) bindings[4]
    );
    LinearLayout rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets bit 1 (value 2), which differs from the value ItemDetailBinding uses.
      mDirtyFlags = 2;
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
    // For id 2, a non-null value of another type throws ClassCastException here, while null passes
    // the cast.
    if (2 == variableId) {
      // the variable is only type-checked, never stored
      SearchUserBindingAdapter adapter = (SearchUserBindingAdapter) variable;
    }
    else {
      // Returning false tells the caller that this binding doesn't accept the given variable id.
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
      // Only clears the flags; no view is updated.
      mDirtyFlags = 0;
    }
  }
}
