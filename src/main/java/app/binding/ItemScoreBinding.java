/*
 * Binds a score item layout with the data binding framework. mapBindings fills a six-slot array,
 * and the constructor passes slots 0 to 5 to the superclass, including slot 0, the root itself, as
 * a LinearLayout. Dirty flags cycle the same way as in the other data bindings, and setVariable
 * accepts only variable id 2.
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

import app.feed.FanResultAdapter;

public final class ItemScoreBinding extends FollowItemBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Entries fill slots 1 to 5; slot 0 is the root view, which mapBindings stores there without
    // needing an entry.
    sViewsWithIds.put(2131363143, 1);
    sViewsWithIds.put(2131364538, 2);
    sViewsWithIds.put(2131364608, 3);
    sViewsWithIds.put(2131364515, 4);
    sViewsWithIds.put(2131364667, 5);
  }
  public long mDirtyFlags = -1L;
  public ItemScoreBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(
      bindingComponent,
      root,
      ViewDataBinding.mapBindings(
        bindingComponent, root, 6, null, sViewsWithIds));
  }
  private ItemScoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 goes in as the second superclass argument, so one of the superclass's view fields
    // refers to the root view itself.
    super(bindingComponent, root,
        (ImageView) bindings[1]
        ,(LinearLayout) bindings[0]
        ,(TextView) bindings[4]
        ,(TextView) bindings[2]
        ,(TextView) bindings[3]
        ,(View) bindings[5]
    );
    // profileLayout is inherited from the superclass, and its tag is cleared before setRootTag
    // tags the root.
    profileLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets the flags to exactly 2, marking all bindings dirty before requestRebind.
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
    // For id 2, any non-null value that is not a FanResultAdapter throws ClassCastException here.
    if (2 == variableId) {
      // the variable is only type-checked, never stored
      FanResultAdapter adapter = (FanResultAdapter) variable;
    }
    else {
      // Any other id is rejected, so the caller can tell the variable wasn't taken.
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
}
