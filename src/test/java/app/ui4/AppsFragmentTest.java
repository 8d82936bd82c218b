/*
 * Robolectric tests for the components page that MainActivity opens first: the sectioned grid and
 * its name filter, the dialog offering the app a component type needs, and the storage permission
 * flow with its snackbars. openComponents resets Material's snackbar singleton, builds the
 * activity into host, and returns the page. Rows are read as text only after the presets have
 * loaded and the grid has been laid out, since view holders exist only for laid-out positions.
 * Whether storage is granted before start decides whether the page asks for it at all.
 */
package app.ui4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.app.glassifydark.R;

import com.app.dashboard.glassify.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppsFragmentTest {
    /**
     * The page asks for this permission; tests either grant it up front or answer the prompt it
     * raised.
     */
    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    private MainActivity host;

    private AppsFragment openComponents() {
        // as in a new process, no snackbar of an earlier test is still queued in Material's manager
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        // the components page is the first: the main screen opens on it
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page lives in the dashboard_page container, so it is fetched by that id and cast.
        return (AppsFragment) host.getSupportFragmentManager().findFragmentById(R.id.dashboard_page);
    }

    /** The grid's rows as text, once the presets are loaded (on another thread). */
    private static List<String> rows(AppsFragment page) throws InterruptedException {
        RecyclerView grid = page.recyclerView;
        // Polls up to 200 times at 25 ms, about five seconds, idling each time so that results
        // posted from the loading thread are delivered.
        for (int i = 0; i < 200 && page.getAdapter().items.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A fixed 1080 by 5000 size is tall enough that every row gets bound, so each position has
        // a view holder.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View row = grid.findViewHolderForAdapterPosition(i).itemView;
            // Section headers are bare TextViews, while component rows hold their name in
            // component_name.
            rows.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.component_name))).getText().toString());
        }
        return rows;
    }

    /**
     * Returns null when no snackbar is shown, which the tests use to check its absence; idling
     * first lets a queued snackbar appear.
     */
    private TextView snackbarText() {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void componentsShowInTheirSectionsAndFilterByName() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        AppsFragment page = openComponents();

        assertEquals(List.of("Widgets", "Clock", "Month calendar", "Wallpaper presets", "Glass",
                "Widget presets", "Glass clock", "Glass date", "Lock screen presets", "Glass lock"), rows(page));

        // The filter ignores case and drops sections with no match, keeping the header of each
        // section that still matches.
        page.applyFilter("CLOCK");
        assertEquals(List.of("Widgets", "Clock", "Widget presets", "Glass clock"), rows(page));
        // granted before: no prompt and no snackbar
        assertNull(shadowOf(host).getLastRequestedPermission());
        assertNull(snackbarText());
    }

    @Test
    public void aTapOnAComponentOffersTheAppItsTypeNeeds() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        AppsFragment page = openComponents();
        List<String> rows = rows(page);
        // the app's own components need no other app
        Dialog shown = ShadowDialog.getLatestDialog();
        page.recyclerView.findViewHolderForAdapterPosition(rows.indexOf("Clock")).itemView.performClick();
        // The same dialog object is still the latest, so the click opened no new dialog.
        assertSame(shown, ShadowDialog.getLatestDialog());

        page.recyclerView.findViewHolderForAdapterPosition(rows.indexOf("Glass lock")).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message names the required app, and the positive button then opens its store page.
        assertEquals(host.getString(R.string.lists_required_app_message, "KLCK"),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.lockscreenmaker",
                shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void grantedAtThePromptShowsNoSnackbar() {
        openComponents();
        // Storage was not granted before start, so the page asked for it, and that request is read
        // here.
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertEquals(STORAGE, asked.requestedPermissions[0]);

        // The answer is fed back through the activity with that request's code and permissions, as
        // the system would deliver it.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertNull(snackbarText());
    }

    @Test
    public void deniedShowsSnackbarWhoseOkAsksAgain() {
        openComponents();
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        // The rationale flag marks the denial as one the user can still reverse, which selects the
        // snackbar with OK over the denied-forever one.
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);

        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(host.getString(R.string.lists_storage_needed), snackbarText().getText().toString());

        View ok = host.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(host.getString(android.R.string.ok), ((TextView) ok).getText().toString());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest askedAgain = shadowOf(host).getLastRequestedPermission();
        // A new request object shows that OK asked again, rather than the old request still being
        // the last one.
        assertNotSame(asked, askedAgain);
        assertEquals(STORAGE, askedAgain.requestedPermissions[0]);
    }

    @Test
    public void deniedForeverSaysWhereToAllowIt() {
        openComponents();
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();

        // With no rationale flag set, the denial is treated as permanent.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(host.getString(R.string.lists_storage_denied_forever), snackbarText().getText().toString());
        View action = host.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        // There is no usable action: the button is either absent or hidden.
        assertTrue(action == null || action.getVisibility() != View.VISIBLE);
    }
}
