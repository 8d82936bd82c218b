package dev.ralvirex.frames.ui.widgets;

import android.content.Context;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

/**
 * The list of the dashboard's list pages. It starts loading; the page ends that state when its
 * items arrive.
 */
public class StatefulRecyclerView extends FastScrollRecyclerView {
    private boolean loading = true;

    public StatefulRecyclerView(Context context) {
        super(context);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** The list shows the same either way. */
    public void setSearching(boolean searching) {
    }

    /** The list shows the same either way. */
    public void setAllowFirstRunCheck(boolean allowFirstRunCheck) {
    }
}
