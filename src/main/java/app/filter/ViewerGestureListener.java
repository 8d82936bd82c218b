/*
 * Routes gestures either to the viewer activity (type 0) or to a TouchImageView (type 1), with
 * target holding the object to cast to. For the image view it first offers events to the view's
 * own double-tap listener when one is set, animates double-tap zoom, starts and replaces flings,
 * and turns long presses and single taps into clicks. For the activity, only a confirmed single
 * tap has an effect: it toggles the bars. Every other case falls back to the default
 * SimpleOnGestureListener behaviour.
 */
package app.filter;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.OverScroller;

import com.ortiz.touchview.TouchImageView;

import dev.ralvirex.frames.ui.activities.ViewerActivity;

import app.startup.CompatWrapper;

import fling.FlingRunnable;

import touch.ZoomState;
import touch.DoubleTapAnimation;

/**
 * Gesture listener for the viewer activity (type 0) or a zoomable image view (type 1).
 */
public final class ViewerGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * onSingleTapConfirmed treats every value other than 0 as the image view, while the other
     * overrides act on the image view only for 1.
     */
    public final int type;
    public final KeyEvent.Callback target;

    public ViewerGestureListener(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        switch (this.type) {
            case 1:
                TouchImageView touchImageView = (TouchImageView) this.target;
                boolean z = false;
                // When v is false, nothing is forwarded or animated and false is returned.
                if (touchImageView.v) {
                    GestureDetector.OnDoubleTapListener onDoubleTapListener = touchImageView.e0;
                    if (onDoubleTapListener != null) {
                        z = onDoubleTapListener.onDoubleTap(motionEvent);
                    }
                    // Zoom animates only when the zoom state is NONE. A double-tap scale of 0
                    // falls back to G, and the target is that scale when the current zoom equals
                    // D, otherwise D; e.g. with D 1 and scale 3, zoom 1 goes to 3 and zoom 2.5
                    // goes back to 1.
                    if (touchImageView.B == ZoomState.NONE) {
                        float doubleTapScale = touchImageView.getDoubleTapScale();
                        float f = doubleTapScale != 0.0f ? doubleTapScale : touchImageView.G;
                        float currentZoom = touchImageView.getCurrentZoom();
                        TouchImageView touchImageView2 = (TouchImageView) this.target;
                        touchImageView.postOnAnimation(new DoubleTapAnimation(touchImageView2, currentZoom == touchImageView2.D ? f : touchImageView2.D, motionEvent.getX(), motionEvent.getY(), false));
                        // The tap counts as consumed even if the forwarded listener returned
                        // false.
                        z = true;
                    }
                }
                return z;
            default:
                return super.onDoubleTap(motionEvent);
        }
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        boolean z;
        switch (this.type) {
            case 1:
                GestureDetector.OnDoubleTapListener onDoubleTapListener = ((TouchImageView) this.target).e0;
                if (onDoubleTapListener != null) {
                    z = onDoubleTapListener.onDoubleTapEvent(motionEvent);
                } else {
                    z = false;
                }
                return z;
            default:
                return super.onDoubleTapEvent(motionEvent);
        }
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        int i = this.type;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            case 1:
                TouchImageView touchImageView = (TouchImageView) callback;
                FlingRunnable flingRunnable = touchImageView.L;
                if (flingRunnable != null) {
                    // stop the running fling before starting a new one
                    TouchImageView.e((TouchImageView) flingRunnable.view, ZoomState.NONE);
                    ((OverScroller) ((CompatWrapper) flingRunnable.scroller).delegate).forceFinished(true);
                }
                // Velocities are truncated to whole pixels, and the runnable is kept in L so that
                // the next fling can stop it.
                FlingRunnable flingRunnable2 = new FlingRunnable(touchImageView, (int) f, (int) f2);
                touchImageView.postOnAnimation(flingRunnable2);
                touchImageView.L = flingRunnable2;
                // The result of super, which is false by default, is returned rather than true,
                // even though the fling was started.
                return super.onFling(motionEvent, motionEvent2, f, f2);
            default:
                return super.onFling(motionEvent, motionEvent2, f, f2);
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        int i = this.type;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            case 1:
                ((TouchImageView) callback).performLongClick();
                return;
            default:
                super.onLongPress(motionEvent);
                return;
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        boolean z;
        int i = this.type;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            case 0:
                ViewerActivity viewerActivity = (ViewerActivity) callback;
                // Taps before a wallpaper is present are ignored; otherwise the UI bars are set to
                // the opposite of barsShown.
                if (viewerActivity.hasWallpaper()) {
                    ui.SnackbarHost.setUiVisible(viewerActivity, !viewerActivity.barsShown);
                }
                return super.onSingleTapConfirmed(motionEvent);
            default:
                TouchImageView touchImageView = (TouchImageView) callback;
                // The view's own double-tap listener gets the tap first; without one, the tap
                // becomes a click.
                GestureDetector.OnDoubleTapListener onDoubleTapListener = touchImageView.e0;
                if (onDoubleTapListener != null) {
                    z = onDoubleTapListener.onSingleTapConfirmed(motionEvent);
                } else {
                    z = touchImageView.performClick();
                }
                return z;
        }
    }
}
