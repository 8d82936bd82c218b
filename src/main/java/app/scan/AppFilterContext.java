package app.scan;

import android.content.Context;

/**
 * What the appfilter.xml reader needs: the app's context, and how long the prefix of a component
 * entry is ("ComponentInfo{" in "ComponentInfo{package/activity}").
 */
public class AppFilterContext {
    public final int prefixLength = "ComponentInfo{".length();
    private final Context context;

    public AppFilterContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
