/*
 * Copies the spinner's current selection, as the item's toString(), into the wallet profile
 * activity's gender field, and sets it to null when nothing is selected.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;

public final class WalletTeamSelectionListener implements AdapterView.OnItemSelectedListener {

    public final WalletProfileUpdateActivity activity;

    public WalletTeamSelectionListener(WalletProfileUpdateActivity walletProfileUpdateActivity) {
        this.activity = walletProfileUpdateActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The item at the selected position must be non-null, since toString() is called on it.
        activity.gender = adapterView.getItemAtPosition(i).toString();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        activity.gender = null;
    }
}
