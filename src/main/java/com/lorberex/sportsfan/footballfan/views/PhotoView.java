/*
 * Adds nothing to AppCompatImageView. The two constructors let it be built in code or inflated
 * from XML, so it behaves exactly like a plain image view.
 */
package com.lorberex.sportsfan.footballfan.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The full-screen image of MediaViewerActivity (layout activity_media_viewer); Glide loads into it
 * like any ImageView.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
