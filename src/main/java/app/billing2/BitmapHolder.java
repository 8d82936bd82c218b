package app.billing2;

import android.graphics.Bitmap;

import app.colors.IconColorUtils;

/** A bitmap whose colours are being read, with the colour state (processor) and the two regions read. */
public final class BitmapHolder {
    public IconColorUtils processor;
    public Bitmap bitmap;
    /** left, top, right, bottom */
    public int[] bottomRegion;
    public int[] topRegion;
}
