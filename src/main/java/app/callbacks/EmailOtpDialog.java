/*
 * Dialog fragment that asks the server to e-mail a verification code to a pending address and lets
 * the user type that code in. onAttach, or the NewProfileActivity constructor, supplies the
 * context and the Refreshable host. onCreateView binds the views, reads the pending address from
 * preferences, builds the API client and at once calls sendVerificationCode. onViewCreated then
 * wires the PIN field and the buttons. The code returned by the server is kept in otp for the Save
 * handler.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.lorberex.sportsfan.footballfan.NewProfileActivity;
import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.PinEditText;

import org.json.JSONObject;

import api.ApiClient;
import api.ApiService;
import app.ui.click.ClickHandler;
import app.ui.dialog.ViewClickHandler;
import app.feed2.FanUtils;
import app.feed2.NetworkUtils;
import app.feed2.PrefUtils;

public final class EmailOtpDialog extends DialogFragment {
    public static final int defaultValue = 0;
    /**
     * Set by the NewProfileActivity constructor and overwritten in onAttach, so it ends up as the
     * context the fragment is attached to.
     */
    public Context context;
    /**
     * Replaced in onAttach only when the attached context implements Refreshable; otherwise the
     * value from the constructor stays, which is null after the no-argument constructor.
     */
    public Refreshable fragmentHost;
    public TextView emailLabel;
    public TextView resendView;
    public Button submitButton;
    public PinEditText pinEditText;
    public ImageView closeButton;
    public TextView changeEmailView;
    public ApiService apiService;
    public ProgressDialog progressDialog;
    /**
     * Stays null when preferences hold no pending address, and that null is what onCreateView
     * passes to sendVerificationCode.
     */
    public String email;
    /**
     * Null until a send request succeeds; after that it holds the decimal text of the response's
     * "otp" integer, and each successful resend replaces it.
     */
    public String otp;

    /**
     * The framework uses the no-argument constructor when it recreates the fragment; context and
     * host are then set only in onAttach.
     */
    public EmailOtpDialog() {
    }

    public EmailOtpDialog(NewProfileActivity newProfileActivity) {
        this.context = newProfileActivity;
        // once the code matches, the profile is saved with the verified e-mail
        this.fragmentHost = newProfileActivity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Keeps the host supplied by the constructor when the new context cannot act as one,
        // rather than clearing it.
        if (context instanceof Refreshable) {
            this.fragmentHost = (Refreshable) context;
        }
    }

    @Override
    public final int getTheme() {
        return R.style.MyAlertDialogTheme;
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.emailotpconfirmation, container, false);
        this.emailLabel = (TextView) rootView.findViewById(R.id.email_label);
        this.resendView = (TextView) rootView.findViewById(R.id.resend_action);
        this.submitButton = (Button) rootView.findViewById(R.id.saveButton);
        this.pinEditText = (PinEditText) rootView.findViewById(R.id.pinEditText);
        this.closeButton = (ImageView) rootView.findViewById(R.id.cancel_view);
        this.changeEmailView = (TextView) rootView.findViewById(R.id.change_email_action);
        // An empty or missing pending address shows a generic "Email" label and leaves email null.
        // Otherwise the stored address is both shown and kept for the request.
        if (PrefUtils.getTempEmail(this.context) == null || PrefUtils.getTempEmail(this.context).equals("")) {
            this.emailLabel.setText("Email");
        } else {
            String tempEmail = PrefUtils.getTempEmail(this.context);
            this.email = tempEmail;
            this.emailLabel.setText(tempEmail);
        }
        // The client must exist before sendVerificationCode below uses apiService; moving this
        // line after that call would fail with a null reference.
        this.apiService = ApiClient.createFfapiClient().create(ApiService.class);
        // A code is requested every time the view is created, including when the view is rebuilt,
        // so each rebuild asks for a fresh code and replaces otp on success.
        sendVerificationCode(this.email);
        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // editText is the inner field of the custom PIN view. The watcher only restyles Save; it
        // does not enable or disable it.
        this.pinEditText.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            @SuppressLint("UseCompatLoadingForDrawables")
            public void afterTextChanged(Editable editable) {
                // Any non-empty input, even one digit, gives Save the enabled look, and clearing
                // the field back to zero length restores the disabled look. requireActivity()
                // throws if the fragment is detached when the text changes.
                if (EmailOtpDialog.this.pinEditText.getText().toString().length() > 0) {
                    EmailOtpDialog.this.submitButton.setBackground(EmailOtpDialog.this.requireActivity().getDrawable(R.drawable.email_otp_enable_save_btn));
                    EmailOtpDialog.this.submitButton.setTextColor(EmailOtpDialog.this.requireActivity().getColor(R.color.siberianblue));
                    return;
                }
                EmailOtpDialog.this.submitButton.setBackground(EmailOtpDialog.this.requireActivity().getDrawable(R.drawable.email_otp_disable_save_btn));
                EmailOtpDialog.this.submitButton.setTextColor(EmailOtpDialog.this.requireActivity().getColor(com.lorberex.sportsfan.footballfan.R.color.white));
            }
        });
        // the typed code is checked when Save is pressed (ViewClickHandler case 5), not on the last digit
        this.pinEditText.setOnPinEnteredListener(pin -> { });

        // Save goes to ViewClickHandler and resend to ClickHandler, both with code 5; the close
        // and change-email views get handler objects built with this dialog and code 3.
        this.submitButton.setOnClickListener(new ViewClickHandler(this, 5));
        this.closeButton.setOnClickListener(new androidx.navigation.b_2(this, 3));
        this.changeEmailView.setOnClickListener(new com.google.android.material.datepicker.d_2(this, 3));
        this.resendView.setOnClickListener(new ClickHandler(this, 5));
    }

    /**
     * Posts the "sendverificationcode" request with the address and the stored username. Without a
     * network connection only a no-internet toast appears. Otherwise a progress dialog covers the
     * screen until the callback dismisses it, on either outcome.
     */
    public final void sendVerificationCode(final String emailAddress) {
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            this.progressDialog = new ProgressDialog(getActivity());
            // Not cancelable, so a back press cannot leave the progress state; only onFailure or
            // onResponse dismisses it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage(getString(R.string.we_are_verifying));
            this.progressDialog.show();
            this.apiService.updateUserEmail("sendverificationcode", emailAddress, PrefUtils.getUsername(this.context)).enqueue(new retrofit2.Callback<JsonObject>() {

                @Override
                public void onFailure(@NonNull retrofit2.Call<JsonObject> call, @NonNull Throwable th) {
                    // Checks both null and isShowing so the dismissal runs only on a dialog that
                    // is actually on screen.
                    if (EmailOtpDialog.this.progressDialog != null && EmailOtpDialog.this.progressDialog.isShowing()) {
                        EmailOtpDialog.this.progressDialog.dismiss();
                    }
                    FanUtils.showToastMessage(EmailOtpDialog.this.context, EmailOtpDialog.this.getString(R.string.global_retry_msz));
                }

                @Override
                public void onResponse(@NonNull retrofit2.Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
                    if (EmailOtpDialog.this.progressDialog != null && EmailOtpDialog.this.progressDialog.isShowing()) {
                        EmailOtpDialog.this.progressDialog.dismiss();
                    }
                    // A null body, as Retrofit gives for an error status, gets the retry toast. A
                    // body that fails JSON parsing goes to the catch, and no toast is shown.
                    if (response.body() != null) {
                        try {
                            JSONObject jSONObject = new JSONObject(response.body().toString());
                            // the response carries the code, so it is not written to the log
                            FanUtils.logDebug("resp=sendverificationcode");
                            EmailOtpDialog.this.otp = String.valueOf(jSONObject.optInt("otp"));

                            FanUtils.showToastMessage(EmailOtpDialog.this.context, "Email verification code has been emailed to  " + emailAddress);
                        } catch (Exception e) {
                            android.support.v4.media.FailureLogger.j("resp=", e);
                        }
                    } else {
                        FanUtils.showToastMessage(EmailOtpDialog.this.context, EmailOtpDialog.this.getString(R.string.global_retry_msz));
                    }
                }
            });
            return;
        }
        FanUtils.showToastMessage(this.context, getString(R.string.nointernet_msz));
    }
}
