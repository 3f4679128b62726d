/*
 * Connects a three-slot view tree to ImageLinearBindingBase. Slot 0 is the root LinearLayout, and
 * slots 1 and 2 come from the id table as the icon and title. It accepts a FanListAdapter as
 * variable 2 and stores nothing, and rebinding only toggles mDirtyFlags.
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

import app.feed.FanListAdapter;

public final class ImageLinearBinding
  extends ImageLinearBindingBase
{
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(2131363140, 1);
    sViewsWithIds.put(2131364538, 2);
  }
  
  public ImageLinearBinding(@NonNull View paramView, @Nullable DataBindingComponent paramDataBindingComponent)
  {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 3, null, sViewsWithIds));
  }
  
  private ImageLinearBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Slot 0 becomes containerLayout, so the tag cleared on the next line is the root's.
    super(paramDataBindingComponent, paramView, (ImageView)paramArrayOfObject[1], (LinearLayout)paramArrayOfObject[0], (TextView)paramArrayOfObject[2]);
    this.containerLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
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
  
  /**
   * Sets the dirty flag to 2 while holding the lock, then schedules a rebind after releasing it.
   */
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
    // Only variable id 2 is accepted. setVariable(2, adapter) returns true and setVariable(1, x)
    // returns false. A non-null value of another type throws ClassCastException at the cast.
    if (2 != paramInt) {
      bool = false;
    } else {
      FanListAdapter presenter = (FanListAdapter)paramObject;
      bool = true;
    }
    return bool;
  }
}
