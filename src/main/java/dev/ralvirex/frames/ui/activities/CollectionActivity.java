package dev.ralvirex.frames.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.billing.WallpaperViewModel;
import app.callbacks.DispatchingCallback;
import app.collections.CollectionViewModel;
import app.model.CollectionItem;

import java.util.Collections;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * One collection's wallpapers, opened with the extras "collection" and "collection_name"; its page
 * shows the wallpapers of the collection given, and again of the collection of that name whenever
 * the collections change (DispatchingCallback kind 3).
 */
public class CollectionActivity extends AppCompatActivity {
    /** The collection shown, and its name. */
    public CollectionItem N;
    public String O;
    /** The page listing its wallpapers. */
    public final Lazy M = LazyKt.lazy(CollectionViewModel::new);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        N = (CollectionItem) getIntent().getSerializableExtra("collection");
        O = getIntent().getStringExtra("collection_name");
        setTitle(O);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, (Fragment) M.getValue()).commitNow();
        if (N != null) {
            new DispatchingCallback(3, this).invoke(Collections.singletonList(N));
        }
        new ViewModelProvider(this).get(WallpaperViewModel.class).getCollectionsData()
                .observe(this, collections -> new DispatchingCallback(3, this).invoke(collections));
    }
}
