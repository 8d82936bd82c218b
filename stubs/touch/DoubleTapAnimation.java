// Stand-in for TouchImageView's double-tap zoom animation (com.ortiz.touchview is not served):
// zooms from the current zoom to the target over 300 ms, one step a frame.
package touch;

import android.os.SystemClock;

import com.ortiz.touchview.TouchImageView;

public final class DoubleTapAnimation implements Runnable {
    private static final long DURATION = 300L;
    private final TouchImageView view;
    private final float startZoom;
    private final float targetZoom;
    private final float focusX;
    private final float focusY;
    private final long start = SystemClock.uptimeMillis();

    public DoubleTapAnimation(TouchImageView view, float targetZoom, float focusX, float focusY, boolean stretch) {
        this.view = view;
        this.startZoom = view.getCurrentZoom();
        this.targetZoom = targetZoom;
        this.focusX = focusX;
        this.focusY = focusY;
        TouchImageView.e(view, ZoomState.ANIMATE_ZOOM);
    }

    @Override
    public void run() {
        float t = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) DURATION);
        view.setZoom(startZoom + (targetZoom - startZoom) * t, focusX, focusY);
        if (t < 1f) {
            view.postOnAnimation(this);
        } else {
            TouchImageView.e(view, ZoomState.NONE);
        }
    }
}
