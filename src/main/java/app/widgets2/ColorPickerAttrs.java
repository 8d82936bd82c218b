/*
 * Holds three static arrays of attribute resource ids: a three-entry tint set, a matching
 * three-entry dark tint set, and a ten-entry set for the colour picker.
 */
package app.widgets2;

public abstract class ColorPickerAttrs {

    public static final int[] tintAttrs = {2130968704, 2130968708, 2130969615};

    public static final int[] tintDarkAttrs = {2130968705, 2130968709, 2130969616};

    public static final int[] colorPickerAttrs = {
            2130968594,
            2130968967,
            2130969102,
            2130969103,
            2130969211,
            2130969518,
            2130969555,
            2130969613,
            2130969617,
            2130969618
    };
}
