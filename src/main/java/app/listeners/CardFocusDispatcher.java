/*
 * One focus listener serves three targets, chosen by kind: 0 does nothing, 1 hands the focus state
 * to CvcEditText's static c, and any other kind clears the profile screen's input error when focus
 * leaves. The target is cast only when focus changes, so a target whose type does not match its
 * kind fails then with ClassCastException.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.stripe.android.view.CvcEditText;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;

public final class CardFocusDispatcher implements View.OnFocusChangeListener {

    public final KeyEvent.Callback target;
    public final int kind;

    public CardFocusDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                // the card widget takes no action on focus change
                return;
            }

            case 1: {
                CvcEditText editText = (CvcEditText) target;
                CvcEditText.c(editText, hasFocus);
                return;
            }

            default: {
                NewProfileActivity activity = (NewProfileActivity) target;
                if (!hasFocus) {
                    activity.binding.inputLayout.setError(null);
                }
            }
        }
    }
}
