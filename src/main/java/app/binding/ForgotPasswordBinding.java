/*
 * Data binding for a forgot-password form whose root linear layout includes the toolbar header
 * layout. The layout also holds a text view, an input layout with its edit text, a card and a
 * button. mapBindings fills a seven-slot array from the static tables, the constructor passes
 * those slots to FormBaseBinding, and dirtyFlags tracks whether a rebind is owed. Binding work is
 * limited to the header: executeBindings clears the flags and runs the header's pending bindings.
 * The ForgotActivity variable is only type-checked.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorberex.sportsfan.footballfan.ForgotActivity;

public final class ForgotPasswordBinding extends FormBaseBinding {

    /**
     * Describes the single include: slot 0 contains top_headerview, which is bound into slot 1.
     */
    @Nullable
    public static final IncludedLayouts INCLUDED_LAYOUTS;
    /**
     * Sends the five remaining view ids to slots 2 to 6.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * 0x4 means a full rebind, 0x1 that the header reported a change, and 0 that the binding is up
     * to date. The value is -1 only until invalidateAll runs in the constructor.
     */
    public long dirtyFlags = -1;

    static {
        INCLUDED_LAYOUTS = new IncludedLayouts(7);
        INCLUDED_LAYOUTS.setIncludes(0,
                new String[] {"top_headerview"},
                new int[] {1},
                new int[] {2131558974});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(2131364537, 2);
        VIEW_ID_MAP.put(2131363033, 3);
        VIEW_ID_MAP.put(2131362635, 4);
        VIEW_ID_MAP.put(2131362231, 5);
        VIEW_ID_MAP.put(2131362476, 6);
    }

    public ForgotPasswordBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private ForgotPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from the slot order (button 5, card 6, edit text 4, input
        // layout 3, header 1, text 2). A wrong index shows up only at runtime, as a
        // ClassCastException when the types differ.
        super(bindingComponent, root, (Button) bindings[5], (CardView) bindings[6], (TextInputEditText) bindings[4], (TextInputLayout) bindings[3], (ToolbarHeaderBinding) bindings[1], (TextView) bindings[2]);
        setContainedBinding(this.topHeader);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the header is linked, because invalidateAll also invalidates the header and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        topHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Falls back to the header's state when this binding's own flags are clear.
        return topHeader.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)    {
        boolean variableSet = true;
        // Only variable id 1 is accepted; the cast rejects with ClassCastException any non-null
        // value that is not a ForgotActivity.
        if (1 == variableId) {
            // The activity variable is only type-checked; nothing is bound to it.
            ForgotActivity activity = (ForgotActivity) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopHeader((ToolbarHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopHeader(ToolbarHeaderBinding TopHeader, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true, telling the library this binding must rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing first means any change raised while the header executes marks this binding
            // dirty again.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(topHeader);
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same lifecycle owner to the included header.
        topHeader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Required by FormBaseBinding; this screen wires no listeners here, so calling it has no
     * effect.
     */
    @Override
    public final void setupListeners() {

    }
}
