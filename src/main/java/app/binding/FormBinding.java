/*
 * Abstract base that holds a form's views as final fields, each assigned once in the constructor:
 * a button, two TextInputEditText fields inside TextInputLayouts, an included header binding, a
 * RelativeLayout and three TextViews. Subclasses look the views up and pass them in, and they
 * handle all rebinding themselves.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final ToolbarHeaderBinding topHeader;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView errorView;

    /**
     * Arguments are stored in the order given. Several share a type, so swapped arguments still
     * compile but put the wrong view in a field.
     */
    public FormBinding(Object bindingComponent, View view, Button button, TextInputEditText iEditText, TextInputEditText iEditText2, TextInputLayout iLayout, TextInputLayout iLayout2, ToolbarHeaderBinding toolbar, RelativeLayout constraintLayout, TextView textView, TextView textView2, TextView textView3) {
        // The 1 reserves one observed local field; MobileFormBinding uses that slot, 0, for the
        // header in onFieldChange.
        super(bindingComponent, view, 1);
        this.submitButton = button;
        this.emailInput = iEditText;
        this.passwordInput = iEditText2;
        this.emailLayout = iLayout;
        this.passwordLayout = iLayout2;
        this.topHeader = toolbar;
        this.contentLayout = constraintLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.errorView = textView3;
    }
}
