package app.extensions;

import android.os.Handler;
import android.os.Looper;

/** Small helpers: work posted on the main thread after a delay, and whether a colour is light. */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static void postDelayed(long delayMillis, Runnable action) {
        new Handler(Looper.getMainLooper()).postDelayed(action, delayMillis);
    }

    /** A colour is light when its luminance is above one half. */
    public static boolean isLight(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5;
    }
}
