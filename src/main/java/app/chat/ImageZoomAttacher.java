/*
 * Adds zooming and panning to an ImageView by driving its image matrix. Two matrices cooperate:
 * baseMatrix fits the drawable into the padded view by scaleType and is rebuilt on every layout
 * change, while suppMatrix holds the user's zoom and pan. getDrawMatrix multiplies the two and
 * applyMatrix hands the product to the view. Touches flow from onTouch into a ScaleGestureHelper
 * and a GestureDetector, whose double tap steps between three scale levels. Zoom steps go through
 * zoomBy, after which checkMatrixBounds shifts suppMatrix so the image stays aligned or edge to
 * edge. Animated zooms are ScaleAnimator runnables that re-post themselves each frame.
 */
package app.chat;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.OverScroller;


public final class ImageZoomAttacher
        implements View.OnTouchListener, ZoomAttacher, View.OnLayoutChangeListener {
    /**
     * Fit-to-view transform built by updateBaseMatrix from scaleType; the user's zoom is kept
     * separately in suppMatrix.
     */
    public final Matrix baseMatrix = new Matrix();
    /**
     * Reused output of getDrawMatrix, overwritten on every call.
     */
    public final Matrix drawMatrix = new Matrix();
    /**
     * User zoom and pan, applied after baseMatrix in view pixels; getScale reads only this matrix.
     */
    public final Matrix suppMatrix = new Matrix();
    /**
     * Shared result of getDisplayRect; each call overwrites the rectangle that an earlier call
     * returned.
     */
    public final RectF displayRect = new RectF();
    public final float[] matrixValues = new float[9];
    public ImageView imageView;
    public int zoomDuration;
    /**
     * The defaults 1.0, 1.75 and 3.0 are multiples of the fitted size; setScale rejects values
     * outside minScale..maxScale.
     */
    public float minScale, midScale, maxScale;
    public View.OnClickListener clickListener;
    public ImageTapListener imageTapListener;
    public AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public GestureDetector gestureDetector;
    public FlingRunner flingRunner;
    /**
     * blockParentIntercept is recomputed on each handled touch.
     */
    public boolean allowParentIntercept, blockParentIntercept;
    public ScaleGestureHelper scaleHelper;
    public View.OnLongClickListener longClickListener;
    // 0 = left edge, 1 = right edge, 2 = both edges, -1 = none
    public int scrollEdge;
    /**
     * When false, onTouch ignores every touch and resetMatrix clears only suppMatrix.
     */
    public boolean fitWithinView = true;
    /**
     * Controls both the initial fit and how checkMatrixBounds aligns an image smaller than the
     * view.
     */
    public ImageView.ScaleType scaleType;

    /**
     * The touch and layout listeners are registered before the edit-mode check, but the gesture
     * helpers are created only outside edit mode; onTouch null-checks both helpers.
     */
    public ImageZoomAttacher(ImageView imageView) {
        zoomDuration = 200;
        minScale = 1.0f;
        midScale = 1.75f;
        maxScale = 3.0f;
        allowParentIntercept = true;
        blockParentIntercept = false;
        scrollEdge = 2;
        scaleType = ImageView.ScaleType.FIT_CENTER;
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        if (imageView.isInEditMode()) {
            return;
        }
        scaleHelper = new ScaleGestureHelper(imageView.getContext(), this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public final void onLongPress(MotionEvent motionEvent) {
                if (null != longClickListener) {
                    longClickListener.onLongClick(imageView);
                }
            }

            @Override
            public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float f, float f1) {
                ImageZoomAttacher.this.getClass();
                return false;
            }
        });
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public final boolean onSingleTapConfirmed(MotionEvent event) {
                if (clickListener != null) {
                    clickListener.onClick(imageView);
                }
                // Corrects suppMatrix first, so the hit test below uses the in-bounds position.
                checkMatrixBounds();
                RectF displayRect = ImageZoomAttacher.this.getDisplayRect(getDrawMatrix());
                final float x = event.getX(), y = event.getY();
                ImageZoomAttacher.this.getClass();
                if (null != displayRect) {
                    if (displayRect.contains(x, y)) {
                        displayRect.width();
                        displayRect.height();
                        if (null != imageTapListener) {
                            imageTapListener.onImageTap();
                        }
                        return true;
                    }
                    ImageZoomAttacher.this.getClass();
                }
                return false;
            }

            @Override
            public final boolean onDoubleTap(MotionEvent event) {
                try {
                    float scale = getScale();
                    float x = event.getX();
                    float y = event.getY();
                    if (scale < midScale) {
                        setScale(midScale, x, y, true);
                    } else if (scale >= midScale && scale < maxScale) {
                        setScale(maxScale, x, y, true);
                    } else {
                        setScale(minScale, x, y, true);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                }
                return true;
            }

            @Override
            public final boolean onDoubleTapEvent(MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Applies the combined matrix only if a drawable exists; otherwise the view's matrix is left
     * unchanged.
     */
    public final void refreshImageMatrix() {
        if (checkMatrixBounds()) {
            applyMatrix(getDrawMatrix());
        }
    }

    /**
     * suppMatrix is post-concatenated, so it acts on coordinates already fitted by baseMatrix, and
     * zoom focal points are given in view pixels.
     */
    public final Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * Posts one corrective translation onto suppMatrix without applying it to the view, and
     * records scrollEdge. On each axis, an image no larger than the padded view is aligned by
     * scaleType (start, end, or centred by default); a larger image moves only to close a gap at
     * an edge. Returns false and changes nothing when there is no drawable.
     */
    public final boolean checkMatrixBounds() {
        RectF displayRect = getDisplayRect(getDrawMatrix());
        if (null == displayRect) {
            return false;
        }
        float height = displayRect.height(), deltaY = 0.0f, deltaX = 0.0f;
        int viewHeight = imageView.getHeight()
                - imageView.getPaddingTop()
                - imageView.getPaddingBottom();
        if (height <= (float) viewHeight) {
            switch (scaleType) {
                case FIT_START:
                    deltaY = -displayRect.top;
                    break;
                case FIT_END:
                    deltaY = (float) viewHeight - height - displayRect.top;
                    break;
                default:
                    // Example: a view height of 1000 and an image height of 600 with its top at 50
                    // give (1000 - 600) / 2 - 50 = 150, which brings the top to 200.
                    deltaY = ((float) viewHeight - height) / 2 - displayRect.top;
                    break;
            }
        } else if (displayRect.top > 0.0f) {
            // The image is taller than the view. A gap above it, such as a top at 30, moves it up
            // by 30; if it already covers the view, nothing moves.
            deltaY = -displayRect.top;
        } else if (displayRect.bottom < (float) viewHeight) {
            deltaY = (float) viewHeight - displayRect.bottom;
        }
        float width = displayRect.width();
        int viewWidth = imageView.getWidth()
                - imageView.getPaddingLeft()
                - imageView.getPaddingRight();
        if (width <= (float) viewWidth) {
            switch (scaleType) {
                case FIT_START:
                    deltaX = -displayRect.left;
                    break;
                case FIT_END:
                    deltaX = (float) viewWidth - width - displayRect.left;
                    break;
                default:
                    deltaX = ((float) viewWidth - width) / 2 - displayRect.left;
                    break;
            }
            // An image no wider than the view counts as reaching both edges.
            scrollEdge = 2;
        } else if (displayRect.left > 0.0f) {
            scrollEdge = 0;
            deltaX = -displayRect.left;
        } else if (displayRect.right < (float) viewWidth) {
            deltaX = (float) viewWidth - displayRect.right;
            scrollEdge = 1;
        } else {
            scrollEdge = -1;
        }
        suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    /**
     * Maps the drawable's intrinsic bounds through the matrix into view coordinates, or returns
     * null when there is no drawable.
     */
    public final RectF getDisplayRect(Matrix matrix) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        displayRect.set(0.0f,
                0.0f,
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Zoom of suppMatrix alone, computed as the length of its first column, sqrt(scaleX² +
     * skewY²). A pure 2x scale gives sqrt(4 + 0) = 2, and 1.0 means the fitted size.
     */
    public final float getScale() {
        suppMatrix.getValues(matrixValues);
        float scaleXSquared = (float) Math.pow(matrixValues[Matrix.MSCALE_X], 2.0);
        suppMatrix.getValues(matrixValues);
        return (float) Math.sqrt(scaleXSquared + (float) Math.pow(matrixValues[Matrix.MSKEW_Y], 2.0));
    }

    /**
     * Multiplies the zoom by scale around a focal point, unless it is already at or above maxScale
     * while enlarging, or at or below minScale while shrinking. The test uses the scale from
     * before the step, so one step can pass a limit: 2.9 times 1.2 gives 3.48.
     */
    public final void zoomBy(float scale, float focalX, float focalY) {
        if ((getScale() < maxScale || scale < 1.0f) && (getScale() > minScale || scale > 1.0f)) {
            suppMatrix.postScale(scale, scale, focalX, focalY);
            refreshImageMatrix();
        }
    }

    public final void applyMatrix(Matrix matrix) {
        imageView.setImageMatrix(matrix);
    }

    /**
     * Sets an absolute zoom. Animated calls post a ScaleAnimator that starts from the current
     * scale. Otherwise suppMatrix is replaced, which also drops any pan, and is then
     * bounds-corrected.
     */
    public final void setScale(float scale, float focalX, float focalY, boolean animate) {
        if (scale < minScale || scale > maxScale) {
            throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale");
        }
        if (animate) {
            imageView.post(new ScaleAnimator(getScale(), scale, focalX, focalY));
        } else {
            suppMatrix.setScale(scale, scale, focalX, focalY);
            refreshImageMatrix();
        }
    }

    /**
     * With fitWithinView, the base fit is rebuilt, which also clears the zoom, and nothing happens
     * when there is no drawable. Otherwise only the zoom and pan are cleared.
     */
    public final void resetMatrix() {
        if (fitWithinView) {
            updateBaseMatrix(imageView.getDrawable());
        } else {
            suppMatrix.reset();
            suppMatrix.postRotate(0.0F);
            refreshImageMatrix();
            applyMatrix(getDrawMatrix());
            checkMatrixBounds();
        }
    }

    /**
     * Rebuilds baseMatrix to fit the drawable into the view's padded area by scaleType, then
     * clears suppMatrix and applies the result, so any user zoom is lost. It uses the current view
     * size, which is zero before layout.
     */
    public final void updateBaseMatrix(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        int viewWidth = imageView.getWidth()
                - imageView.getPaddingLeft()
                - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight()
                - imageView.getPaddingTop()
                - imageView.getPaddingBottom();
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        baseMatrix.reset();
        // Float ratios of space to image; for example, a 1000x500 area and a 2000x2000 image give
        // 0.5 and 0.25.
        float widthScale = (float) viewWidth / (float) intrinsicWidth;
        float heightScale = (float) viewHeight / (float) intrinsicHeight;
        if (scaleType == ImageView.ScaleType.CENTER) {
            baseMatrix.postTranslate((viewWidth - intrinsicWidth) / 2F, (viewHeight - intrinsicHeight) / 2F);
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // The larger ratio covers the area and crops: the example scales by 0.5 to 1000x1000
            // at offset (0, -250).
            float scale = Math.max(widthScale, heightScale);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - intrinsicWidth * scale) / 2F, (viewHeight - intrinsicHeight * scale) / 2F);
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            // The smaller ratio, capped at 1, never enlarges: the example scales by 0.25 to
            // 500x500 at offset (250, 0).
            float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - intrinsicWidth * scale) / 2F,
                    (viewHeight - intrinsicHeight * scale) / 2F);
        } else {
            RectF mTempSrc = new RectF(0.0f, 0.0f, intrinsicWidth, intrinsicHeight),
                    mTempDst = new RectF(0.0f, 0.0f, viewWidth, viewHeight);
            if ((int) 0 % 180 != 0) {
                mTempSrc = new RectF(0.0f, 0.0f, intrinsicHeight, intrinsicWidth);
            }
            // FIT_CENTER, FIT_START and FIT_END keep the aspect ratio, FIT_XY stretches to fill,
            // and any other type, such as MATRIX, leaves baseMatrix as identity.
            switch (scaleType) {
                case FIT_CENTER:
                    baseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.CENTER);
                    break;
                case FIT_START:
                    baseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    baseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    baseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.FILL);
                    break;
                default:
                    break;
            }
        }
        suppMatrix.reset();
        suppMatrix.postRotate(0.0F);
        refreshImageMatrix();
        applyMatrix(getDrawMatrix());
        checkMatrixBounds();
    }

    @Override
    public final void onLayoutChange(View view, int leftWas, int topWas, int rightWas, int bottomWas, int leftIs, int topIs, int rightIs, int bottomIs) {
        updateBaseMatrix(imageView.getDrawable());
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean isDown = false;
        if (fitWithinView) {
            if (((ImageView) view).getDrawable() != null) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ViewParent parent = view.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        if (flingRunner != null) {
                            flingRunner.scroller.forceFinished(true);
                            flingRunner = null;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (getScale() < minScale) {
                            checkMatrixBounds();
                            RectF rectF = getDisplayRect(getDrawMatrix());
                            if (null != rectF) {
                                view.post(new ScaleAnimator(getScale(), minScale,
                                        rectF.centerX(), rectF.centerY()));
                                isDown = true;
                            }
                        }
                    default:
                        break;
                }
                if (scaleHelper != null) {
                    // The states from before the event are kept, so blockParentIntercept is true
                    // only if no scale or drag was in progress either before or after it.
                    boolean mIsInProgress = scaleHelper.scaleDetector.isInProgress(),
                            mIsDragging = scaleHelper.isDragging;
                    try {
                        scaleHelper.scaleDetector.onTouchEvent(motionEvent);
                        scaleHelper.handleTouchEvent(motionEvent);
                    } catch (IllegalArgumentException e) {

                    }
                    blockParentIntercept = !mIsInProgress && !scaleHelper.scaleDetector.isInProgress()
                            && !mIsDragging && !scaleHelper.isDragging;
                    isDown = true;
                }
                if (gestureDetector != null && gestureDetector.onTouchEvent(motionEvent)) {
                    isDown = true;
                }
                return isDown;
            }
        }
        return false;
    }

    /**
     * Each frame moves suppMatrix by the last scroller position minus the current one, so the
     * image moves opposite to the scroller: going from 100 to 90 shifts it by +10. lastX and lastY
     * start at 0, so they need the scroller's start position before the first run. The runner
     * re-posts itself until the scroller finishes.
     */
    public final class FlingRunner implements Runnable {
        public final OverScroller scroller;
        public int lastX, lastY;

        public FlingRunner(Context context) {
            scroller = new OverScroller(context);
        }

        @Override
        public final void run() {
            if (scroller.isFinished()) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX(),
                        newY = scroller.getCurrY();
                suppMatrix.postTranslate(lastX - newX, lastY - newY);
                applyMatrix(getDrawMatrix());
                lastX = newX;
                lastY = newY;
                imageView.postOnAnimation(this);
            }
        }
    }

    /**
     * Eases from startScale to targetScale over zoomDuration ms. Each frame turns the wanted
     * absolute scale into a factor relative to the current scale for zoomBy, and the runner
     * re-posts until the eased time reaches 1.
     */
    public final class ScaleAnimator implements Runnable {
        public final float startScale, targetScale, focalX, focalY;
        public final long startTime;

        public ScaleAnimator(float mStartScale, float targetScale, float focalX, float focalY) {
            this.focalX = focalX;
            this.focalY = focalY;
            startTime = System.currentTimeMillis();
            startScale = mStartScale;
            this.targetScale = targetScale;
        }

        @Override
        public final void run() {
            // Clamped linear progress: 100 ms into a 200 ms zoom gives 0.5, which the
            // accelerate-decelerate curve keeps at 0.5.
            float t = 1.0f * (System.currentTimeMillis() - startTime) / zoomDuration;
            t = Math.min(1.0f, t);
            t = interpolator.getInterpolation(t);
            // From 1.0 to 1.75 at an eased 0.5, the target is 1.375; if the current scale is 1.2,
            // the factor is about 1.146.
            float mScale = ((targetScale - startScale) * t + startScale) / getScale();
            zoomBy(mScale, focalX, focalY);
            if (t < 1.0f) {
                imageView.postOnAnimation(this);
            }
        }
    }
}
