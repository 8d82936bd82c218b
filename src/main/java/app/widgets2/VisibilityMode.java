/*
 * Two constants, ALWAYS and LAST, declared in that order, so ALWAYS has ordinal 0.
 */
package app.widgets2;

public enum VisibilityMode {
    ALWAYS,
    LAST;

    VisibilityMode() {
    }
}
