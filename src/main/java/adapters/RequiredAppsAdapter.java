/*
 * Shows each RequiredApp in the list as a two-line row, the app's name over its package, built
 * from lists_two_line_item. The caller supplies the list through items and the click handler
 * through the constructor.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.app.glassifydark.R;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

import models.RequiredApp;

/** The required apps, name and package; a tap hands the app to onClick. */
public final class RequiredAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1 onClick;
    /**
     * Starts empty, so the list shows no rows until a list is assigned. Every element must be a
     * RequiredApp, or binding throws a ClassCastException.
     */
    public List items = Collections.emptyList();

    public RequiredAppsAdapter(Function1 onClick) {
        this.onClick = onClick;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lists_two_line_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RequiredApp app = (RequiredApp) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(app.name);
        ((TextView) holder.itemView.findViewById(R.id.item_subtitle)).setText(app.packageName);
        // The listener is set again on every bind, so a recycled row reports the app now at its
        // position. Whatever onClick returns is ignored.
        holder.itemView.setOnClickListener(view -> onClick.invoke(app));
    }
}
