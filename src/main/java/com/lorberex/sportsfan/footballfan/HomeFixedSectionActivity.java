/*
 * Shows one home-screen section passed in the intent as a serialized FixedSection, full screen.
 * onCreate only binds the views and the close button, and each onResume rereads the section and
 * picks a layout by its type. An image is loaded as a bitmap through Glide into a
 * HomeImageCallback built from this activity, in portrait. Video and live types hide the image and
 * request landscape, and live also shows the status label. Any failure while reading or loading
 * the section is caught and printed, leaving the screen as the layout defines it.
 */
package com.lorberex.sportsfan.footballfan;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorberex.sportsfan.footballfan.views.TouchImageView;

import app.callbacks.HomeImageCallback;

import app.model.FixedSection;

public class HomeFixedSectionActivity extends AppCompatActivity implements View.OnClickListener{

    public HomeFixedSectionActivity activity;


    public TouchImageView touchImage;

    public ImageView closeButton;
    public TextView statusLabel;

    /**
     * Created with the activity and emptied in onDestroy, so any message queued on it is dropped
     * once the activity is gone.
     */
    public final Handler handler = new Handler();
    public FixedSection section;


    public void onClick(View v) {
        if (v.getId() == R.id.close_button) finish();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homefixedcontent);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = this;
        touchImage = (TouchImageView) findViewById(R.id.image_view);
        closeButton = (ImageView) findViewById(R.id.close_button);
        statusLabel = findViewById(R.id.overlaylabel) ;

        closeButton.setOnClickListener(this);
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    public void onPause() {
        super.onPause();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void onResume() {
        super.onResume();
        try {
            section = (FixedSection) getIntent().getSerializableExtra("homefixedsection");
            String str = section.type;
            // Stays at 65535 for any type that is not one of the three literals, so none of the
            // branches below runs and no view or orientation changes.
            char c = 65535;
            // Each hash match is confirmed by equals before c is set, so a different string that
            // shares a hash still falls through to 65535.
            int hashCode = str.hashCode();
            if (hashCode != 3322092) {
                if (hashCode != 100313435) {
                    if (hashCode == 112202875) {
                        if (str.equals("video")) {
                            c = 1;
                        }
                    }
                } else if (str.equals("image")) {
                    c = 0;
                }
            } else if (str.equals("live")) {
                c = 2;
            }
            if (c != 0) {
                if (c == 1) {
                    statusLabel.setVisibility(View.INVISIBLE);
                    touchImage.setVisibility(View.GONE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    Uri videoUrl = Uri.parse(section.url);

                } else if (c == 2) {
                    statusLabel.setVisibility(View.VISIBLE);
                    touchImage.setVisibility(View.GONE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    Uri videoUrl = Uri.parse(section.url);

                }
            } else {
                statusLabel.setVisibility(View.INVISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                String urifront = this.section.url;


                RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap().load(urifront);
                // The bitmap is handed to HomeImageCallback, built with this activity; nothing in
                // this method sets touchImage directly.
                request.into(new HomeImageCallback(this));
            }
            if (!section.type.equals("live")) {
                section.type.equals("video");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
