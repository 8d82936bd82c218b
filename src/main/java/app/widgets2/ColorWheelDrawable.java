/*
 * Paints a circle into its bounds instead of the bitmap it was given: a sweep gradient around the
 * centre, overlaid with a radial gradient. Both shaders are rebuilt on each draw, so the circle
 * follows any change of bounds.
 */
package app.widgets2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;

public final class ColorWheelDrawable extends BitmapDrawable {
    public final Paint huePaint;
    public final Paint centerPaint;

    public ColorWheelDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the circle's edge for both paints.
        this.huePaint = new Paint(1);
        this.centerPaint = new Paint(1);
    }

    @Override
    public final void draw(Canvas canvas) {
        int width = getBounds().width();
        int height = getBounds().height();

        float cx = width * 0.5f;
        float cy = height * 0.5f;
        // The radius is half the shorter side, so the circle fits; for example, 300x200 bounds
        // give centre (150, 100) and radius 100.
        float radius = Math.min(width, height) * 0.5f;

        // Seven stops roughly a sixth apart; the first and last colours are equal, so the sweep
        // closes without a seam at its start angle.
        Shader shader = new SweepGradient(cx, cy,
                new int[]{-65536, -65281, -16776961, -16711681, -16711936, -256, -65536},
                new float[]{0f, 0.166f, 0.333f, 0.499f, 0.666f, 0.833f, 0.999f});
        Paint paint = this.huePaint;
        paint.setShader(shader);

        // fades from opaque white in the centre to transparent at the rim
        Shader shader2 = new RadialGradient(cx, cy, radius, -1, 0xFFFFFF, Shader.TileMode.CLAMP);
        Paint paint2 = this.centerPaint;
        paint2.setShader(shader2);

        canvas.drawCircle(cx, cy, radius, paint);
        // The radial overlay is drawn second, over the sweep.
        canvas.drawCircle(cx, cy, radius, paint2);
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since everything outside the circle is left undrawn.
        return -3;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.huePaint.setAlpha(alpha);
        this.centerPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // Only the sweep paint receives the filter; the overlay keeps its own colours.
        this.huePaint.setColorFilter(colorFilter);
    }
}
