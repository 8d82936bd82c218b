package dev.ralvirex.frames.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.billing.WallpaperViewModel;
import app.callbacks.DispatchingCallback;
import app.collections.CollectionViewModel;
import app.model.CollectionItem;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * One collection's wallpapers, opened from the collections list (DispatchingCallback kind 6) with
 * the collection and its name. The collection is loaded anew, and its page shows the wallpapers of
 * the collection of that name whenever the collections change (DispatchingCallback kind 3).
 */
public class CollectionActivity extends AppCompatActivity {
    /** The wallpapers list page. */
    public final Lazy wallpapersPage = LazyKt.lazy(CollectionViewModel::new);
    /** The collection opened. */
    public CollectionItem collection;
    /** Its name. */
    public String collectionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collection = (CollectionItem) getIntent().getSerializableExtra("collection");
        collectionName = getIntent().getStringExtra("collection_name");
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, (CollectionViewModel) wallpapersPage.getValue()).commitNow();
        WallpaperViewModel viewModel = new ViewModelProvider(this).get(WallpaperViewModel.class);
        viewModel.getCollectionsData().observe(this, collections -> new DispatchingCallback(3, this).invoke(collections));
        viewModel.loadCollection(collectionName);
    }
}
