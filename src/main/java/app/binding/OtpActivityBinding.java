/*
 * Binds the OTP screen layout, which includes a header layout with its own binding. The static
 * tables describe that include, in slot 1, and six other views, in slots 2 to 7, and mapBindings
 * fills an eight-slot array from both. The constructor passes slots to the superclass, registers
 * the header binding as a child and starts a first rebind. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the header binding as well. A change
 * reported by the header sets bit 0x1 of this binding's dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lorberex.sportsfan.footballfan.OTPActivity;
import com.lorberex.sportsfan.footballfan.views.PinEditText;

public final class OtpActivityBinding extends OtpLayoutBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Declares that the root (index 0) contains one included layout tagged "top_headerview", whose
    // binding goes into slot 1 and whose layout resource is the given ID.
    sIncludes.setIncludes(0, 
        new String[] {"top_headerview"},
        new int[] {1},
        new int[] {2131558974});
    // Entries fill slots 2 to 7; slot 1 is taken by the include and slot 0 by the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364521, 2);
    sViewsWithIds.put(2131364500, 3);
    sViewsWithIds.put(2131362641, 4);
    sViewsWithIds.put(2131364520, 5);
    sViewsWithIds.put(2131362237, 6);
    sViewsWithIds.put(2131362229, 7);
  }
  public long mDirtyFlags = -1L;
  public OtpActivityBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(
      bindingComponent,
      root,
      ViewDataBinding.mapBindings(
        bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private OtpActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 must hold the header's binding object, not a plain view, which is why it is cast to
    // ToolbarHeaderBinding.
    super(bindingComponent, root,
        (Button) bindings[7]
        ,(Button) bindings[6]
        ,(PinEditText) bindings[4]
        ,(ToolbarHeaderBinding) bindings[1]
        ,(TextView) bindings[3]
    );
    // Registers the header as a child binding of this one; this must run after super has set
    // headerBinding.
    setContainedBinding(this.headerBinding);
    LinearLayout rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 2 (value 4) marks this binding as fully dirty, while bit 0x1 is reserved for header
      // changes.
      mDirtyFlags = 4;
    }
    // Invalidates the header too, so the whole screen rebinds together.
    headerBinding.invalidateAll();
    requestRebind();
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Also reports pending work when only the header is dirty, even if this binding's own flags
    // are 0.
    if (headerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only id 1; a non-null value that is not an OTPActivity throws ClassCastException.
    if (1 == variableId) {
      // the variable is only type-checked, never stored
      OTPActivity listener = (OTPActivity) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the header binding, matching the single local field that OtpLayoutBinding
      // passes to its superclass.
      case 0 :
        return onChangeHeaderBinding((ToolbarHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeaderBinding(ToolbarHeaderBinding binding, int fieldId) {
    // Only fieldId 0 marks this binding dirty; any other field change on the header is ignored and
    // returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included header observes the same lifecycle as this binding.
    headerBinding.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Flags are cleared before the header's bindings run; this binding updates none of its own
    // views.
    executeBindingsOn(headerBinding);
  }

  @Override
  public final void bindViews() {}
}
