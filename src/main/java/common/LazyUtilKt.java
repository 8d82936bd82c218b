package common;

import android.content.Context;

/** Resource look-ups by name for the icon-pack parsers. */
public final class LazyUtilKt {
    private LazyUtilKt() {
    }

    /** The id of the drawable of this package with that name, or 0 when there is none. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
