/*
 * Starts the collection page for the "Water" collection, then feeds the activity's
 * WallpaperViewModel a regrouped list of collections, as a load would. It checks that the page's
 * list shows only that collection's wallpapers, and that a click on a row starts ViewerActivity
 * with that row's wallpaper. The view model must get its value before the list is measured and
 * laid out, because view holders exist only after layout.
 */
package dev.ralvirex.frames.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.billing.WallpaperViewModel;
import app.collections.CollectionViewModel;
import app.model.CollectionItem;

import dev.ralvirex.frames.data.models.Wallpaper;
import dev.ralvirex.frames.ui.widgets.StatefulRecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wallpapers.WallpaperViewHolder;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
    @Test
    public void collectionPageListsItsWallpapersAndOpensOneInTheViewer() {
        Wallpaper dunes = new Wallpaper("Dunes", "http://127.0.0.1:8081/dunes.png", "A", "", "Sand");
        Wallpaper sea = new Wallpaper("Sea", "http://127.0.0.1:8081/sea.png", "B", "", "Water");
        Wallpaper lake = new Wallpaper("Lake", "http://127.0.0.1:8081/lake.png", "C", "", "Water");
        // Sea and Lake form the opened collection; Dunes goes only into the "Sand" collection
        // below, so it must not show up on this page.
        CollectionItem water = new CollectionItem("Water", Arrays.asList(sea, lake));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class)
                .putExtra("collection", water).putExtra("collection_name", "Water");
        CollectionActivity page = Robolectric.buildActivity(CollectionActivity.class, open).setup().get();

        // the collections as the view model regroups them from a load
        List<CollectionItem> collections = Arrays.asList(new CollectionItem("Sand", Arrays.asList(dunes)), water);
        // ViewModelProvider(page) returns the activity-scoped instance the page itself uses, so
        // setting its LiveData here reaches the page's observer.
        new ViewModelProvider(page).get(WallpaperViewModel.class).getCollectionsData().setValue(collections);
        // LiveData hands the value to observers on the main looper, which Robolectric runs only
        // when told to idle.
        shadowOf(Looper.getMainLooper()).idle();

        StatefulRecyclerView list = ((CollectionViewModel) page.wallpapersPage.getValue()).recyclerView;
        // A RecyclerView binds no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would give null without these two calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Two items: Sea and Lake from "Water", with Dunes from "Sand" left out.
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the second wallpaper of the collection, Lake.
        WallpaperViewHolder row = (WallpaperViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Lake", row.name.getText().toString());
        assertEquals(View.VISIBLE, row.favourite.getVisibility());

        row.itemView.performClick();
        // The click does not open the viewer in the test; the shadow records the started intent,
        // which is checked for its target class and its wallpaper extra.
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(ViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(lake, viewer.getSerializableExtra(ViewerActivity.WALLPAPER));
    }
}
