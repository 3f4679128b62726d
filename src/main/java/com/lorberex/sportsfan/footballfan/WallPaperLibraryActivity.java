/*
 * Shows LIBRARY in a grid through ImageGridAdapter and leaves handling of a tap to
 * ListItemClickListener.
 */
package com.lorberex.sportsfan.footballfan;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.ListItemClickListener;
import chat.ImageGridAdapter;

/**
 * The app's own wallpaper pictures in a grid; a tap stores the picked one as the chat wallpaper
 * (type 3, ListItemClickListener's default case) and closes the screen.
 */
public class WallPaperLibraryActivity extends AppCompatActivity {
    public GridView gridView;
    public ImageGridAdapter adapter;
    /** The library's pictures (plain placeholders, one colour each). */
    public static final Integer[] LIBRARY = {R.drawable.wallpaper_library_pitch, R.drawable.wallpaper_library_night,
            R.drawable.wallpaper_library_sunset};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_library);
        gridView = findViewById(R.id.grid);
        adapter = new ImageGridAdapter(this);
        // imageIds is set before setAdapter, so the grid's first layout already sees all three
        // pictures; grid position follows array order.
        adapter.imageIds = LIBRARY;
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ListItemClickListener(this, 3));
    }
}
