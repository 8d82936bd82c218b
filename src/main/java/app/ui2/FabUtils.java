/*
 * Sets an extended floating action button's text and a theme-tinted icon, then invalidates the
 * button so it redraws. The extend/animate step is posted to the button's message queue, so it
 * runs later, after the new text and icon are already set.
 */
package app.ui2;

import fab.DelayedIconRunnable;

import drawables.DrawableTinter;

import android.graphics.drawable.Drawable;

import app.compat.ContextResources;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import kotlin.jvm.internal.Intrinsics;

public abstract class FabUtils {
    public static final void setButtonTextAndIcon(ExtendedFloatingActionButton button, String text, int iconRes, boolean extend, boolean animate) {
        Intrinsics.checkNotNullParameter(text, "text");
        button.setText(text);
        // A drawable that fails to load clears the icon rather than being passed to the tinter as
        // null.
        Drawable drawable = ContextResources.getDrawable(button.getContext(), iconRes);
        // Tint the icon with the theme colour attribute, falling back to a fixed colour resource.
        button.setIcon(drawable != null ? DrawableTinter.tint(drawable, ContextResources.resolveColor(button.getContext(), 2130968858, ContextResources.getColor(button.getContext(), 2131100538))) : null);
        button.invalidate();
        button.post(new DelayedIconRunnable(extend, animate, button));
    }
}
