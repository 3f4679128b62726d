/*
 * Shows one filter group's options as a checkbox list and returns the edited group to its caller.
 * onCreate pulls the option objects out of the group's "data" into a list that FilterAdapter owns.
 * Taps reach toggleItem, which flips "checked" on the object in that list. finish writes the list
 * back as the group's "data" and sets it as the result, so every way of closing the screen returns
 * the edits.
 */
package com.lorberex.sportsfan.footballfan.merchandise;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberex.sportsfan.footballfan.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import chat.ActionClickListener2;

/**
 * The options of one product filter group: the group arrives as JSON under "filter" ({"name": ...,
 * "data": [{"name": ..., "checked": ...}, ...]}, the shape MerchandiseFragment sends to the shop
 * search) with its index under "position". A tap toggles an option's "checked"; when the screen
 * closes, the group with its new choices goes back under "filter" with the same "position".
 */
public class ProductFilterChildActivity extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;
    public JSONObject filterGroup;
    public int position;
    public FilterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_filter_child);
        // Echoed back unchanged in finish so the caller knows which group slot to replace; 0 when
        // absent.
        position = getIntent().getIntExtra("position", DEFAULT_POSITION);
        ArrayList<JSONObject> options = new ArrayList<>();
        try {
            // A missing or malformed group shows an empty list and is sent back as it came.
            filterGroup = new JSONObject(getIntent().getStringExtra("filter"));
            JSONArray data = filterGroup.optJSONArray("data");
            // The loop stops at once when "data" is absent, leaving options empty.
            for (int i = 0; data != null && i < data.length(); i++) {
                options.add(data.optJSONObject(i));
            }
            setTitle(filterGroup.optString("name"));
        } catch (Exception e) {
            e.printStackTrace();
            // Replaced by an empty object so finish can still put "data" without a null check.
            filterGroup = new JSONObject();
        }
        adapter = new FilterAdapter(options);
        ((ListView) findViewById(R.id.filterOptionList)).setAdapter(adapter);
    }

    @Override
    public void finish() {
        try {
            // Rebuilds "data" from the adapter's list, whose objects toggleItem changed in place;
            // other keys of the group, such as "name", are kept.
            filterGroup.put("data", new JSONArray(adapter.items));
            Intent result = new Intent();
            result.putExtra("filter", filterGroup.toString());
            result.putExtra("position", position);
            // Always RESULT_OK, even with no changes, so the caller always replaces the group.
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    public final class FilterAdapter extends BaseAdapter {
        /**
         * The same list onCreate built; rows are drawn from it and toggleItem changes its objects,
         * so the JSON is the only record of checked state.
         */
        public final ArrayList<JSONObject> items;

        public FilterAdapter(ArrayList<JSONObject> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so the text, checked state and listeners below are reset for the
            // current position every time.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_child_item, parent, false);
            }
            CheckBox checkBox = convertView.findViewById(R.id.filterOptionCheck);
            checkBox.setText(items.get(position).optString("name"));
            checkBox.setChecked(items.get(position).optBoolean("checked"));
            // Row and box both toggle (ActionClickListener2 kind 3 calls toggleItem).
            ActionClickListener2 listener = new ActionClickListener2(this, position, 3);
            checkBox.setOnClickListener(listener);
            convertView.setOnClickListener(listener);
            return convertView;
        }

        public void toggleItem(int position) {
            try {
                JSONObject option = items.get(position);
                // A missing "checked" reads as false, so the first tap sets it to true.
                option.put("checked", !option.optBoolean("checked"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Redraws the rows from the JSON, so a box's own toggled look always matches the
            // stored value.
            notifyDataSetChanged();
        }
    }
}
