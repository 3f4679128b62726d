/*
 * Fills the app-wide merchant country list from a server reply and syncs MainActivity's country
 * spinner with it. On a true success flag it reads the responseData array and rebuilds
 * FootBallFanApp.merchantCountries with one MerchantCountry per element. It selects the spinner
 * row whose shortcode matches the saved one, then notifies the adapter once. Any exception inside,
 * including a missing array, is only logged.
 */
package app.callbacks;

import android.annotation.SuppressLint;

import app.feed2.FanUtils;
import app.feed2.PrefUtils;
import app.network.ApiRequest2;

import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.MainActivity;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.merchant.MerchantCountry;

public final class CountryListCallback implements ApiRequest2.ApiCallback {
    public final MainActivity activity;

    public CountryListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optBoolean("success")) {
            try {
                JSONArray responseJson = jsonObject.optJSONArray("responseData");
                // A null responseData throws here and lands in the catch, so the existing country
                // list is kept untouched.
                Objects.requireNonNull(responseJson);
                // The shared list is cleared only when at least one entry arrived, so an empty
                // array leaves the previous countries in place.
                if (responseJson.length() > 0) {
                    FootBallFanApp.merchantCountries.clear();
                    for (int i = 0; i < responseJson.length(); i++) {
                        MerchantCountry item = new MerchantCountry();
                        JSONObject jsonObjectSlider = responseJson.optJSONObject(i);
                        // Each item keeps only country, shortcode and flagImage; optString yields
                        // a default instead of throwing when a key is missing.
                        item.country = jsonObjectSlider.optString("country");
                        jsonObjectSlider.optString("currency");
                        item.shortcode = jsonObjectSlider.optString("shortcode");
                        jsonObjectSlider.optString("currencySymbol");
                        item.flagImage = jsonObjectSlider.optString("flagImage");
                        FootBallFanApp.merchantCountries.add(item);
                        // The comparison ignores case, so a saved "gb" matches "GB". The selected
                        // row is i, the item's index in the list being rebuilt.
                        if (item.shortcode.equalsIgnoreCase(PrefUtils.getShortCode(MainActivity.instance))) {
                            FanUtils.logDebug("AppLaunch-- MainActivity onCreate country api call");
                            activity.binding.header.countrySpinner.setSelection(i);
                        }
                    }
                    // One notification is sent after the whole loop; the lint warning about it is
                    // suppressed on the method.
                    activity.countryAdapter.notifyDataSetChanged();
                    FanUtils.logDebug("AppLaunch-- MainActivity onCreate country data set in spinner");
                }
            } catch (Exception e) {
                FanUtils.logDebug(e.getMessage());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
