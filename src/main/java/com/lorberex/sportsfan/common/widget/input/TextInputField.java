package com.lorberex.sportsfan.common.widget.input;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.lorberex.sportsfan.footballfan.R;

/**
 * The one-line name field of the naming screens (CreateGroupChat, CreateNewBanter, GroupAddUserActivity): the
 * TextInputLayout R.id.input_layout (hint, counter) and its EditText R.id.input_text in the activity's layout.
 */
public class TextInputField {
    public final TextInputLayout inputLayout;
    public final EditText editText;

    public TextInputField(Activity activity) {
        inputLayout = activity.findViewById(R.id.input_layout);
        editText = activity.findViewById(R.id.input_text);
        inputLayout.setCounterEnabled(true);
    }

    public TextInputLayout getInputLayout() {
        return inputLayout;
    }

    /** The text typed so far. */
    public String getText() {
        return editText.getText().toString();
    }
}
