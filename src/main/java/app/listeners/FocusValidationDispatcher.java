/*
 * Focus listener with two roles chosen by kind: 0 passes the focus state to
 * CountryTextInputLayout's static b, and any other kind checks the profile email field when it
 * loses focus. That check clears the old error, then applies only the first rule that matches,
 * either setting the error text and emailValid, marking a stored address valid, or calling
 * checkEmail.
 */
package app.listeners;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;

import com.stripe.android.view.CountryTextInputLayout;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.R;

import java.util.Objects;

public final class FocusValidationDispatcher implements View.OnFocusChangeListener {

    public final KeyEvent.Callback target;
    public final int kind;

    public FocusValidationDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                CountryTextInputLayout layout = (CountryTextInputLayout) target;
                CountryTextInputLayout.b(layout, hasFocus);
                return;
            }

            default: {
                NewProfileActivity activity = (NewProfileActivity) target;
                if (!hasFocus) {
                    activity.binding.emailInputLayout.setError(null);
                    Editable value = activity.binding.emailInput.getText();
                    // The email text must not be null here; requireNonNull throws
                    // NullPointerException before any rule runs.
                    Objects.requireNonNull(value);
                    // A space sets only the error and leaves emailValid as it was, unlike the next
                    // two rules.
                    if (value.toString().contains(" ")) {
                        activity.binding.emailInputLayout.setError(activity.getString(R.string.space_not_allowed_email));
                    } else if (activity.binding.emailInput.getText().toString().length() > 0 && !activity.binding.emailInput.getText().toString().contains("@")) {
                        activity.binding.emailInputLayout.setError(activity.getString(R.string.email_should_contain_theat));
                        activity.emailValid = false;
                    } else if (activity.binding.emailInput.getText().toString().length() > 0 && activity.binding.emailInput.getText().toString().contains("@") && !FanUtils.isValidEmail(activity.binding.emailInput)) {
                        activity.binding.emailInputLayout.setError(activity.getString(R.string.email_should_contain_theat));
                        activity.emailValid = false;
                    } else if (PrefUtils.getEmail(NewProfileActivity.activity) != null && PrefUtils.getEmail(NewProfileActivity.activity).equalsIgnoreCase(activity.binding.emailInput.getText().toString().trim().toLowerCase())) {
                        activity.emailValid = true;
                    } else if (activity.binding.emailInput.getText().toString().length() > 0 && activity.binding.emailInput.getText().toString().contains("@")) {
                        activity.checkEmail();
                    }
                }
            }
        }
    }
}
