/*
 * Handles a dialog button press by branching on kind. The same class then serves dialogs that need
 * different targets. For each kind the target must have the runtime type that case casts to, or
 * the cast fails.
 */
package handlers;

import android.content.DialogInterface;

import app.callbacks.WalletCreateCallback;

/*
 * R8-merged dialog button listener: the int kind selects the case. Kind 4 is the OK of the "profile
 * updated" dialog that WalletCreateCallback shows.
 */
public final class DialogActionHandler implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 4: {
                // The profile is saved on the server: the form closes and the screen that opened
                // it shows again.
                WalletCreateCallback callback = (WalletCreateCallback) this.target;
                // The dialog is dismissed before the activity finishes, so it is not left attached
                // to a closing window.
                dialog.dismiss();
                callback.walletActivity.finish();
                return;
            }
            default:
                // An unlisted kind fails loudly instead of silently ignoring the press.
                throw new IllegalStateException("DialogActionHandler: no case " + this.kind);
        }
    }
}
