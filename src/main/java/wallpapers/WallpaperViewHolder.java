package wallpapers;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.app.glassifydark.R;

/** A row of the wallpapers list: the picture, its name and the favourite toggle. */
public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView name;
    public final CheckBox favourite;

    public WallpaperViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.wallpaper_image);
        name = view.findViewById(R.id.wallpaper_name);
        favourite = view.findViewById(R.id.wallpaper_favourite);
    }
}
