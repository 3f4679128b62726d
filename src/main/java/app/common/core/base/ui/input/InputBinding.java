/*
 * Sets up the message box once per screen: hint color, a send key on the keyboard, and a listener
 * that passes the send to the callback. Reading and clearing the text is left to the callback.
 */
package app.common.core.base.ui.input;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.lorberex.sportsfan.footballfan.R;

/** The message box (R.id.et_message) of a chat screen: its send action calls the callback's onSend. */
public class InputBinding {
    public final EditText messageInput;

    public InputBinding(Activity activity, InputCallback callback, int hintColorRes) {
        // findViewById returns null if the layout has no et_message, so build this after
        // setContentView.
        messageInput = activity.findViewById(R.id.et_message);
        messageInput.setHintTextColor(ContextCompat.getColor(activity, hintColorRes));
        messageInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        messageInput.setOnEditorActionListener((view, actionId, event) -> {
            // trim keeps input made only of spaces from being sent; returning false for other
            // actions leaves them to the editor's default handling.
            if (actionId == EditorInfo.IME_ACTION_SEND && messageInput.getText().toString().trim().length() > 0) {
                callback.onSend();
                return true;
            }
            return false;
        });
    }
}
