/*
 * Connects an inflated layout to ButtonCardBindingBase. mapBindings walks the view tree using the
 * id table below, and the constructor casts the views it finds into the base's button, card, edit
 * text and input layout fields. Rebinding is tracked only through mDirtyFlags: executeBindings
 * clears it without writing to any view, and no variable or observable field is kept.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ButtonCardBinding
  extends ButtonCardBindingBase
{
  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the root, so
   * the values run from 1 to 5.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Nonzero means a rebind is pending. invalidateAll sets it to 1 and executeBindings resets it to
   * 0.
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(2131364018, 1);
    sViewsWithIds.put(2131363038, 2);
    sViewsWithIds.put(2131362642, 3);
    sViewsWithIds.put(2131362230, 4);
    sViewsWithIds.put(2131362476, 5);
  }
  
  public ButtonCardBinding(@NonNull View paramView, @Nullable DataBindingComponent paramDataBindingComponent)
  {
    // Six slots: the root at 0 plus the five mapped ids.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 6, null, sViewsWithIds));
  }
  
  private ButtonCardBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Slots 4, 5, 3 and 2 are passed in the base constructor's parameter order, and slot 1 is not
    // kept. A view of another type in any of those slots throws ClassCastException here.
    super(paramDataBindingComponent, paramView, (Button)paramArrayOfObject[4], (CardView)paramArrayOfObject[5], (TextInputEditText)paramArrayOfObject[3], (TextInputLayout)paramArrayOfObject[2]);
    ((RelativeLayout)paramArrayOfObject[0]).setTag(null);
    setRootTag(paramView);
    // Marks the binding dirty and schedules its first rebind.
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
    // Reports every variable id as handled but stores nothing.
    return true;
  }
}
