/*
 * Fades an alpha value linearly from startAlpha to endAlpha as the animation runs, passing each
 * step to setAlpha on the layout's O field.
 */
package app.refresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ProgressAlphaAnimation extends Animation {
    public final int endAlpha;
    public final SwipeRefreshLayout refreshLayout;
    public final int startAlpha;

    public ProgressAlphaAnimation(SwipeRefreshLayout refreshLayout, int startAlpha, int endAlpha) {
        this.refreshLayout = refreshLayout;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // With start 0 and end 255, time 0.5 gives 127.5, which the int cast truncates to 127.
        refreshLayout.O.setAlpha((int) (startAlpha + ((endAlpha - startAlpha) * interpolatedTime)));
    }
}
