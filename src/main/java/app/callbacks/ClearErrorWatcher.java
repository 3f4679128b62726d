/*
 * Clears the error shown on the wallet screen's phone field as soon as the user edits its text, so
 * a validation message goes away once the input changes. Only afterTextChanged acts; the other two
 * callbacks are empty.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;

public final class ClearErrorWatcher implements TextWatcher {
    public final WalletProfileUpdateActivity activity;

    public ClearErrorWatcher(WalletProfileUpdateActivity walletProfileUpdateActivity) {
        this.activity = walletProfileUpdateActivity;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Runs after every edit, deletions included; activity.phoneEdit must already be set when
        // the watcher is attached.
        this.activity.phoneEdit.setError(null);
    }
}
