package com.lorberex.sportsfan.footballfan.merchandise;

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
 * asked. Each entry of each group is a checkbox that sets its "checked"; Apply (ClickHandler kind
 * 21) hands the groups back: as the result for "ProductList", else by the "FanUpdate" broadcast
 * MerchandiseFragment listens to.
 */
public class ProductFilterActivity extends AppCompatActivity {
    public static final int NO_REQUEST = 0;
    public ProductFilterActivity activity;
    public ArrayList<JSONObject> selectedFilters = new ArrayList<>();
    public JSONArray filterArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_product_filter);
        LinearLayout groups = findViewById(R.id.filterGroupsLayout);
        try {
            String filter = getIntent().getStringExtra("filter");
            filterArray = new JSONArray(filter != null ? filter : "[]");
            for (int i = 0; i < filterArray.length(); i++) {
                JSONObject group = filterArray.optJSONObject(i);
                selectedFilters.add(group);
                TextView title = new TextView(this);
                title.setText(group.optString("name"));
                groups.addView(title);
                JSONArray data = group.optJSONArray("data");
                for (int j = 0; data != null && j < data.length(); j++) {
                    JSONObject entry = data.optJSONObject(j);
                    CheckBox box = new CheckBox(this);
                    box.setText(entry.optString("name"));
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
        } catch (JSONException e) {
            ErrorLogger.logError(e);
        }
        Button apply = findViewById(R.id.applyFilterButton);
        apply.setOnClickListener(new ClickHandler(this, 21));
    }
}
