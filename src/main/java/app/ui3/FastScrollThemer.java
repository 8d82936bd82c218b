/*
 * Colors a fast-scroll list's scrollbar from the current theme. The thumb takes one theme
 * attribute's color. The inactive thumb and the track both come from a second attribute's color
 * with reduced alpha.
 */
package app.ui3;

import android.content.Context;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.compat.ContextResources;

import graphics.ColorUtils;

public abstract class FastScrollThemer {
    public static final void applyThemeColors(FastScrollRecyclerView $this$applyThemeColors) {
        Intrinsics.checkNotNullParameter($this$applyThemeColors, "<this>");
        Context it = $this$applyThemeColors.getContext();
        Intrinsics.checkNotNullExpressionValue(it, "getContext(...)");
        // The third argument is a color read from resources and handed to resolveColor as its
        // default.
        int colorPrimary = ContextResources.resolveColor(it, 2130968862, ContextResources.colorOf($this$applyThemeColors.getContext(), 2131100541));
        Context it2 = $this$applyThemeColors.getContext();
        Intrinsics.checkNotNullExpressionValue(it2, "getContext(...)");
        $this$applyThemeColors.setThumbColor(ContextResources.resolveColor(it2, 2130968839, ContextResources.colorOf($this$applyThemeColors.getContext(), 2131099673)));
        // Both derived colors share one base, so changing it shifts the inactive thumb (0.5) and
        // the track (0.3) together.
        $this$applyThemeColors.setThumbInactiveColor(ColorUtils.adjustAlpha(colorPrimary, 0.5f));
        $this$applyThemeColors.setTrackColor(ColorUtils.adjustAlpha(colorPrimary, 0.3f));
    }
}
