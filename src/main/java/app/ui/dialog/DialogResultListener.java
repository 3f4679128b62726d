package app.ui.dialog;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.n9_2$g;

import app.web.JsDialogClient;

/**
 * Click handler for a JavaScript dialog. Kind 0 delegates to n9_2$g.a; any other kind confirms the
 * result.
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
            case 0: {
                n9_2$g.a(result, dialog, which);
                return;
            }
            default: {
                JsResult result = this.result;
                int classInit = JsDialogClient.classInit;
                // With a null result the click has no effect beyond the dialog's own handling.
                if (result != null) {
                    result.confirm();
                    return;
                }
                return;
            }
        }
    }
}
