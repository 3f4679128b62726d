/*
 * Abstract data-binding base for single-field form screens. It keeps a button, a card, a text
 * input and its layout, an included header binding and a title text as final fields for subclasses
 * and callers. Subclasses must implement setupListeners.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBaseBinding extends ViewDataBinding {
    public FormBaseBinding(Object _bindingComponent, View _root, Button btn, CardView cardview, TextInputEditText etName, TextInputLayout tlMobileNumber, ToolbarHeaderBinding header,TextView textviewheading) {
        // The 1 is the count of locally observed fields, which leaves room for the header at local
        // field id 0.
        super(_bindingComponent, _root, 1);
        this.submitButton=btn;
        this.cardContainer=cardview;
        this.inputField=etName;
        this.inputLayout=tlMobileNumber;
        this.topHeader=header;
        this.titleText=textviewheading;

    }
    @NonNull
    public final Button submitButton;
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final ToolbarHeaderBinding topHeader;
    @NonNull
    public final TextView titleText;
    public abstract void setupListeners();

}
