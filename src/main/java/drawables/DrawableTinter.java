/*
 * Non-instantiable static helper that applies a colour tint to a drawable through DrawableCompat.
 */
package drawables;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableTinter {

    private DrawableTinter() {
    }

    /** A tinted copy of the drawable. */
    public static Drawable tint(Drawable drawable, int color) {
        // mutate() keeps the tint off other drawables that share its constant state.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
