/*
 * On each focus change of a PinEditText, marks which pin boxes look selected and puts the editor's
 * cursor at the end of the typed text. It then forwards the event, with the pin view as its
 * source, to the pin view's own listener.
 */
package app.chat;

import android.view.View;

import com.lorberex.sportsfan.footballfan.views.PinEditText;

public final class PinFocusListener implements View.OnFocusChangeListener {
    public final PinEditText pinEditText;

    public PinFocusListener(PinEditText pinEditText) {
        this.pinEditText = pinEditText;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        int cursorPos = pinEditText.editText.getText().length();
        // Needs at least pinLength children, since getChildAt returns null past the end.
        for (int i = 0; i < pinEditText.pinLength; i++) {
            View child = pinEditText.getChildAt(i);
            boolean select;
            if (focused) {
                // Mode 1 selects every box; mode 2 selects the box at the cursor, or the last box
                // once all are filled; other modes select none. With 4 boxes and 2 digits typed,
                // mode 2 selects index 2.
                switch (pinEditText.selectionMode) {
                    case 1:
                        select = true;
                        break;
                    case 2:
                        select = i == cursorPos || (i == pinEditText.pinLength - 1 && cursorPos == pinEditText.pinLength);
                        break;
                    default:
                        select = false;
                        break;
                }
            }
            else select = false;
            child.setSelected(select);
        }
        pinEditText.editText.setSelection(cursorPos);
        if (null != pinEditText.focusChangeListener)
            pinEditText.focusChangeListener.onFocusChange(pinEditText, focused);
    }
}
