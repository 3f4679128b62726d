package androidx.navigation;

import android.content.Intent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;
import com.lorberex.sportsfan.footballfan.merchandise.ProductFilterActivity;

/**
 * R8-merged click listener (app code in an androidx folder): the int kind selects the case and
 * fixes the runtime type of target. Kind 13 is MerchandiseFragment's filter icon; the other kinds
 * the project names (2, 3, 9, 12) belong to the screens that use them.
 */
public final class b_2 implements View.OnClickListener {
    public final Object a;
    public final int b;

    public b_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.b) {
            case 13: {
                // The filter groups of the last search answer open in the filter screen, which
                // broadcasts the chosen ones back to the fragment. Before any search there are none.
                MerchandiseFragment fragment = (MerchandiseFragment) this.a;
                if (fragment.filterArray == null) {
                    return;
                }
                fragment.startActivity(new Intent(fragment.hostActivity, ProductFilterActivity.class)
                        .putExtra("filter", fragment.filterArray.toString())
                        .putExtra("from", "Merchandise"));
                return;
            }
            default:
                throw new IllegalStateException("b_2: no case " + this.b);
        }
    }
}
