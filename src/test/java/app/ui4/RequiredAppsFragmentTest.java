/*
 * Robolectric tests of the required-apps tab inside MainActivity. The first test lays out the
 * tab's list and drives the dialog a row opens; the second installs every listed package and
 * checks that the tab goes away. Both build MainActivity, select the tab's navigation item and
 * idle the main looper before reading the fragment out of the dashboard_page container.
 */
package app.ui4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.dashboard.glassify.MainActivity;
import com.zennolix.app.glassifydark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RequiredAppsFragmentTest {
    @Test
    public void requiredAppsAreListedAndATapOffersTheStorePage() {
        // the components page, which the main screen opens first, asks for it otherwise
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // setup() takes the activity through create, start and resume, so the bottom navigation
        // exists before an item is selected.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.bottomNavigation().setSelectedItemId(R.id.nav_required_apps);
        // The selection only queues the fragment change; idling commits it, so findFragmentById
        // returns the new page rather than the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((RequiredAppsFragment) host.getSupportFragmentManager().findFragmentById(R.id.dashboard_page)).recyclerView;
        // A RecyclerView creates view holders only after it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Widget maker", ((TextView) row.findViewById(R.id.item_title)).getText().toString());

        // cancel leaves the app
        row.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel must dismiss without starting anything, so the next started activity is null.
        assertNull(shadowOf(host).getNextStartedActivity());

        // A second click opens a fresh dialog, which getLatestDialog then returns.
        row.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.widgetmaker", store.getDataString());
    }

    @Test
    public void whenNoRequiredAppIsLeftTheTabGoesAndTheWallpapersShow() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.bottomNavigation().setSelectedItemId(R.id.nav_required_apps);
        shadowOf(Looper.getMainLooper()).idle();
        RequiredAppsFragment page = (RequiredAppsFragment) host.getSupportFragmentManager().findFragmentById(R.id.dashboard_page);

        // Installs each package named in required_app_packages so that none of them is left
        // missing.
        for (String required : host.getResources().getStringArray(R.array.required_app_packages)) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = required;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        }
        // Installing through the shadow package manager does not notify the fragment, so its data
        // is reloaded by hand and the looper is idled to apply the result.
        page.loadData();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(host.bottomNavigation().getMenu().findItem(R.id.nav_required_apps));
        assertEquals(R.id.nav_wallpapers, host.bottomNavigation().getSelectedItemId());
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.dashboard_page) instanceof KuperViewerFragment);
    }
}
