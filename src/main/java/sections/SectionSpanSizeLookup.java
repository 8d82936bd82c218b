package sections;

import androidx.recyclerview.widget.GridLayoutManager;

/** Section headers take a whole row of the grid; items take one cell. */
public final class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SectionedAdapter adapter;

    public SectionSpanSizeLookup(SectionedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isHeader(position) ? adapter.layoutManager.getSpanCount() : 1;
    }
}
