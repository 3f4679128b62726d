/*
 * Dialog button listener whose behaviour is fixed at construction by a selector code, not by the
 * button index Android passes to onClick.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

    /**
     * Selector code chosen by whoever builds the dialog; only the value 4 has an effect.
     */
    public final int which;

    public DialogClickListener2(int which) {
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Switches on the stored field, which the which parameter shadows, so the reported button
        // index is ignored. Every code other than 4, including negatives and values above 14,
        // lands in an empty branch and leaves the dialog alone.
        switch (this.which) {
            case 0: break;
            case 1: {
                // do nothing
            } break;
            case 2: {
                // do nothing
            } break;
            case 3: {
                // do nothing
            } break;
            case 4: {
                // Code 4 is the only branch that acts, and it closes the dialog explicitly.
                dialog.dismiss();
                break;
            }
            case 5: {
                // do nothing
            } break;
            case 6: {
                // do nothing
            } break;
            case 7: {
                // do nothing
            } break;
            case 8: {
                // do nothing
            } break;
            case 9: {
                // do nothing
            } break;
            case 10: {
                // do nothing
            } break;
            case 11: {
                // do nothing
            } break;
            case 12: break;
            case 13: {
                // do nothing
            } break;
            case 14: {
                // do nothing
            } break;
            default: {
                // do nothing
            } break;
        }
    }
}
