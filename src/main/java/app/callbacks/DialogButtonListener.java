/*
 * Dialog button handler whose action is chosen by mode. Mode 0 finishes the host activity. Any
 * other value opens the wallet profile update screen with the extra from=Nft. The index of the
 * pressed button is ignored.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberex.sportsfan.footballfan.ModalPopUpActivity;
import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;
import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final AppCompatActivity activity;
    /**
     * The activity's type must match the mode: mode 0 casts it to ModalPopUpActivity and every
     * other mode to FanUpdateDetailActivity. A mismatch throws ClassCastException on click.
     */
    public final int mode; // 0 = close activity, other = open wallet profile update

    public DialogButtonListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                ModalPopUpActivity popUpActivity = (ModalPopUpActivity) activity;
                popUpActivity.finish();
                break;
            default:
                FanUpdateDetailActivity detailActivity = (FanUpdateDetailActivity) activity;
                // The Intent is built from the detail activity's own activity field rather than
                // from the listener's reference.
                detailActivity.startActivity(new Intent(detailActivity.activity, WalletProfileUpdateActivity.class)
                        .putExtra("from", "Nft"));
                break;
        }
    }
}
