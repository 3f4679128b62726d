/*
 * Abstract base for a PIN entry layout. It holds a button, a PinEditText, an included header
 * binding and three text views, which a concrete subclass passes in after mapping its views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorberex.sportsfan.footballfan.views.PinEditText;

public abstract class PinEntryBinding extends ViewDataBinding {

    /**
     * Assigned once, to 0, in the static block below.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final Button button;

    @NonNull
    public final PinEditText pinEditText;

    @NonNull
    public final ToolbarHeaderBinding header;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    static {
        DEFAULT_VALUE = 0;
    }

    public PinEntryBinding(Object _bindingComponent, View _root, Button button, PinEditText pinEditText,
                           ToolbarHeaderBinding header, TextView textView1, TextView textView2, TextView textView3) {
        // The third argument reserves one observable local field slot in ViewDataBinding, unlike
        // the 0 that ContainerBinding and ToolbarHeaderBinding pass.
        super(_bindingComponent, _root, 1);
        this.button = button;
        this.pinEditText = pinEditText;
        this.header = header;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
}
