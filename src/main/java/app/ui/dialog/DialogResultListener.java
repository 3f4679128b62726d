/*
 * A dialog button handler that confirms a stored JsResult; the kind code is stored, but every
 * value takes the same branch.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Click handler for a JavaScript dialog: confirms the result.
 */
public final class DialogResultListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final JsResult result;

    public DialogResultListener(JsResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            default: {
                JsResult result = this.result;
                // A null result makes the click a no-op; confirm() releases the waiting JavaScript
                // dialog call.
                if (result != null) {
                    result.confirm();
                    return;
                }
                return;
            }
        }
    }
}
