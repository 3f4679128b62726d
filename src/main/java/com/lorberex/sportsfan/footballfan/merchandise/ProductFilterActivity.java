/*
 * Turns the filter groups passed in by the caller into a screen of group headings and checkboxes,
 * with each group kept as a JSONObject in selectedFilters so that checkbox changes are written
 * straight into the JSON. onCreate parses the extra, fills selectedFilters and draws it with
 * showGroups. Tapping a heading starts the child screen for that one group along with its index.
 * onActivityResult swaps the returned group in at that index and redraws. The JSON objects are the
 * only state, and the views are rebuilt from them every time.
 */
package com.lorberex.sportsfan.footballfan.merchandise;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberex.sportsfan.footballfan.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.clicklisteners.ClickHandler;
import app.feed2.ErrorLogger;

/**
 * The shop's product filter. It is opened with "filter", the filter groups of the last search
 * answer as a JSON array ({"name", "data": [{"name", "checked"}...]}), and "from", the screen that
 * asked. Each entry of each group is a checkbox that sets its "checked", and a group's name opens
 * that group in ProductFilterChildActivity; Apply (ClickHandler kind 21) hands the groups back: as
 * the result for "ProductList", else by the "FanUpdate" broadcast MerchandiseFragment listens to.
 */
public class ProductFilterActivity extends AppCompatActivity {
    public static final int NO_REQUEST = 0;
    public ProductFilterActivity activity;
    /**
     * One JSONObject per group, in the order of the extra; its indexes are the "position" values
     * exchanged with the child screen.
     */
    public ArrayList<JSONObject> selectedFilters = new ArrayList<>();
    public JSONArray filterArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_product_filter);
        try {
            String filter = getIntent().getStringExtra("filter");
            // A missing extra parses as an empty array, so the screen shows no groups rather than
            // failing; a malformed one throws before the loop, leaving selectedFilters empty.
            filterArray = new JSONArray(filter != null ? filter : "[]");
            for (int i = 0; i < filterArray.length(); i++) {
                selectedFilters.add(filterArray.optJSONObject(i));
            }
        } catch (JSONException e) {
            ErrorLogger.logError(e);
        }
        showGroups();
        Button apply = findViewById(R.id.applyFilterButton);
        apply.setOnClickListener(new ClickHandler(this, 21));
    }

    /**
     * Each group's name (a tap opens the group alone in ProductFilterChildActivity) and its entries
     * as checkboxes.
     */
    public void showGroups() {
        LinearLayout groups = findViewById(R.id.filterGroupsLayout);
        // Cleared first because onActivityResult calls this again; without it every redraw would
        // append a second copy of all groups.
        groups.removeAllViews();
        for (int i = 0; i < selectedFilters.size(); i++) {
            JSONObject group = selectedFilters.get(i);
            TextView title = new TextView(this);
            title.setText(group.optString("name"));
            // Copy of i for the lambda, which needs an effectively final value; it is sent as the
            // "position" extra with request code 1, which onActivityResult does not check.
            int position = i;
            title.setOnClickListener(v -> startActivityForResult(new Intent(this, ProductFilterChildActivity.class)
                    .putExtra("filter", group.toString()).putExtra("position", position), 1));
            groups.addView(title);
            JSONArray data = group.optJSONArray("data");
            for (int j = 0; data != null && j < data.length(); j++) {
                JSONObject entry = data.optJSONObject(j);
                CheckBox box = new CheckBox(this);
                box.setText(entry.optString("name"));
                // The box gets its stored state before the listener is attached, so drawing does
                // not write back; after that each tap writes "checked" into this same entry
                // object.
                box.setChecked(entry.optBoolean("checked"));
                box.setOnCheckedChangeListener((button, checked) -> {
                    try {
                        entry.put("checked", checked);
                    } catch (JSONException e) {
                        ErrorLogger.logError(e);
                    }
                });
                groups.addView(box);
            }
        }
    }

    /** A group back from ProductFilterChildActivity replaces the one at its position. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            try {
                // A missing position falls back to index 0; an out-of-range index or a missing or
                // unparsable group throws and is caught, leaving the list and screen unchanged.
                selectedFilters.set(data.getIntExtra("position", 0), new JSONObject(data.getStringExtra("filter")));
                showGroups();
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
        }
    }
}
