/*
 * Declares one public array of thirteen integer ids, kept in a fixed order.
 */
package app.theme;

public abstract class ThemeAttrs {

    // Attribute resource ids
    public static final int[] attributeIds = new int[]{
            2130969081, 2130969082, 2130969083, 2130969087, 2130969088, 2130969089, 2130969090,
            2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096
    };
}
