package sections;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** An adapter whose rows are grouped under section headers, shown in a grid. */
public abstract class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public GridLayoutManager layoutManager;

    public abstract boolean isHeader(int position);
}
