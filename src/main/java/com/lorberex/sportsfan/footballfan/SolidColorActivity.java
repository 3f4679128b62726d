/*
 * Shows the colour strings from R.array.pref_solid_color_item in a one-line list, with each row's
 * background painted in its parsed colour. Taps go to ItemClickListener3 kind 1.
 */
package com.lorberex.sportsfan.footballfan;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.ItemClickListener3;

/**
 * Lists the solid wallpaper colours (R.array.pref_solid_color_item), each row painted in its colour;
 * a tap stores it as the chat wallpaper (ItemClickListener3 kind 1) and closes the screen.
 */
public class SolidColorActivity extends AppCompatActivity {
    public ListView colorList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solid_color);
        colorList = findViewById(R.id.color_list);
        final String[] colors = getResources().getStringArray(R.array.pref_solid_color_item);
        colorList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, colors) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Each entry must be a form Color.parseColor accepts, such as #RRGGBB; anything
                // else throws IllegalArgumentException while the row is drawn. The background is
                // set on every getView, recycled rows included, so a reused row never keeps
                // another row's colour.
                view.setBackgroundColor(Color.parseColor(colors[position]));
                return view;
            }
        });
        colorList.setOnItemClickListener(new ItemClickListener3(this, 1));
    }
}
