package app.animation;

import android.graphics.PointF;

import com.ortiz.touchview.TouchImageView;

/** Centres the image on a relative point (0.5, 0.5 is the middle) once the view is laid out. */
public final class PostAnimationRunnable implements Runnable {
    public final TouchImageView image;
    public final PointF point;

    public PostAnimationRunnable(TouchImageView image, PointF point) {
        this.image = image;
        this.point = point;
    }

    @Override
    public void run() {
        image.setScrollPosition(point.x, point.y);
    }
}
