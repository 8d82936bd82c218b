package adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui4.AppsFragment;
import app.widget.actions.PopupConfigFunction;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.zennolix.app.glassifydark.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import models.ComponentItem;

import sections.SectionedAdapter;

/**
 * The components grid: each section's title, then its components, for the sections that have
 * any. A component shows its name on the preview background; a tap on one offers the app its type
 * needs.
 */
public final class ComponentsAdapter extends SectionedAdapter {
    public Drawable previewBackground;
    public final ArrayList<String> sectionTitles = new ArrayList<>();
    public List items = Collections.emptyList();
    private final AppsFragment host;

    public ComponentsAdapter(AppsFragment host) {
        this.host = host;
    }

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
        ComponentItem component = (ComponentItem) row;
        ((ImageView) holder.itemView.findViewById(R.id.component_preview)).setImageDrawable(previewBackground);
        ((TextView) holder.itemView.findViewById(R.id.component_name)).setText(component.name);
        // A tap offers the app the component's type needs: the required apps are in type order,
        // after the app's own type, which needs none.
        holder.itemView.setOnClickListener(component.type == ComponentItem.Type.APP ? null : v -> {
            String packageName = host.getResources().getStringArray(R.array.required_app_packages)[component.type.ordinal() - 1];
            ((MaterialAlertDialogBuilder) new PopupConfigFunction(host, component, host.requireContext(), packageName, 5)
                    .invoke(new MaterialAlertDialogBuilder(host.requireContext()))).show();
        });
    }
}
