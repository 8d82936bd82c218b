package adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.app.glassifydark.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import models.ComponentItem;

import sections.SectionedAdapter;

/**
 * The components grid: each section's title, then its components, for the sections that have
 * any. A component shows its name on the preview background.
 */
public final class ComponentsAdapter extends SectionedAdapter {
    public Drawable previewBackground;
    public final ArrayList<String> sectionTitles = new ArrayList<>();
    public List items = Collections.emptyList();

    /** The rows: a String is a section title, a ComponentItem a component. */
    private List<Object> rows() {
        ArrayList<Object> rows = new ArrayList<>();
        for (int section = 0; section < sectionTitles.size(); section++) {
            int header = rows.size();
            for (Object item : items) {
                if (((ComponentItem) item).type.ordinal() == section) {
                    if (rows.size() == header) {
                        rows.add(sectionTitles.get(section));
                    }
                    rows.add(item);
                }
            }
        }
        return rows;
    }

    @Override
    public boolean isHeader(int position) {
        return rows().get(position) instanceof String;
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(viewType == 0 ? R.layout.lists_section_header : R.layout.lists_component_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows().get(position);
        if (row instanceof String) {
            ((TextView) holder.itemView).setText((String) row);
            return;
        }
        ((ImageView) holder.itemView.findViewById(R.id.component_preview)).setImageDrawable(previewBackground);
        ((TextView) holder.itemView.findViewById(R.id.component_name)).setText(((ComponentItem) row).name);
    }
}
