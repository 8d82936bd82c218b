// Stand-in for TouchImageView's fling (com.ortiz.touchview is not served): an OverScroller, held
// in the app's compat wrapper as the listener reads it, moves the zoomed image a step a frame.
package fling;

import android.graphics.RectF;
import android.widget.OverScroller;

import com.ortiz.touchview.TouchImageView;

import app.startup.CompatWrapper;

import touch.ZoomState;

public final class FlingRunnable implements Runnable {
    public final TouchImageView view;
    public final Object scroller;

    public FlingRunnable(TouchImageView view, int velocityX, int velocityY) {
        this.view = view;
        OverScroller overScroller = new OverScroller(view.getContext());
        this.scroller = new CompatWrapper(20, overScroller);
        TouchImageView.e(view, ZoomState.FLING);
        RectF b = view.getImageBounds();
        int minX = (int) Math.min(0f, view.getWidth() - b.width());
        int minY = (int) Math.min(0f, view.getHeight() - b.height());
        overScroller.fling((int) b.left, (int) b.top, velocityX, velocityY, minX, 0, minY, 0);
    }

    @Override
    public void run() {
        OverScroller overScroller = (OverScroller) ((CompatWrapper) scroller).delegate;
        // a runnable replaced by a newer fling leaves the state to that one
        if (view.L != this) {
            return;
        }
        if (view.B == ZoomState.FLING && overScroller.computeScrollOffset()) {
            view.moveTo(overScroller.getCurrX(), overScroller.getCurrY());
            view.postOnAnimation(this);
        } else if (view.B == ZoomState.FLING) {
            TouchImageView.e(view, ZoomState.NONE);
        }
    }
}
