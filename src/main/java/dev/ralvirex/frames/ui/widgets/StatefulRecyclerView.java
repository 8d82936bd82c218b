package dev.ralvirex.frames.ui.widgets;

import android.content.Context;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

/**
 * The list of the dashboard's list pages. It starts loading; the page ends that state when its
 * items arrive, and sets whether a search is running and whether the first-run check applies.
 */
public class StatefulRecyclerView extends FastScrollRecyclerView {
    private boolean loading = true;
    private boolean searching;
    private boolean allowFirstRunCheck = true;

    public StatefulRecyclerView(Context context) {
        super(context);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    public void setAllowFirstRunCheck(boolean allowFirstRunCheck) {
        this.allowFirstRunCheck = allowFirstRunCheck;
    }
}
