package app.graphics;

import androidx.core.graphics.ColorUtils;

/** A colour's relative luminance (0 black to 1 white), and the contrast ratio of two colours. */
public final class ContrastUtils {
    private ContrastUtils() {
    }

    public static double luminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }

    /** The WCAG contrast ratio (1 to 21) of a foreground over an opaque background. */
    public static double contrast(int foreground, int background) {
        return ColorUtils.calculateContrast(foreground, background);
    }
}
