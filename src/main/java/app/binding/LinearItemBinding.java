/*
 * Connects a five-slot view tree to LinearItemBindingBase. Slot 0 is the root LinearLayout, and
 * slots 1 to 4 come from the id table as an icon and three TextViews. The binding accepts a
 * FanResultAdapter as variable 2 without storing it. Pending work is a single flag that
 * invalidateAll raises and executeBindings clears.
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

import app.feed.FanResultAdapter;

public final class LinearItemBinding
  extends LinearItemBindingBase
{
  /**
   * Keys are view ids and values are slot indices 1 to 4. The same ids can appear in other tables,
   * because each table is searched only within its own view tree.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(2131363143, 1);
    sViewsWithIds.put(2131364538, 2);
    sViewsWithIds.put(2131364608, 3);
    sViewsWithIds.put(2131364515, 4);
  }
  
  public LinearItemBinding(@NonNull View paramView, @Nullable DataBindingComponent paramDataBindingComponent)
  {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 5, null, sViewsWithIds));
  }
  
  private LinearItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Slot 1 is the icon, slot 0 the root container, and slots 4, 2 and 3 the three TextViews, in
    // base parameter order. Swapping those TextView indices would still compile but would bind the
    // wrong views.
    super(paramDataBindingComponent, paramView, (ImageView)paramArrayOfObject[1], (LinearLayout)paramArrayOfObject[0], (TextView)paramArrayOfObject[4], (TextView)paramArrayOfObject[2], (TextView)paramArrayOfObject[3]);
    this.containerLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  /**
   * Clears the flag while holding the lock and writes to no view. After this call,
   * hasPendingBindings returns false until the next invalidateAll.
   */
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Returns false for every field id, so no observed change leads to a rebind.
    return false;
  }
  
  @Override
  public final boolean setVariable(int paramInt, @Nullable Object paramObject)
  {
    boolean bool;
    // Only variable id 2 is accepted. setVariable(2, adapter) returns true and any other id
    // returns false. A non-null value that is not a FanResultAdapter throws ClassCastException.
    if (2 != paramInt) {
      bool = false;
    } else {
      FanResultAdapter presenter = (FanResultAdapter)paramObject;
      bool = true;
    }
    return bool;
  }
}
