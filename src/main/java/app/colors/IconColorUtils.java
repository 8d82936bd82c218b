package app.colors;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

/**
 * Colour state and rules for reading a background and a readable foreground from an image:
 * filteredColor is the background's HSL when a filter should keep the foreground away from it.
 */
public final class IconColorUtils {
    /** The contrast ratio text needs on its background (WCAG, normal text). */
    private static final double MIN_CONTRAST = 4.5;

    public float[] filteredColor;
    public PaletteEffect defaultFilter;

    /** Near-black and near-white colours say nothing of an image's colour. */
    public static boolean isExcluded(float[] hsl) {
        return hsl[2] <= 0.05F || hsl[2] >= 0.95F;
    }

    /** The colour of the first swatch there is, in the order given, else the fallback. */
    public static int selectForegroundColor(Palette.Swatch first, Palette.Swatch second, Palette.Swatch third,
            Palette.Swatch fourth, Palette.Swatch fifth, int fallback) {
        for (Palette.Swatch swatch : new Palette.Swatch[] {first, second, third, fourth, fifth}) {
            if (swatch != null) {
                return swatch.getRgb();
            }
        }
        return fallback;
    }

    /** The colour made lighter, step by step, until it reads on the background (or is white). */
    public static int lightenToContrast(int color, int background) {
        return toContrast(color, background, 1);
    }

    /** The colour made darker, step by step, until it reads on the background (or is black). */
    public static int darkenToContrast(int color, int background) {
        return toContrast(color, background, -1);
    }

    /** The colour with its lightness moved by percent points (-100 to 100), kept between black and white. */
    public static int adjustLightness(int color, int percent) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        hsl[2] = Math.max(0F, Math.min(1F, hsl[2] + percent / 100F));
        return ColorUtils.setAlphaComponent(ColorUtils.HSLToColor(hsl), android.graphics.Color.alpha(color));
    }

    private static int toContrast(int color, int background, int direction) {
        int opaqueBackground = ColorUtils.setAlphaComponent(background, 255);
        int result = color;
        for (int step = 0; step < 100 && ColorUtils.calculateContrast(ColorUtils.setAlphaComponent(result, 255), opaqueBackground) < MIN_CONTRAST; step++) {
            result = adjustLightness(result, direction * 2);
        }
        return result;
    }
}
