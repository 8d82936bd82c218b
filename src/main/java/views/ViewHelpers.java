package views;

import android.view.View;

import androidx.core.graphics.Insets;

/** View helpers. */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    /** Keeps a bottom bar clear of the system bars: their side and bottom insets become its padding. */
    public static void applyInsets(View view, Insets insets) {
        view.setPadding(insets.left, view.getPaddingTop(), insets.right, insets.bottom);
    }
}
