/*
 * Checks the wallpapers page of MainActivity, which lists wallpapers from the shared
 * WallpaperViewModel and opens a tapped one in KuperViewerActivity. The test grants storage, seeds
 * the view model before switching tabs, and lays the list out at a fixed size so its view holders
 * exist.
 */
package app.ui4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import dev.ralvirex.frames.ui.widgets.StatefulRecyclerView;

import app.billing.WallpaperViewModel;

import com.zennolix.app.glassifydark.R;

import dev.ralvirex.frames.data.models.Wallpaper;
import dev.ralvirex.frames.ui.activities.ViewerActivity;
import com.app.dashboard.glassify.MainActivity;

import dev.ralvirex.kuper.ui.activities.KuperActivity;
import dev.ralvirex.kuper.ui.activities.KuperViewerActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wallpapers.WallpaperViewHolder;

@RunWith(RobolectricTestRunner.class)
public class KuperViewerFragmentTest {
    @Test
    public void wallpapersPageListsTheWallpapersAndOpensOneInTheKuperViewer() {
        // the components page, which the main screen opens first, asks for it otherwise
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Typed as KuperActivity, which declares the bottomNavigation() used below.
        KuperActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wallpaper dunes = new Wallpaper("Dunes", "http://127.0.0.1:8081/dunes.png", "A", "", "");
        Wallpaper sea = new Wallpaper("Sea", "http://127.0.0.1:8081/sea.png", "B", "", "");
        // The view model is scoped to the activity, so the page created by the tab switch reads
        // this same list; getValue() yields the holder whose setValue publishes it.
        new ViewModelProvider(host).get(WallpaperViewModel.class).wallpaperList.getValue().setValue(Arrays.asList(dunes, sea));

        host.bottomNavigation().setSelectedItemId(R.id.nav_wallpapers);
        // Idling lets the fragment transaction from the tab switch finish before the page is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        KuperViewerFragment page = (KuperViewerFragment) host.getSupportFragmentManager().findFragmentById(R.id.dashboard_page);
        StatefulRecyclerView list = page.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getAdapter().getItemCount());
        WallpaperViewHolder row = (WallpaperViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Sea", row.name.getText().toString());
        // this page offers no favourites
        assertEquals(View.GONE, row.favourite.getVisibility());
        // The list has items, so it has left its loading state.
        assertFalse(list.isLoading());

        row.itemView.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(KuperViewerActivity.class.getName(), opened.getComponent().getClassName());
        // Position 1 holds sea, so equality shows that the tapped row's wallpaper was passed as
        // the Serializable extra.
        assertEquals(sea, opened.getSerializableExtra(ViewerActivity.WALLPAPER));
    }
}
