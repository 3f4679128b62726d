/*
 * Opens one picture full screen with zoom. A missing, empty or literal "null" value shows a toast
 * and closes the screen. Otherwise Glide loads the value as a file path when the "image" extra is
 * present, and as a url when it is not; only the presence of that extra counts, not its value. The
 * zoom attacher is set up after the load starts.
 */
package com.lorberex.sportsfan.footballfan.fanupdatesection.timeline;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lorberex.sportsfan.footballfan.R;

import java.io.File;

import app.chat.ImageZoomAttacher;

/**
 * Full-screen, zoomable view of one picture: "value" is its url, or a local path when the "image"
 * extra is set. An empty value closes the screen.
 */
public class ImagePreviewActivity extends AppCompatActivity {
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        imageView = findViewById(R.id.preview_image);
        String value = getIntent().getStringExtra("value");
        if (value == null || value.isEmpty() || value.equals("null")) {
            Toast.makeText(this, R.string.media_not_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (getIntent().hasExtra("image")) {
            Glide.with(this).load(new File(value)).into(imageView);
        } else {
            Glide.with(this).load(value).into(imageView);
        }
        new ImageZoomAttacher(imageView);
    }
}
