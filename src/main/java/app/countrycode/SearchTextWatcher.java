/*
 * Refilters the country adapter on every edit of the search box and shows the adapter's empty view
 * when nothing matches.
 */
package app.countrycode;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class SearchTextWatcher implements TextWatcher {
  public final CountryCodeAdapter adapter;
  
  public SearchTextWatcher(CountryCodeAdapter country) {
    this.adapter = country;
  }
  
  @Override
  public final void afterTextChanged(Editable paramEditable) {}
  
  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count) {
    CountryCodeAdapter countryCodeAdapter = this.adapter;
    String str = text.toString();
    // The empty view is hidden first so that it only shows when this query leaves no rows.
    countryCodeAdapter.emptyView.setVisibility(View.GONE);
    str = str.toLowerCase();
    // A leading '+' is ignored so that dial codes can be searched
    if (str.length() > 0 && str.charAt(0) == '+')
      str = str.substring(1); 
    // Only one leading '+' is removed, so "+44" becomes "44" and "+" alone becomes the same empty
    // query used for the initial list.
    countryCodeAdapter.filteredCountries = countryCodeAdapter.filterCountries(str);
    if (countryCodeAdapter.filteredCountries.size() == 0)
      countryCodeAdapter.emptyView.setVisibility(View.VISIBLE); 
    // A full refresh is used because the whole list was replaced.
    countryCodeAdapter.notifyDataSetChanged();
  }
}
