/*
 * Concrete binding for a verification layout that subclasses VerifyLayoutBinding. The public
 * constructor maps five id-matched views plus the tagged root container into six slots. It passes
 * a Button, a PinEditText, a ProgressBar and a TextView to the base. The rest of the class keeps a
 * dirty flag that invalidateAll sets and executeBindings clears, and it accepts only variable id
 * 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.OTPChoiceActivity;
import com.lorberex.sportsfan.footballfan.views.PinEditText;

public final class OtpChoiceBindingImpl extends VerifyLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys mix resource constants and plain numbers but are treated alike. Each one maps a
        // view to a slot from 1 to 5, leaving slot 0 for the RelativeLayout found by its tag,
        // hence the size 6 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362233, 1);
        sViewsWithIds.put(2131364480, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(com.lorberex.sportsfan.footballfan.R.id.message, 4);
        sViewsWithIds.put(2131362641, 5);
    }

    public OtpChoiceBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private OtpChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[1]
            , (PinEditText) bindings[5]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[2]
            );
        // type check for a view the base binding does not hold
        TextView messageView = (TextView) bindings[4];
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The nonzero value keeps hasPendingBindings true until executeBindings sets the
                // flag back to 0.
                mDirtyFlags = 0x2L;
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
        // Id 1 must carry an OTPChoiceActivity or null, and another type throws
        // ClassCastException. Any other id returns false.
        if (1 == variableId) {
            OTPChoiceActivity activity = (OTPChoiceActivity) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The body is empty, so calling bindViews on this binding does nothing.
     */
    @Override
    public final void bindViews() {
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
