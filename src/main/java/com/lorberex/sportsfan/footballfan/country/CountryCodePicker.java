/*
 * Shows the "+code" of one selected country and hands out its parts. Field initialisers run before
 * the constructor body, so selectedCountry already holds the default when the constructor first
 * shows it. Every change goes through setSelectedCountry, which redraws the text.
 */
package com.lorberex.sportsfan.footballfan.country;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The phone country code field of the profile, sign-up and delete-account forms: shows "+code" of the
 * selected country; the default is the SIM/network country the screen sets, else the United States.
 */
public class CountryCodePicker extends LinearLayout {

    public boolean showKeyboard = true;
    public List<Country> preferredCountries = new ArrayList<>();
    public Country defaultCountry = Country.forNameCode("us");
    private Country selectedCountry = defaultCountry;
    private final TextView codeText;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        codeText = new TextView(context);
        addView(codeText);
        show();
    }

    public void setDefaultCountryUsingNameCode(String nameCode) {
        Country country = Country.forNameCode(nameCode);
        // An unknown name code leaves both the default and the selection unchanged.
        if (country != null) {
            defaultCountry = country;
            setSelectedCountry(country);
        }
    }

    public void setSelectedCountry(Country country) {
        // Null falls back to the current default, so an unknown phone code shows the default
        // country rather than failing.
        selectedCountry = country != null ? country : defaultCountry;
        show();
    }

    public void setCountryForPhoneCode(int phoneCode) {
        // Phone code 1 resolves to Canada, the first country with that code in Country's table.
        setSelectedCountry(Country.forPhoneCode(phoneCode));
    }

    public int getSelectedCountryCodeAsInt() {
        // The dialling codes are digit strings, so "44" gives 44.
        return Integer.parseInt(selectedCountry.dialCode);
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + selectedCountry.dialCode;
    }

    public String getSelectedCountryName() {
        return selectedCountry.name;
    }

    public String getSelectedCountryNameCode() {
        // The table stores lowercase codes; "gb" comes back as "GB".
        return selectedCountry.code.toUpperCase(Locale.ROOT);
    }

    private void show() {
        codeText.setText(getSelectedCountryCodeWithPlus());
    }

    /** Whether the fan may change the country here (false where a profile is only shown). */
    public boolean clickable = true;
}
