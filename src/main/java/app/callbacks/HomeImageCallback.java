/*
 * Receives a bitmap decoded by Glide and puts it into HomeFixedSectionActivity's touchImage view.
 * Glide calls onResourceReady on the main thread, so the view can be set directly.
 */
package app.callbacks;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.lorberex.sportsfan.footballfan.HomeFixedSectionActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class HomeImageCallback extends SimpleTarget<Bitmap> {
    public final HomeFixedSectionActivity activity;

    public HomeImageCallback(HomeFixedSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
        activity.touchImage.setImageBitmap(resource);
    }
}
