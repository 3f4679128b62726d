/*
 * Positive-button handler for the dialog that ForgotPasswordCallback shows after a successful
 * forgot-password reply. It opens OTPActivity with the OTP from the reply body and the email, then
 * dismisses the dialog.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import retrofit2.Response;

import com.lorberex.sportsfan.footballfan.OTPActivity;
import com.lorberex.sportsfan.footballfan.api.model.ForgotPassword;

public final class ForgotOtpDialogListener implements DialogInterface.OnClickListener {
    public final String email;
    /**
     * Raw Retrofit response kept so the OTP can be read when the button is pressed, not when the
     * dialog is built.
     */
    public final Response response;
    public final ForgotPasswordCallback owner;

    public ForgotOtpDialogListener(ForgotPasswordCallback owner, Response response, String email) {
        this.owner = owner;
        this.response = response;
        this.email = email;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The body is cast to ForgotPassword and getOtp().toString() is called without checks.
        // This relies on the owner creating the listener only for a non-null body whose success
        // flag is true.
        owner.activity.startActivity(new Intent(owner.activity, OTPActivity.class)
                .putExtra("otp", ((ForgotPassword) response.body()).getOtp().toString())
                .putExtra("email", email));
        dialog.dismiss();
    }
}
