/*
 * Connects an inflated view tree to PreviewBindingBase. An id table places the views into an
 * 11-slot array, and three of them go to the base constructor. The root ConstraintLayout sits in
 * slot 0 and has its tag cleared, and this binding is recorded on the root view. Rebinding is only
 * a flag: invalidateAll raises it, executeBindings clears it, and no variables or observable
 * fields are kept.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class CardItemBinding2
  extends PreviewBindingBase
{
  /**
   * Filled once in the static block. Keys are view ids and values are slot indices 1 to 10.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    localSparseIntArray.put(2131362273, 1);
    sViewsWithIds.put(2131363073, 2);
    sViewsWithIds.put(2131363780, 3);
    sViewsWithIds.put(2131361823, 4);
    sViewsWithIds.put(2131364022, 5);
    sViewsWithIds.put(2131364543, 6);
    sViewsWithIds.put(2131363618, 7);
    sViewsWithIds.put(2131364021, 8);
    sViewsWithIds.put(2131364542, 9);
    sViewsWithIds.put(2131363617, 10);
  }
  
  public CardItemBinding2(@NonNull View paramView, @Nullable DataBindingComponent paramDataBindingComponent)
  {
    // Eleven slots: the root at 0 plus the ten mapped ids. An id that is not found in the tree
    // leaves its slot null.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 11, null, sViewsWithIds));
  }
  
  private CardItemBinding2(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Slots 4 and 3 are passed as ImageViews and slot 9 as a TextView, in the base constructor's
    // parameter order. The other mapped slots are not kept by this class.
    super(paramDataBindingComponent, paramView, (ImageView)paramArrayOfObject[4], (ImageView)paramArrayOfObject[3], (TextView)paramArrayOfObject[9]);
    ((ConstraintLayout)paramArrayOfObject[0]).setTag(null);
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
   * The flag is written while the lock is held, and requestRebind runs after the lock is released.
   */
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 1L;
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
    // Accepts every variable id and stores nothing.
    return true;
  }
}
