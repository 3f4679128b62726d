/*
 * Shows a profile form for the wallet, fills it from stored values, and writes the edited values
 * back. onCreate binds every view, picks a default phone country from the network country code,
 * turns the terms text into links whose clicks go through a shared handler, and then copies saved
 * values from the default SharedPreferences and UserSession into the fields. A date-of-birth
 * picker checks the 18-year minimum and fills both the text field and dobMillis. saveProfile
 * stores each field under the same keys that onCreate reads, so a saved profile reappears on the
 * next open.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorberex.sportsfan.footballfan.country.CountryCodePicker;

import app.feed2.FanUtils;
import common.InputFilters;
import app.feed2.UserSession;

import app.ui.dialog.ViewClickHandler;
import app.ui.dialog.YesClickListener;

import app.ui.click.ClickDispatcher;

import handlers.RoundClickListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;

import app.callbacks.WalletTeamSelectionListener;
import app.callbacks.ClearErrorWatcher;
import app.callbacks.FocusChangeListener;

import app.ui.listeners.MultiActivityDialogClickListener;

public class WalletProfileUpdateActivity extends AppCompatActivity {
    public TextInputLayout firstNameLayout, lastNameLayout, dobLayout, phoneLayout, emailLayout,
            referralCodeLayout, address1Layout, cityLayout;
    public TextInputLayout postcodeLayout = null;
    public TextInputEditText firstNameEdit, lastNameEdit, dobEdit, phoneEdit, emailEdit, referralCodeEdit,
            address1Edit, address2Edit, address3Edit, cityEdit, postcodeEdit;
    /**
     * Set to this in onCreate and handed to listeners and preference lookups, so it is null until
     * onCreate has run.
     */
    public WalletProfileUpdateActivity activity;
    public Button submitButton = null;
    public String gender = null;
    public CountryCodePicker countryCodePicker = null;
    public String networkCountryIso;
    public TextView termsTextView = null;
    public boolean isValid = false;
    /**
     * Passed as the flags argument of Html.fromHtml, where 0 is the legacy HTML mode.
     */
    public static final int zeroValue = 0;
    public static final int PROFILE_CODE = 0;

    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_profile_update_screen);
        activity = this;
        // getStringExtra returns null when the "from" extra is absent, which replaces the ""
        // default.
        fromSource = getIntent().getStringExtra("from");
        FanUtils.logDebug("from::" + fromSource);
        findViewById(R.id.backImageView).setOnClickListener(new RoundClickListener(activity, 12));
        ((TextView) findViewById(R.id.headerTextView)).setText(activity.getResources().getString(R.string.profile_string));
        firstNameLayout = findViewById(R.id.firstnameLayout);
        firstNameEdit = findViewById(R.id.firstnameEText);
        lastNameLayout = findViewById(R.id.lastnameLayout);
        lastNameEdit = findViewById(R.id.lastnameEText);
        phoneLayout = findViewById(R.id.mobileNumberLayout);
        phoneEdit = findViewById(R.id.mobileNumberEText);
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Returns a lowercase ISO country code, or an empty string when there is no network, so
        // the else branch falls back to "gb".
        networkCountryIso = tm.getNetworkCountryIso();
        countryCodePicker = findViewById(R.id.ccp);
        if (networkCountryIso != null && !networkCountryIso.equals("")) {
            countryCodePicker.setDefaultCountryUsingNameCode(networkCountryIso);
        } else {
            countryCodePicker.setDefaultCountryUsingNameCode("gb");
        }
        // Selects the default country first; a saved positive country code applied further down
        // replaces it.
        countryCodePicker.setSelectedCountry(countryCodePicker.defaultCountry);
        emailLayout = findViewById(R.id.emailLayout);
        emailEdit = findViewById(R.id.emailEText);
        referralCodeLayout = findViewById(R.id.referralCodeLayout);
        referralCodeEdit = findViewById(R.id.referralCodeEText);
        address1Layout = findViewById(R.id.address1Layout);
        address1Edit = findViewById(R.id.address_1_ETtext);
        address2Edit = findViewById(R.id.address_2_ETtext);
        address3Edit = findViewById(R.id.address_3_ETtext);
        cityLayout = findViewById(R.id.city_layout);
        cityEdit = findViewById(R.id.city_ETtext);
        postcodeLayout = findViewById(R.id.postcodeLayout);
        postcodeEdit = findViewById(R.id.postcodeEText);
        submitButton = findViewById(R.id.submitButton);
        // The submit button starts disabled and at half opacity, and nothing in onCreate enables
        // it.
        submitButton.setEnabled(false);
        submitButton.setAlpha(.5f);
        submitButton.setOnClickListener(new ViewClickHandler(activity, 11));
        termsTextView = findViewById(R.id.termsTextView);
        AppCompatSpinner spinner = findViewById(R.id.genderSpinner);
        // The adapter shows these labels in this order, so they sit at spinner positions 0, 1 and
        // 2.
        String[] itemsForSpinner = {"Male", "Female", "Other"};
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, itemsForSpinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new WalletTeamSelectionListener(activity));
        dobLayout = findViewById(R.id.dobLayout);
        dobEdit = findViewById(R.id.dobEditText);
        // With TYPE_NULL no keyboard opens, so the date can only be set through the picker.
        dobEdit.setInputType(InputType.TYPE_NULL);
        dobEdit.setOnFocusChangeListener(new FocusChangeListener(activity, 1));
        dobEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                // The picker always opens on today's date, not on a date chosen earlier.
                showDatePicker(cal, true);
            }
        });
        // Builds an HTML string; Html.fromHtml then turns each anchor in it into a URLSpan.
        String aa = getString(R.string.terms_string);
        aa += " " + getString(R.string.to_string);
        aa += "https://app.example/" + "termscondition.html ><font color='#FF0000'>" + "Terms & Conditions" + "</font></a>";
        aa += " and ";
        aa += getString(R.string.to_string);
        aa += "https://app.example/" + "privacypolicy.html >" + "Privacy Policy" + "</a>";
        // LinkMovementMethod is what lets the link spans in this TextView receive taps.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        termsTextView.setText(Html.fromHtml(aa, zeroValue));
        // Swap the plain URL spans for link spans that route clicks through the handler
        Spanned termsText = (Spanned) termsTextView.getText();
        androidx.camera.core.FanCardAndTermsLinkListener linkClickHandler = new androidx.camera.core.FanCardAndTermsLinkListener(WalletProfileUpdateActivity.this, 6);
        SpannableString termsSpannable = new SpannableString(termsText);
        // Each span's start, end and flags are read before it is removed, so the replacement span
        // covers the same text, keeps the same URL, and behaves the same when text is edited.
        for (URLSpan urlSpan : termsSpannable.getSpans(0, termsSpannable.length(), URLSpan.class)) {
            int spanStart = termsSpannable.getSpanStart(urlSpan);
            int spanEnd = termsSpannable.getSpanEnd(urlSpan);
            int spanFlags = termsSpannable.getSpanFlags(urlSpan);
            termsSpannable.removeSpan(urlSpan);
            termsSpannable.setSpan(new SignupActivity.LinkSpan(urlSpan.getURL(), linkClickHandler), spanStart, spanEnd, spanFlags);
        }
        // Setting the copied spannable replaces the earlier text, which still held the original
        // URLSpans.
        termsTextView.setText(termsSpannable);
        termsSwitch = findViewById(R.id.termsSwitch);
        termsSwitch.setOnClickListener(new ClickDispatcher(activity, 10));
        InputFilters.PhoneNumberFilter filterIgnoreFirstWhiteSpace = new InputFilters.PhoneNumberFilter();
        // Filters run in array order: the phone filter first, then a cap of 15 characters.
        phoneEdit.setFilters(new InputFilter[]{filterIgnoreFirstWhiteSpace, new InputFilter.LengthFilter(15)});
        phoneEdit.addTextChangedListener(new ClearErrorWatcher(activity));

        // Each saved value is read again for every check; a field is filled only when its value is
        // neither null nor empty, so missing or blank entries leave the field as it is.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getString("firstname", null) != null &&
                !PreferenceManager.getDefaultSharedPreferences(activity).getString("firstname", null).equals("")) {
            firstNameEdit.setText(PreferenceManager.getDefaultSharedPreferences(activity).getString("firstname", null));
        }
        if (PreferenceManager.getDefaultSharedPreferences(activity).getString("lastname", null) != null &&
                !PreferenceManager.getDefaultSharedPreferences(activity).getString("lastname", null).equals("")) {
            lastNameEdit.setText(PreferenceManager.getDefaultSharedPreferences(activity).getString("lastname", null));
        }
        if (PreferenceManager.getDefaultSharedPreferences(activity).getString("dob", null) != null &&
                !PreferenceManager.getDefaultSharedPreferences(activity).getString("dob", null).equals("")) {
            dobEdit.setText(PreferenceManager.getDefaultSharedPreferences(activity).getString("dob", null));
        }
        if (UserSession.getMobile(activity) != null &&
                !UserSession.getMobile(activity).equals("")) {
            phoneEdit.setText(UserSession.getMobile(activity));
        }

        // Only a positive stored code is applied, so a stored 0 keeps the network-based default.
        if (UserSession.getCountryCode(activity) != 0 && UserSession.getCountryCode(activity) > 0) {
            countryCodePicker.setCountryForPhoneCode(UserSession.getCountryCode(activity));
        }

        if (UserSession.getEmail(activity) != null &&
                !UserSession.getEmail(activity).equals("")) {
            emailEdit.setText(UserSession.getEmail(activity));
        }
        if (PreferenceManager.getDefaultSharedPreferences(activity).getString("address1", null) != null &&
                !PreferenceManager.getDefaultSharedPreferences(activity).getString("address1", null).equals("")) {
            address1Edit.setText(PreferenceManager.getDefaultSharedPreferences(activity).getString("address1", null));
        }
        if (PreferenceManager.getDefaultSharedPreferences(activity).getString("address2", null) != null &&
                !PreferenceManager.getDefaultSharedPreferences(activity).getString("address2", null).equals("")) {
            address2Edit.setText(PreferenceManager.getDefaultSharedPreferences(activity).getString("address2", null));
        }
        if (PreferenceManager.getDefaultSharedPreferences(activity).getString("address3", null) != null &&
                !PreferenceManager.getDefaultSharedPreferences(activity).getString("address3", null).equals("")) {
            address3Edit.setText(PreferenceManager.getDefaultSharedPreferences(activity).getString("address3", null));
        }
        if (UserSession.getCity(activity) != null &&
                !UserSession.getCity(activity).equals("")) {
            cityEdit.setText(UserSession.getCity(activity));
        }
        if (PreferenceManager.getDefaultSharedPreferences(activity).getString("postcode", null) != null &&
                !PreferenceManager.getDefaultSharedPreferences(activity).getString("postcode", null).equals("")) {
            postcodeEdit.setText(PreferenceManager.getDefaultSharedPreferences(activity).getString("postcode", null));
        }
    }

    /**
     * Each field goes through its own editor and apply(), which writes asynchronously. Mobile,
     * country code and email go through UserSession, and the rest go to the default preferences.
     * Objects.requireNonNull throws a NullPointerException if an EditText returns null text.
     */
    public final void saveProfile() {
        String firstnameStringValue = Objects.requireNonNull(firstNameEdit.getText()).toString();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString
                ("firstname", firstnameStringValue).apply();
        String lastnameStringValue = Objects.requireNonNull(lastNameEdit.getText()).toString();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString
                ("lastname", lastnameStringValue).apply();
        String dobStringValue = Objects.requireNonNull(dobEdit.getText()).toString();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString
                ("dob", dobStringValue).apply();
        // When gender is null, putString with a null value removes the "gender" key.
        String genderString = gender;
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString
                ("gender", genderString).apply();
        UserSession.setMobile(activity, Objects.requireNonNull
                (phoneEdit.getText()).toString());
        // Stores the dialing code of the selected country as a plain int, with no leading plus
        // sign.
        UserSession.setCountryCode(countryCodePicker.getSelectedCountryCodeAsInt(), activity);
        UserSession.setEmail(activity, Objects.requireNonNull
                (emailEdit.getText()).toString());
        String address1StringValue = Objects.requireNonNull(address1Edit.getText()).toString();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString
                ("address1", address1StringValue).apply();
        String address2StringValue = Objects.requireNonNull(address2Edit.getText()).toString();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString
                ("address2", address2StringValue).apply();
        String address3StringValue = Objects.requireNonNull(address3Edit.getText()).toString();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString
                ("address3", address3StringValue).apply();
        String cityStringValue = Objects.requireNonNull(cityEdit.getText()).toString();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString
                ("city", cityStringValue).apply();
        String postcodeStringValue = Objects.requireNonNull(postcodeEdit.getText()).toString();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString
                ("postcode", postcodeStringValue).apply();
    }

    public String fromSource = "";
    /**
     * Milliseconds of the chosen birth date at local midnight; it stays 0 until a date is picked
     * in this session, because onCreate restores only the text.
     */
    public long dobMillis = 0;


    /**
     * The dialog is built on each call; when showShow is false it is dismissed straight away
     * without being shown, so nothing appears.
     */
    public final void showDatePicker(Calendar cal, boolean showShow) {
        final DatePickerDialog datePicker = new DatePickerDialog(activity, R.style.MyDatePickerStyle,
                dateSetListener,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        // Replaces the dialog's default cancel button with a button whose click goes to
        // YesClickListener.
        datePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new
                YesClickListener(activity, 6));

        if (showShow) {
            datePicker.show();
        } else {
            datePicker.dismiss();
        }
    }

    /**
     * DatePicker reports month as zero-based, which matches GregorianCalendar, so year, month and
     * day pass straight into the constructor.
     */
    public final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker datePicker, int year, int month, int day) {

            // set day of month , month and year value in the edit text
            Calendar dob = new GregorianCalendar(year, month, day);
            //Valid User more than 18 years..
            Calendar minAdultAge = new GregorianCalendar();
            // The cutoff keeps the current time of day. For a person who turns 18 today, the birth
            // date (midnight) is before the cutoff and is accepted; a birth date one day later is
            // after it and is rejected.
            minAdultAge.add(Calendar.YEAR, -18);
            // On rejection the layout shows an error and a non-cancelable dialog must be closed
            // with its OK button; the text and dobMillis below are still updated.
            if (minAdultAge.before(dob)) {
                dobLayout.setError(getString(R.string.valid_dob_string));
                new androidx.appcompat.app.AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle(getString(R.string.invalid_dob_string))
                        .setMessage(R.string.valid_dob_string)
                        .setPositiveButton(activity.getResources().getString(R.string.ok_string),
                                new MultiActivityDialogClickListener(9))
                        .create()
                        .show();
            } else {
                // Clears an error left by an earlier invalid pick.
                dobLayout.setError(null);
            }
            // Format the date
            DateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

            // Formats as two-digit day, English short month name and four-digit year. This string
            // is what saveProfile stores under "dob" and what onCreate puts back into the field.
            dobEdit.setText(format.format(dob.getTime()));
            dobMillis = dob.getTimeInMillis();
        }
    };

    /**
     * Assigned in onCreate; the annotation silences the lint warning about using a plain Switch.
     */
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch termsSwitch = null;
}
