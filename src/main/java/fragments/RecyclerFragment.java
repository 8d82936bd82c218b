package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import dev.ralvirex.frames.ui.widgets.StatefulRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the dashboard's list pages: one StatefulRecyclerView. It keeps the page's whole list
 * and shows the part that passes the current filter.
 */
public abstract class RecyclerFragment<T> extends Fragment {
    public StatefulRecyclerView recyclerView;
    private ArrayList<T> items = new ArrayList<>();
    private String filter = "";

    /** The argument is not used (callers pass null). */
    public RecyclerFragment(Object unused) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new StatefulRecyclerView(inflater.getContext());
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
    }

    /** The items of list that match filter (not empty). */
    public abstract ArrayList filterItems(String filter, ArrayList list);

    public abstract void loadData();

    public abstract void updateItemsInAdapter(List list);

    /** Keeps list as the page's items and shows those that pass the current filter. */
    public static void updateItems(RecyclerFragment fragment, ArrayList list) {
        fragment.items = new ArrayList(list);
        fragment.applyFilter(fragment.filter);
    }

    /** Shows the items that pass filter; an empty filter shows them all. */
    public void applyFilter(String filter) {
        this.filter = filter;
        updateItemsInAdapter(filter.isEmpty() ? items : filterItems(filter, items));
    }
}
