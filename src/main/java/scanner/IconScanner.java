package scanner;

import android.content.Context;
import android.util.Log;

/** Reads the icon pack's own lists (drawable.xml) in the app's context. */
public class IconScanner {
    private final Context context;

    public IconScanner(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Reports a drawable that a list names and the pack does not hold. */
    public static void logMissingDrawable(IconScanner scanner, String drawable, String file, String appName) {
        Log.w(appName, "Drawable \"" + drawable + "\" of " + file + " NOT found");
    }
}
