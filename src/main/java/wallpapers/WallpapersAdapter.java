/*
 * A RecyclerView adapter that binds each Wallpaper of items to a row: its name, an image loaded by
 * Coil from its URL, a tap that opens it, and a favourite checkbox. All actions are routed through
 * CollectionViewModel.
 */
package wallpapers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionViewModel;

import coil.Coil;
import coil.request.ImageRequest;

import com.zennolix.app.glassifydark.R;

import dev.ralvirex.frames.data.models.Wallpaper;

import java.util.Collections;
import java.util.List;

/** The wallpapers of a list page; a tap opens one, the toggle marks it a favourite. */
public final class WallpapersAdapter extends RecyclerView.Adapter<WallpaperViewHolder> {
    public final CollectionViewModel page;
    /**
     * A raw list whose entries are cast to Wallpaper on bind; it starts empty, so no rows show
     * until it is replaced.
     */
    public List items = Collections.emptyList();

    public WallpapersAdapter(CollectionViewModel page) {
        this.page = page;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WallpaperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lists_wallpaper_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WallpaperViewHolder holder, int position) {
        Wallpaper wallpaper = (Wallpaper) items.get(position);
        holder.name.setText(wallpaper.getName());
        Coil.imageLoader(holder.image.getContext()).enqueue(new ImageRequest.Builder(holder.image.getContext()).data(wallpaper.getUrl()).target(holder.image).build());
        // Listeners are set again on every bind because holders are recycled; each one captures
        // the wallpaper of this position.
        holder.itemView.setOnClickListener(view -> page.openWallpaper(wallpaper));
        holder.favourite.setVisibility(page.canShowFavoritesButton() ? View.VISIBLE : View.GONE);
        // setChecked does not fire the click listener, so restoring the checked state here does
        // not toggle the favourite.
        holder.favourite.setChecked(page.isFavourite(wallpaper));
        holder.favourite.setOnClickListener(view -> page.toggleFavourite(wallpaper));
    }
}
