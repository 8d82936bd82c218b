// Stand-in for com.ortiz.touchview.TouchImageView (the library is not served): an image view
// that shows the whole image, zooms on a double tap and pans on a fling. Its gestures go through
// the app's copy of the view's own listener (app.filter.ViewerGestureListener type 1). Only the
// members the app and that listener call, with what they need.
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.filter.ViewerGestureListener;

import fling.FlingRunnable;

import touch.ZoomState;

public class TouchImageView extends AppCompatImageView {
    /** Whether a double tap zooms. */
    public boolean v = true;
    /** Gets the taps first; without it a single tap is a click. */
    public GestureDetector.OnDoubleTapListener e0;
    public ZoomState B = ZoomState.NONE;
    /** The smallest and largest zoom. */
    public float D = 1f;
    public float G = 3f;
    /** The running fling, stopped by the next one. */
    public FlingRunnable L;

    private float doubleTapScale;
    private float zoom = 1f;
    /** Where the zoomed image's top left corner is, in view coordinates. */
    private float left;
    private float top;
    private final GestureDetector gestures;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestures = new GestureDetector(context, new ViewerGestureListener(this, 1));
    }

    /** The zoom of a double tap; 0 means the largest zoom. */
    public float getDoubleTapScale() {
        return doubleTapScale;
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public static void e(TouchImageView view, ZoomState state) {
        view.B = state;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    /** Zooms to scale (kept between D and G), keeping the image point under the focus in place. */
    public void setZoom(float scale, float focusX, float focusY) {
        float next = Math.max(D, Math.min(G, scale));
        left = focusX - (focusX - left) * next / zoom;
        top = focusY - (focusY - top) * next / zoom;
        zoom = next;
        applyMatrix();
    }

    /** Puts the relative image point (0.5, 0.5 is the middle) at the centre of the view. */
    public void setScrollPosition(float x, float y) {
        RectF bounds = getImageBounds();
        moveTo(getWidth() / 2f - x * bounds.width(), getHeight() / 2f - y * bounds.height());
    }

    /** Moves the image's top left corner, as far as the image still covers the view. */
    public void moveTo(float x, float y) {
        left = x;
        top = y;
        applyMatrix();
    }

    /** The image as it is drawn, in view coordinates. */
    public RectF getImageBounds() {
        Drawable d = getDrawable();
        float scale = fitScale() * zoom;
        return d == null ? new RectF() : new RectF(left, top, left + d.getIntrinsicWidth() * scale,
                top + d.getIntrinsicHeight() * scale);
    }

    private float fitScale() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0) {
            return 1f;
        }
        return Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
    }

    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        float scale = fitScale() * zoom;
        left = clamp(left, getWidth(), d.getIntrinsicWidth() * scale);
        top = clamp(top, getHeight(), d.getIntrinsicHeight() * scale);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(left, top);
        setImageMatrix(matrix);
    }

    /** An image smaller than the view is centred; a larger one leaves no gap at its edges. */
    private static float clamp(float offset, float viewSize, float imageSize) {
        if (imageSize <= viewSize) {
            return (viewSize - imageSize) / 2f;
        }
        return Math.max(viewSize - imageSize, Math.min(0f, offset));
    }
}
