/*
 * A TextureView built in code, with its surface texture listener set at construction. It measures
 * like the surface view, sizing to the suggested minimum within the parent's constraints.
 */
package app.surface;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.view.TextureView;
import android.view.View;

@SuppressLint("ViewConstructor")
@TargetApi(21)
public final class TextureHostView extends TextureView {
    public TextureHostView(Context context, TextureView.SurfaceTextureListener listener) {
        super(context, null);
        setSurfaceTextureListener(listener);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, with minimums of 0 under EXACTLY 300 wide and AT_MOST 200 high, this
        // measures 300 by 0.
        this.setMeasuredDimension(View.resolveSize(this.getSuggestedMinimumWidth(), widthMeasureSpec), View.resolveSize(this.getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
