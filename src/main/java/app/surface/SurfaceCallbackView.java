/*
 * A SurfaceView created in code, with its holder callback registered and setType called with 3 at
 * construction. Measuring uses the suggested minimum size, limited by the parent's measure spec.
 */
package app.surface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

@SuppressLint("ViewConstructor")
public final class SurfaceCallbackView extends SurfaceView {
    public SurfaceCallbackView(@NonNull Context context, SurfaceHolder.Callback callback) {
        super(context);
        SurfaceHolder holder = getHolder();
        holder.addCallback(callback);
        holder.setType(3);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize returns the minimum under UNSPECIFIED, the spec size under EXACTLY, and the
        // smaller of the two under AT_MOST.
        this.setMeasuredDimension(View.resolveSize(this.getSuggestedMinimumWidth(), widthMeasureSpec), View.resolveSize(this.getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
