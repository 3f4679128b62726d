/*
 * Recomputes the wallet's fee preview each time the amount field changes. Empty or non-positive
 * input clears the four result fields. Otherwise it derives a coin fee, a USD fee and a USD total
 * from percentages, rates and minimums held on the activity. It then writes those values and the
 * coins left after the coin fee, and picks the pay button background by whether the balance covers
 * the amount. The remaining coins are stored back on the activity, and the field's error is
 * cleared on every edit.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.lorberex.sportsfan.footballfan.Activity.WalletActivity;

public final class WalletAmountTextWatcher implements TextWatcher {
    public final WalletActivity activity;

    public WalletAmountTextWatcher(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    @SuppressLint(value={"SetTextI18n"})
    public final void afterTextChanged(Editable editable) {
        // Reads the field itself rather than the Editable argument, so the value is the full
        // current text.
        String text = this.activity.binding.amountInput.getText().toString();
        if (!text.equals("")) {
            // Non-empty text is parsed as an int, so the field must hold a whole number within int
            // range for parsing to succeed.
            int amount = Integer.parseInt(text);
            if (amount <= 0) {
                this.activity.binding.remainingText.setText("");
                this.activity.binding.feeCoinsText.setText("");
                this.activity.binding.feeUsdText.setText("");
                this.activity.binding.totalUsdText.setText("");
            } else {
                // USD fee: round amount × percentA / 100 to a whole number, multiply by rateA,
                // then raise it to minFeeA if lower. With assumed values amount 250 and percentA 2
                // this gives 5, and a rate of 0.1 gives 0.50.
                double val1 = Math.round(Float.parseFloat(text) * this.activity.percentA / 100.0);
                float feeUsd = (float) (val1 * this.activity.rateA);
                if (feeUsd < this.activity.minFeeA) {
                    feeUsd = this.activity.minFeeA;
                }
                // The coin fee uses percentB in the same way and is at least 1. Amount 30 at 2%
                // rounds 0.6 to 1, while amount 20 rounds 0.4 to 0, which is then raised to 1.
                long feeCoins = Math.round(Float.parseFloat(text) * this.activity.percentB / 100.0);
                if (feeCoins < 1L) feeCoins = 1L;

                // The USD total follows the same round, multiply and minimum pattern, using
                // percentC, rateB and minFeeB.
                double val2 = Math.round(Float.parseFloat(text) * this.activity.percentC / 100.0);
                float totalUsd = (float) (val2 * this.activity.rateB);
                if (totalUsd < this.activity.minFeeB) {
                    totalUsd = this.activity.minFeeB;
                }

                this.activity.binding.feeCoinsText.setText(String.valueOf(feeCoins));
                this.activity.binding.feeUsdText.setText(String.format("%.2f", Float.valueOf(feeUsd)));
                this.activity.binding.totalUsdText.setText(String.format("%.2f", Float.valueOf(totalUsd)));

                // Remaining coins are the typed amount minus the coin fee, for example 250 - 5 =
                // 245. toIntExact throws if the difference leaves int range.
                this.activity.remainingCoins = Math.toIntExact(amount - feeCoins);
                this.activity.binding.remainingText.setText(unnamed.CvcHelpers.startBuilder("").append(this.activity.remainingCoins).toString());

                WalletActivity walletActivity = this.activity;
                // Re-parses the field and compares it with the activity's fanCoins. An amount
                // within the balance gets one drawable and a larger amount gets the other.
                if (walletActivity.fanCoins >= Integer.parseInt(this.activity.binding.amountInput.getText().toString())) {
                    this.activity.binding.payButton.setBackgroundResource(2131231117);
                } else {
                    this.activity.binding.payButton.setBackgroundResource(2131231118);
                }
            }
        } else {
            this.activity.binding.remainingText.setText("");
            this.activity.binding.feeCoinsText.setText("");
            this.activity.binding.feeUsdText.setText("");
            this.activity.binding.totalUsdText.setText("");
        }
        // Runs after every branch, so any earlier validation error on the field's layout
        // disappears as soon as the text changes.
        this.activity.binding.amountLayout.setError(null);
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
