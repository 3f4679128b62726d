/*
 * Connects a 64-slot view tree to NewProfileBindingBase. mapBindings places each view whose id is
 * listed in the table into its numbered slot, and the constructor casts the slots into the base's
 * many fields. It accepts a NewProfileActivity as variable 1 without storing it. executeBindings
 * writes no view values and only clears the dirty flag that invalidateAll set, and no observable
 * field is watched.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.country.CountryCodePicker;
import com.lorberex.sportsfan.footballfan.emojinew.EmojiTextView;

public final class NewProfileBinding
  extends NewProfileBindingBase
{
  /**
   * Maps 63 view ids to slots 1 to 63. Some keys are written as R.id constants and the rest as raw
   * id values, and both are looked up the same way.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  /**
   * Nonzero means a rebind is pending. The constructor's invalidateAll sets it to 2, and
   * executeBindings resets it to 0.
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    // The table is filled during class initialisation, so it is complete before any constructor
    // passes it to mapBindings.
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    localSparseIntArray.put(com.lorberex.sportsfan.footballfan.R.id.toolbar, 1);
    sViewsWithIds.put(2131363089, 2);
    sViewsWithIds.put(2131363116, 3);
    sViewsWithIds.put(2131364580, 4);
    sViewsWithIds.put(com.lorberex.sportsfan.footballfan.R.id.scrollView, 5);
    sViewsWithIds.put(2131363249, 6);
    sViewsWithIds.put(com.lorberex.sportsfan.footballfan.R.id.view, 7);
    sViewsWithIds.put(2131362274, 8);
    sViewsWithIds.put(2131363250, 9);
    sViewsWithIds.put(2131364538, 10);
    sViewsWithIds.put(2131364608, 11);
    sViewsWithIds.put(2131362805, 12);
    sViewsWithIds.put(2131363911, 13);
    sViewsWithIds.put(2131363778, 14);
    sViewsWithIds.put(2131362808, 15);
    sViewsWithIds.put(2131362806, 16);
    sViewsWithIds.put(2131363912, 17);
    sViewsWithIds.put(2131363781, 18);
    sViewsWithIds.put(2131362809, 19);
    sViewsWithIds.put(2131364019, 20);
    sViewsWithIds.put(2131364028, 21);
    sViewsWithIds.put(2131364613, 22);
    sViewsWithIds.put(2131364612, 23);
    sViewsWithIds.put(2131364519, 24);
    sViewsWithIds.put(2131363335, 25);
    sViewsWithIds.put(2131363290, 26);
    sViewsWithIds.put(2131363098, 27);
    sViewsWithIds.put(2131363319, 28);
    sViewsWithIds.put(2131363130, 29);
    sViewsWithIds.put(2131363323, 30);
    sViewsWithIds.put(2131363137, 31);
    sViewsWithIds.put(2131364478, 32);
    sViewsWithIds.put(2131364593, 33);
    sViewsWithIds.put(2131364668, 34);
    sViewsWithIds.put(2131363199, 35);
    sViewsWithIds.put(2131363987, 36);
    sViewsWithIds.put(2131363061, 37);
    sViewsWithIds.put(2131363988, 38);
    sViewsWithIds.put(2131363230, 39);
    sViewsWithIds.put(2131363037, 40);
    sViewsWithIds.put(2131362640, 41);
    sViewsWithIds.put(2131363033, 42);
    sViewsWithIds.put(2131362635, 43);
    sViewsWithIds.put(2131362296, 44);
    sViewsWithIds.put(2131363036, 45);
    sViewsWithIds.put(2131362639, 46);
    sViewsWithIds.put(2131363208, 47);
    sViewsWithIds.put(2131364121, 48);
    sViewsWithIds.put(2131364289, 49);
    sViewsWithIds.put(2131363721, 50);
    sViewsWithIds.put(2131364117, 51);
    sViewsWithIds.put(2131363044, 52);
    sViewsWithIds.put(2131362178, 53);
    sViewsWithIds.put(2131364065, 54);
    sViewsWithIds.put(2131364018, 55);
    sViewsWithIds.put(2131364023, 56);
    sViewsWithIds.put(2131362100, 57);
    sViewsWithIds.put(2131362588, 58);
    sViewsWithIds.put(2131363304, 59);
    sViewsWithIds.put(2131362461, 60);
    sViewsWithIds.put(2131364486, 61);
    sViewsWithIds.put(2131363316, 62);
    sViewsWithIds.put(2131364563, 63);
  }
  
  public NewProfileBinding(@NonNull View paramView, @Nullable DataBindingComponent paramDataBindingComponent)
  {
    // Sixty-four slots: the root at 0 plus the 63 mapped ids. An id that is missing from the
    // inflated tree leaves its slot null, and that null passes through the cast unchanged.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 64, null, sViewsWithIds));
  }
  
  private NewProfileBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Each slot is cast to the type the base constructor expects, and the arguments follow the
    // base's parameter order rather than slot order. For example, slot 57 is the second argument
    // and slot 7 the last. Some slots, such as 1, 6, 8 and 9, are not passed. A slot holding a
    // view of a different type throws ClassCastException here.
    super(paramDataBindingComponent, paramView, (RelativeLayout)paramArrayOfObject[0], (ImageView)paramArrayOfObject[57], (TextInputEditText)paramArrayOfObject[53], (CountryCodePicker)paramArrayOfObject[44], (ImageView)paramArrayOfObject[60], (ImageView)paramArrayOfObject[58], (TextInputEditText)paramArrayOfObject[43], (TextInputEditText)paramArrayOfObject[46], (TextInputEditText)paramArrayOfObject[41], (TextView)paramArrayOfObject[12], (TextView)paramArrayOfObject[16], (TextView)paramArrayOfObject[15], (TextView)paramArrayOfObject[19], (TextInputLayout)paramArrayOfObject[42], (TextInputLayout)paramArrayOfObject[45], (TextInputLayout)paramArrayOfObject[40], (TextView)paramArrayOfObject[37], (ImageView)paramArrayOfObject[2], (ImageView)paramArrayOfObject[3], (LinearLayout)paramArrayOfObject[47], (TextView)paramArrayOfObject[39], (LinearLayout)paramArrayOfObject[26], (LinearLayout)paramArrayOfObject[62], (LinearLayout)paramArrayOfObject[28], (LinearLayout)paramArrayOfObject[30], (LinearLayout)paramArrayOfObject[25], (EmojiTextView)paramArrayOfObject[50], (TextView)paramArrayOfObject[14], (TextView)paramArrayOfObject[18], (TextView)paramArrayOfObject[13], (TextView)paramArrayOfObject[17], (TextView)paramArrayOfObject[36], (TextView)paramArrayOfObject[38], (RelativeLayout)paramArrayOfObject[20], (Button)paramArrayOfObject[54], (ScrollView)paramArrayOfObject[5], (ImageView)paramArrayOfObject[49], (TextView)paramArrayOfObject[32], (TextView)paramArrayOfObject[61], (TextView)paramArrayOfObject[24], (TextView)paramArrayOfObject[10], (TextView)paramArrayOfObject[63], (TextView)paramArrayOfObject[4], (TextView)paramArrayOfObject[11], (View)paramArrayOfObject[34], (View)paramArrayOfObject[7]);
    // Clears the root layout's tag after mapping. setRootTag then records this binding on the root
    // view.
    this.rootLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  /**
   * Only clears the dirty flag while holding the lock and writes to no view. hasPendingBindings
   * then returns false until the next invalidateAll.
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
  
  /**
   * Sets the flag to 2 while holding the lock, then calls requestRebind after releasing it, so the
   * scheduled pass runs executeBindings later.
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
    // Starts as true and becomes false for any id other than 1. setVariable(1, activity) returns
    // true and setVariable(2, x) returns false. A non-null value of the wrong type for id 1 throws
    // ClassCastException.
    boolean bool = true;
    if (1 != paramInt) {
      bool = false;
    } else {
      NewProfileActivity activity = (NewProfileActivity)paramObject;
    }
    return bool;
  }
}
