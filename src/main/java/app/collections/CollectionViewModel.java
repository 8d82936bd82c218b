package app.collections;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.billing.WallpaperViewModel;
import app.billing2.StringUtils;

import dev.ralvirex.frames.data.models.Wallpaper;
import dev.ralvirex.frames.ui.activities.ViewerActivity;

import fragments.RecyclerFragment;

import java.util.ArrayList;
import java.util.List;

import wallpapers.WallpapersAdapter;

/**
 * The wallpapers list page: a grid of wallpapers, each opened in the viewer on a tap, with a
 * favourite toggle where the page offers it. It shows the list it is given; loadData takes the
 * host's wallpapers.
 */
public class CollectionViewModel extends RecyclerFragment<Wallpaper> {
    public final WallpapersAdapter adapter = new WallpapersAdapter(this);

    public CollectionViewModel() {
        super(null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        getViewModel().getFavorites().observe(getViewLifecycleOwner(), favourites -> adapter.notifyDataSetChanged());
    }

    /** The host activity's wallpapers view model. */
    public WallpaperViewModel getViewModel() {
        return new ViewModelProvider(requireActivity()).get(WallpaperViewModel.class);
    }

    /** Shows the host's wallpapers, and loads them when the host has none yet. */
    @Override
    public void loadData() {
        WallpaperViewModel viewModel = getViewModel();
        MutableLiveData<List<Wallpaper>> wallpapers = viewModel.wallpaperList.getValue();
        wallpapers.observe(getViewLifecycleOwner(), list -> updateItems(this, new ArrayList<>(list)));
        if (wallpapers.getValue() == null) {
            viewModel.refresh("", false, true, true);
        }
    }

    @Override
    public ArrayList filterItems(String filter, ArrayList list) {
        ArrayList<Wallpaper> matches = new ArrayList<>();
        for (Object item : list) {
            if (StringUtils.normalize(((Wallpaper) item).getName()).contains(StringUtils.normalize(filter))) {
                matches.add((Wallpaper) item);
            }
        }
        return matches;
    }

    @Override
    public void updateItemsInAdapter(List list) {
        adapter.items = list;
        adapter.notifyDataSetChanged();
        if (recyclerView != null) {
            recyclerView.setLoading(false);
        }
    }

    public boolean canShowFavoritesButton() {
        return true;
    }

    /** The viewer that opens a wallpaper of this page. */
    public Intent getTargetActivityIntent() {
        return new Intent(getActivity(), ViewerActivity.class);
    }

    public void openWallpaper(Wallpaper wallpaper) {
        Intent intent = getTargetActivityIntent();
        intent.putExtra(ViewerActivity.WALLPAPER, wallpaper);
        startActivity(intent);
    }

    public boolean isFavourite(Wallpaper wallpaper) {
        List<Wallpaper> favourites = getViewModel().getFavorites().getValue();
        return favourites != null && favourites.contains(wallpaper);
    }

    public void toggleFavourite(Wallpaper wallpaper) {
        if (isFavourite(wallpaper)) {
            getViewModel().removeFromFavorites(wallpaper);
        } else {
            getViewModel().addToFavorites(wallpaper);
        }
    }
}
