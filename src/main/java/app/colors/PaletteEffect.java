package app.colors;

import androidx.palette.graphics.Palette;

import app.billing2.BitmapHolder;

/**
 * A palette filter. Kind 0 (an IconColorUtils' default filter) drops the excluded colours; kind 1
 * (a BitmapHolder) drops the colours close to the filtered background colour, so that the
 * foreground stands apart from it.
 */
public final class PaletteEffect implements Palette.Filter {
    public final int kind;
    public final Object owner;

    public PaletteEffect(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean isAllowed(int rgb, float[] hsl) {
        if (kind == 0) {
            return !IconColorUtils.isExcluded(hsl);
        }
        float[] background = ((BitmapHolder) owner).processor.filteredColor;
        if (background == null) {
            return true;
        }
        float hueDistance = Math.abs(hsl[0] - background[0]);
        hueDistance = Math.min(hueDistance, 360F - hueDistance);
        return hueDistance > 20F || Math.abs(hsl[2] - background[2]) > 0.2F;
    }
}
