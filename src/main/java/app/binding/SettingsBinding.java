/*
 * Binds a large settings layout of 62 slots, with a "back_header" include at slot 1. mapBindings
 * finds each view listed in viewIdMap. The private constructor passes most slots to
 * SettingsBaseBinding in that class's parameter order and reads the rest into locals. Flag
 * handling matches MobileFormBinding: value 1 marks a header change, value 4 marks a full
 * invalidation, and each rebind, pending check, invalidation and lifecycle change is forwarded to
 * backHeader after this binding's own step. Variable id 1 accepts a NewFanUpdateActivity.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorberex.sportsfan.footballfan.NewFanUpdateActivity;

public final class SettingsBinding extends SettingsBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public long mDirtyFlags;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // 62 matches the slot count given to mapBindings, so the include table covers every slot.
        includedLayouts = new ViewDataBinding.IncludedLayouts(62);
        // The include tagged "back_header" under the root at slot 0 fills slot 1 with a binding
        // for the given layout id.
        includedLayouts.setIncludes(0, new String[]{"back_header"}, new int[]{1}, new int[]{2131558539});
        viewIdMap = new SparseIntArray();
        // Plain views take indexes 2 to 61, with 0 being the root and 1 the header; index 60 is
        // the only one registered through a named resource id.
        viewIdMap.put(2131364551, 2);
        viewIdMap.put(2131364609, 3);
        viewIdMap.put(2131364552, 4);
        viewIdMap.put(2131364507, 5);
        viewIdMap.put(2131364274, 6);
        viewIdMap.put(2131364275, 7);
        viewIdMap.put(2131364276, 8);
        viewIdMap.put(2131363135, 9);
        viewIdMap.put(2131363136, 10);
        viewIdMap.put(2131362409, 11);
        viewIdMap.put(2131362586, 12);
        viewIdMap.put(2131362424, 13);
        viewIdMap.put(2131362405, 14);
        viewIdMap.put(2131362404, 15);
        viewIdMap.put(2131363776, 16);
        viewIdMap.put(2131363063, 17);
        viewIdMap.put(2131362450, 18);
        viewIdMap.put(2131364273, 19);
        viewIdMap.put(2131363261, 20);
        viewIdMap.put(2131363768, 21);
        viewIdMap.put(2131363767, 22);
        viewIdMap.put(2131363262, 23);
        viewIdMap.put(2131363775, 24);
        viewIdMap.put(2131363774, 25);
        viewIdMap.put(2131362458, 26);
        viewIdMap.put(2131362730, 27);
        viewIdMap.put(2131362729, 28);
        viewIdMap.put(2131362449, 29);
        viewIdMap.put(2131362448, 30);
        viewIdMap.put(2131363777, 31);
        viewIdMap.put(2131364357, 32);
        viewIdMap.put(2131364360, 33);
        viewIdMap.put(2131363048, 34);
        viewIdMap.put(2131364580, 35);
        viewIdMap.put(2131363212, 36);
        viewIdMap.put(2131363210, 37);
        viewIdMap.put(2131363144, 38);
        viewIdMap.put(2131363145, 39);
        viewIdMap.put(2131363147, 40);
        viewIdMap.put(2131363211, 41);
        viewIdMap.put(2131363148, 42);
        viewIdMap.put(2131363330, 43);
        viewIdMap.put(2131363146, 44);
        viewIdMap.put(2131363149, 45);
        viewIdMap.put(2131363192, 46);
        viewIdMap.put(2131363190, 47);
        viewIdMap.put(2131363081, 48);
        viewIdMap.put(2131363083, 49);
        viewIdMap.put(2131363191, 50);
        viewIdMap.put(2131363086, 51);
        viewIdMap.put(2131363281, 52);
        viewIdMap.put(2131363082, 53);
        viewIdMap.put(2131363087, 54);
        viewIdMap.put(2131363977, 55);
        viewIdMap.put(2131362476, 56);
        viewIdMap.put(2131363207, 57);
        viewIdMap.put(2131363951, 58);
        viewIdMap.put(2131363957, 59);
        viewIdMap.put(com.lorberex.sportsfan.footballfan.R.id.message, 60);
        viewIdMap.put(2131363958, 61);
    }

    public SettingsBinding(@NonNull View view, @Nullable DataBindingComponent iComponet) {
        // 62 is the highest index (61) plus one.
        this(iComponet, view, ViewDataBinding.mapBindings(iComponet, view, 62, includedLayouts, viewIdMap));
    }

    // Receives the views already looked up by mapBindings.
    private SettingsBinding(DataBindingComponent component, View view, Object[] objects) {
        // The arguments must follow SettingsBaseBinding's parameter order exactly. Many share a
        // type (ImageView, LinearLayout, TextView, Switch), so a swapped index still compiles but
        // binds the wrong view to a field. objects[1] is the included header's binding, cast to
        // ToolbarBindingBase.
        super(component, view, (Switch) objects[15], (TextView) objects[30], (LinearLayout) objects[29], (LinearLayout) objects[26], (CardView) objects[56], (TextInputEditText) objects[12], (Switch) objects[17], (ImageView) objects[48], (ImageView) objects[53], (ImageView) objects[49], (ImageView) objects[51], (ImageView) objects[54], (ImageView) objects[9], (ImageView) objects[10], (ImageView) objects[38], (ImageView) objects[39], (ImageView) objects[44], (ImageView) objects[40], (ImageView) objects[42], (ImageView) objects[45], (RelativeLayout) objects[47], (RelativeLayout) objects[50], (LinearLayout) objects[46], (ToolbarBindingBase) objects[1], (RelativeLayout) objects[57], (RelativeLayout) objects[37], (RelativeLayout) objects[41], (LinearLayout) objects[36], (LinearLayout) objects[20], (LinearLayout) objects[23], (LinearLayout) objects[52], (LinearLayout) objects[43], (TextView) objects[60], (EditText) objects[25], (Switch) objects[31], (ProgressBar) objects[58], (TextView) objects[59], (RecyclerView) objects[55], (TextView) objects[19], (ImageView) objects[7], (TextView) objects[8], (TextView) objects[5], (TextView) objects[2], (TextView) objects[4], (TextInputEditText) objects[35], (TextView) objects[3]);
        // Replaced by 4 once invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1;
        TextView textView2 = (TextView) objects[14];
        LinearLayout linearLayout2 = (LinearLayout) objects[11];
        LinearLayout linearLayout3 = (LinearLayout) objects[13];
        TextView textView3 = (TextView) objects[18];
        TextView textView4 = (TextView) objects[28];
        TextView textView5 = (TextView) objects[27];
        TextInputLayout iLayout = (TextInputLayout) objects[34];
        TextView textView6 = (TextView) objects[22];
        TextView textView7 = (TextView) objects[21];
        TextView textView8 = (TextView) objects[24];
        ImageView imageView2 = (ImageView) objects[16];
        ProgressBar progressBar2 = (ProgressBar) objects[61];
        CardView cardView2 = (CardView) objects[6];
        CardView cardView3 = (CardView) objects[32];
        LinearLayout linearLayout4 = (LinearLayout) objects[33];
        // Registers the header binding as a child so it is rebound together with this one.
        setContainedBinding(backHeader);
        ((RelativeLayout) objects[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the header runs; a change that arrives afterwards marks the
            // binding dirty again.
            this.mDirtyFlags = 0;
        }
        // Runs the header's pending bindings after this binding's own, which write nothing to
        // views.
        ViewDataBinding.executeBindingsOn(backHeader);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The header is asked outside the lock, so a pending header alone also reports true.
        if (backHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 4 marks a full invalidation, kept apart from value 1, which onFieldChange uses
            // for header changes.
            this.mDirtyFlags = 4;
        }
        // The header is invalidated as well, so a full refresh reaches it.
        backHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        switch (i) {
            // Local field 0 holds the header. Property id 0 ORs bit 1 into the flags and returns
            // true so a rebind is scheduled; any other property or field returns false.
            case 0:
                ToolbarBindingBase header = (ToolbarBindingBase) object;
                switch (i2) {
                    case 0:
                        synchronized (this) {
                            this.mDirtyFlags = this.mDirtyFlags | 1;
                        }
                        return true;
                    default:
                        return false;
                }
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the same owner to the header keeps both bindings on one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        backHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object variable) {
        boolean z;
        switch (i) {
            // Id 1 accepts a NewFanUpdateActivity; another type throws ClassCastException. The
            // value is not stored, and true only confirms that the id is known.
            case 1:
                NewFanUpdateActivity activity = (NewFanUpdateActivity) variable;
                z = true;
                break;
            default:
                z = false;
                break;
        }
        return z;
    }
}
