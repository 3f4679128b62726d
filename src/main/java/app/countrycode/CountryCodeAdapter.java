/*
 * Backs a searchable country list in a picker dialog. The constructor attaches a SearchTextWatcher
 * to the search box and builds the first filtered list, and each keystroke then replaces
 * filteredCountries and rebinds the rows. Every row comes from one layout. A null entry in
 * filteredCountries is bound as a separator header instead of a country. The picker is read during
 * construction and during every filter, so it must be non-null, while countries is only read and
 * never changed.
 */
package app.countrycode;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.sportsfan.footballfan.country.Country;
import com.lorberex.sportsfan.footballfan.country.CountryCodePicker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.callbacks.CommentActionClickListener;
import unnamed.CvcHelpers;

public final class CountryCodeAdapter extends RecyclerView.Adapter {
  public Context context;
  
  public List<Country> countries;
  
  public Dialog dialog;
  
  public TextView emptyView;
  
  /**
   * Current rows in display order, holding at most one null separator. The search watcher replaces
   * it wholesale, and it must be set before the first getItemCount call.
   */
  public ArrayList filteredCountries;
  
  public LayoutInflater inflater;
  
  public CountryCodePicker picker;
  
  public EditText searchEditText;
  
  public CountryCodeAdapter(Context context, List<Country> countries, CountryCodePicker picker, EditText searchEditText, TextView emptyView, Dialog dialog) {
    this.context = context;
    this.countries = countries;
    this.picker = picker;
    this.dialog = dialog;
    this.emptyView = emptyView;
    this.searchEditText = searchEditText;
    this.inflater = LayoutInflater.from(context);
    if (this.searchEditText != null) {
      this.searchEditText.addTextChangedListener(new SearchTextWatcher(this));
      // The keyboard is raised only when a search box exists, and flag 2 is
      // InputMethodManager.SHOW_FORCED.
      if (this.picker.showKeyboard) {
        InputMethodManager inputMethodManager = (InputMethodManager)this.context.getSystemService("input_method");
        if (inputMethodManager != null)
          inputMethodManager.toggleSoftInput(2, 0); 
      } 
    } 
    // Filtering with an empty query fills the list before the RecyclerView first asks for its
    // size, which would otherwise fail on a null list.
    this.filteredCountries = filterCountries("");
  }
  
  // Preferred countries come first, followed by a null entry that is shown as a separator
  public final ArrayList filterCountries(String paramString) {
    ArrayList<Country> arrayList = new ArrayList();
    if (this.picker.preferredCountries != null && this.picker.preferredCountries.size() > 0) {
      Iterator<Country> iterator = this.picker.preferredCountries.iterator();
      while (iterator.hasNext()) {
        Country country = iterator.next();
        if (country.matches(paramString))
          arrayList.add(country); 
      } 
      // The separator is added only when at least one preferred country matched, so a query
      // matching none of them gives no header. For example, with preferred A and B and a query
      // matching A, C and D, where C and D are in countries, the result is A, null, C, D. A
      // preferred country that is also in countries appears in both sections.
      if (arrayList.size() > 0)
        arrayList.add(null); 
    } 
    for (Country country : this.countries) {
      if (country.matches(paramString))
        arrayList.add(country); 
    } 
    return arrayList;
  }
  
  @Override
  public final int getItemCount() {
    return this.filteredCountries.size();
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, @SuppressLint({"RecyclerView"}) int positionIndex) {
    CountryViewHolder countryViewHolder = (CountryViewHolder)paramViewHolder;
    Country country = (Country)this.filteredCountries.get(positionIndex);
    // Both branches set every visibility because holders are reused, and a holder last bound as a
    // separator would otherwise keep its country views hidden.
    if (country != null) {
      countryViewHolder.headerView.setVisibility(View.GONE);
      countryViewHolder.nameText.setVisibility(View.VISIBLE);
      countryViewHolder.codeText.setVisibility(View.VISIBLE);
      countryViewHolder.detailsLayout.setVisibility(View.VISIBLE);
      StringBuilder stringBuilder1 = new StringBuilder();
      stringBuilder1.append(country.name);
      stringBuilder1.append(" (");
      stringBuilder1.append(country.code.toUpperCase());
      stringBuilder1.append(")");
      // The code is upper-cased inside parentheses, so code "de" shows as "(DE)" after the name.
      countryViewHolder.nameText.setText(stringBuilder1.toString());
      countryViewHolder.codeText.setText(CvcHelpers.startBuilder("+").append(country.dialCode).toString());
      countryViewHolder.flagImage.setImageResource(country.flagResource());
    } else {
      countryViewHolder.headerView.setVisibility(View.VISIBLE);
      countryViewHolder.nameText.setVisibility(View.GONE);
      countryViewHolder.codeText.setVisibility(View.GONE);
      countryViewHolder.detailsLayout.setVisibility(View.GONE);
    } 
    // The listener is attached on every bind, separator rows included, and replaces the previous
    // one. The captured position stays valid because list changes go through notifyDataSetChanged,
    // which rebinds all rows.
    countryViewHolder.rootLayout.setOnClickListener(new CommentActionClickListener(this, positionIndex, 2));
  }
  
  @Override
  @NonNull
  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup paramViewGroup, int paramInt) {
    // One layout serves both row kinds, and attachToRoot is false because the RecyclerView adds
    // the view itself.
    return new CountryViewHolder(this.inflater.inflate(2131558695, paramViewGroup, false));
  }
  
  public static final class CountryViewHolder extends RecyclerView.ViewHolder {
    public ImageView flagImage;
    
    public LinearLayout detailsLayout;
    
    public TextView nameText;
    
    public TextView codeText;
    
    public View headerView;
    
    public RelativeLayout rootLayout;
    
    public CountryViewHolder(View view) {
      super(view);
      // The inflated root must be a RelativeLayout, or this cast throws.
      this.rootLayout = (RelativeLayout)view;
      this.nameText = this.rootLayout.findViewById(2131364311);
      this.codeText = this.rootLayout.findViewById(2131364310);
      this.flagImage = this.rootLayout.findViewById(2131362980);
      this.detailsLayout = this.rootLayout.findViewById(2131363251);
      this.headerView = this.rootLayout.findViewById(2131363918);
    }
  }
}
