/*
 * Gathers one-line static wrappers over the platform's WindowInsets, WindowInsetsController and
 * WindowInsetsAnimation APIs, so callers reach those calls through a single class. The class is
 * abstract and has only static methods, so it is used without an instance. The type getters return
 * bit masks that can be ORed together and passed to getInsetsOfType, setBuilderInsets or
 * createAnimation. The controller helpers change system bar visibility, appearance bits and swipe
 * behavior.
 */
package app.widget.actions;

import android.graphics.Insets;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;


public abstract class WindowInsetsHelper {
    public static void doNothing() {
    }

    /**
     * typeMask may combine several types, for example getStatusBarsType() |
     * getNavigationBarsType(), in which case the returned insets cover all of the given types.
     */
    public static Insets getInsetsOfType(WindowInsets insets, int typeMask) {
        return insets.getInsets(typeMask);
    }

    public static int getImeType() {
        return WindowInsets.Type.ime();
    }

    public static int getDisplayCutoutType() {
        return WindowInsets.Type.displayCutout();
    }

    public static int getNavigationBarsType() {
        return WindowInsets.Type.navigationBars();
    }

    public static int getStatusBarsType() {
        return WindowInsets.Type.statusBars();
    }

    public static int getSystemGesturesType() {
        return WindowInsets.Type.systemGestures();
    }

    public static int getMandatorySystemGesturesType() {
        return WindowInsets.Type.mandatorySystemGestures();
    }

    public static int getTappableElementType() {
        return WindowInsets.Type.tappableElement();
    }

    public static int getCaptionBarType() {
        return WindowInsets.Type.captionBar();
    }

    /**
     * Sets the insets for every type in the mask on the builder, which is changed in place.
     */
    public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static WindowInsets getConsumedInsets() {
        return WindowInsets.CONSUMED;
    }

    public static void setInsetsAnimationCallback(View view, WindowInsetsAnimation.Callback callback) {
        view.setWindowInsetsAnimationCallback(callback);
    }

    /**
     * This is the duration in milliseconds given when the animation was created, for example
     * through createAnimation.
     */
    public static long getAnimationDurationMillis(WindowInsetsAnimation animation) {
        return animation.getDurationMillis();
    }

    /**
     * This is the fraction after the animation's interpolator is applied, whereas
     * getAnimationFraction gives the raw progress.
     */
    public static float getInterpolatedFraction(WindowInsetsAnimation animation) {
        return animation.getInterpolatedFraction();
    }

    public static void hideSystemBars(WindowInsetsController controller) {
        controller.hide(7); // status, navigation and caption bars
    }

    public static void setLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(8, 8); // APPEARANCE_LIGHT_STATUS_BARS
    }

    /**
     * With appearance 0 and mask 8, only the light-status-bar bit is cleared, and the other
     * appearance bits stay as they are.
     */
    public static void clearLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 8);
    }

    public static void clearSystemBarsAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 0);
    }

    public static void setSwipeBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(2); // BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * Wraps the constructor, and the fraction and type-mask getters in this class read back from
     * animations like this one.
     */
    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    /**
     * The two bounds are read back with getLowerBound and getUpperBound.
     */
    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    /**
     * Throws ClassCastException when the object is not a WindowInsetsAnimation, while null passes
     * through as null.
     */
    public static WindowInsetsAnimation toInsetsAnimation(Object animation) {
        return (WindowInsetsAnimation) animation;
    }

    public static Insets getLowerBound(WindowInsetsAnimation.Bounds bounds) {
        return bounds.getLowerBound();
    }

    public static Insets getUpperBound(WindowInsetsAnimation.Bounds bounds) {
        return bounds.getUpperBound();
    }

    public static float getAnimationFraction(WindowInsetsAnimation animation) {
        return animation.getFraction();
    }

    public static int getAnimationTypeMask(WindowInsetsAnimation animation) {
        return animation.getTypeMask();
    }

    public static WindowInsetsController getInsetsController(Window window) {
        return window.getInsetsController();
    }

    /**
     * Returns the appearance bit mask, so a caller can test bit 8 to see whether
     * setLightStatusBars is in effect.
     */
    public static int getSystemBarsAppearance(WindowInsetsController controller) {
        return controller.getSystemBarsAppearance();
    }
}
