/*
 * Responds to country spinner selections in MainActivity. Once past the first event, it saves the
 * chosen country's shortcode to default shared preferences, reselects that row and navigates to
 * the explore destination with From set to "Merchant Country". The activity's sliderCount field
 * tells the first event apart from later ones and is raised on every call.
 */
package app.callbacks;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import app.feed2.FanUtils;

import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.R;

import app.merchant.MerchantCountry;

public final class CountrySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final MainActivity activity;

    public CountrySpinnerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        FanUtils.logDebug("AppLaunch-- MainActivity onCreate country short code setOnItemSelectedListener ");
        // the first selection event is skipped
        if (activity.sliderCount > 0) {
            // The adapter item at this position is expected to be a MerchantCountry, otherwise the
            // cast throws.
            MerchantCountry team = (MerchantCountry) parent.getItemAtPosition(position);
            PreferenceManager.getDefaultSharedPreferences(MainActivity.instance).
                    edit().putString("shortcode", team.shortcode).apply();
            activity.binding.header.countrySpinner.setSelection(position);
            Bundle bundle = new Bundle();
            bundle.putString("From", "Merchant Country");
            activity.navController.navigate(R.id.action_to_explore, bundle);
        }
        // sliderCount is incremented whether or not the branch above ran, so the counter tracks
        // every selection event.
        activity.sliderCount++;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        FanUtils.logDebug("AppLaunch-- MainActivity onCreate country spinner onNothingSelected");
    }
}
