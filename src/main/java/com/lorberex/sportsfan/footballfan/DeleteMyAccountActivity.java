/*
 * Confirms an account deletion request by making the user re-enter their phone number. The country
 * picker is preset from the network country, and the country code and the typed digits are joined.
 * Only an exact match with the number read through UserPrefs moves on to
 * DeleteMyAccountFeedbackActivity; any other input ends in a toast.
 */
package com.lorberex.sportsfan.footballfan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lorberex.sportsfan.footballfan.country.CountryCodePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberex.sportsfan.footballfan.util.UserPrefs;

public class DeleteMyAccountActivity extends AppCompatActivity {
    public EditText mobileInput;
    public Button deleteButton;
    public com.lorberex.sportsfan.footballfan.country.CountryCodePicker countryCodePicker;
    public Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deletemyaccount);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
        mobileInput = findViewById(R.id.input_mobile);
        deleteButton = findViewById(R.id.delete_button);
        countryCodePicker=findViewById(R.id.cc);
        // Reads the country of the current network, not of the SIM, despite the variable name;
        // "US" is used only when this call returns null.
        String simCountryIso =
                ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
        if (simCountryIso != null)
            countryCodePicker.setDefaultCountryUsingNameCode(simCountryIso);
        else
            countryCodePicker.setDefaultCountryUsingNameCode("US");
        countryCodePicker.setSelectedCountry(countryCodePicker.defaultCountry);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is the selected code with a leading plus followed by the raw typed
                // text; for example, "+1" and ten typed digits give 12 characters.
                String mobileNumber = countryCodePicker.getSelectedCountryCodeWithPlus() + mobileInput.getText().toString();
                // Fewer than 11 characters after trimming counts as incomplete: "+1" with eight
                // digits is 10 characters and is rejected before any comparison.
                if (mobileNumber.trim().length() < 11)
                    Toast.makeText(context, R.string.incomplete_signup_info, Toast.LENGTH_SHORT).show();
                else {
                    // Plain string equality with the stored number, so spaces or dashes typed into
                    // the field produce the mismatch toast.
                    if (mobileNumber.equals(UserPrefs.getMobileNumber(context))) {
                        Intent intent=new Intent(context,DeleteMyAccountFeedbackActivity.class);
                        startActivity(intent);
                    }else
                        Toast.makeText(context,R.string.delete_account_mismatch,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
