/*
 * Focus handler shared by two screens and chosen by mode. In mode 0 it clears the profile input
 * layout's error when the field loses focus. In any other mode it hides the soft keyboard and
 * hands the wallet screen a calendar for its date picker. That calendar is set to the stored birth
 * date, or left at the current time when none is set.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.WalletProfileUpdateActivity;

import java.util.Calendar;

/**
 * OnFocusChangeListener implementation used in {@code NewProfileActivity}
 *  and {@code WalletProfileUpdateActivity}.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final AppCompatActivity activity;
    /**
     * Mode 0 requires a NewProfileActivity host and every other mode a
     * WalletProfileUpdateActivity; otherwise the cast fails when focus changes.
     */
    public final int mode; // 0 = profile, other = date picker

    public FocusChangeListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        switch (mode) {
            case 0:
                NewProfileActivity profileActivity = (NewProfileActivity) activity;
                // The error is cleared on focus loss only, so it stays visible while the user is
                // still editing.
                if (!focused) {
                    profileActivity.binding.inputLayout.setError(null);
                }
                break;
            default:
                WalletProfileUpdateActivity walletActivity = (WalletProfileUpdateActivity) activity;
                ((InputMethodManager) walletActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(view.getWindowToken(), 0);

                Calendar calendar = Calendar.getInstance();
                // A zero dobMillis leaves the calendar at the current date and time.
                if (walletActivity.dobMillis != 0L) {
                    calendar.setTimeInMillis(walletActivity.dobMillis);
                }
                // The focus flag is passed through, so showDatePicker is called on both gaining
                // and losing focus and decides what to do itself.
                walletActivity.showDatePicker(calendar, focused);
                break;
        }
    }
}
