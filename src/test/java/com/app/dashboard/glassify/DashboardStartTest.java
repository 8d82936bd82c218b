/*
 * Robolectric tests of how the app starts. The launcher intent resolves to SplashActivity, which
 * starts MainActivity and finishes itself. MainActivity shows a battery-optimisation dialog only
 * while the package is not exempt. The battery tests set the exemption on the shadow PowerManager
 * before MainActivity is built, because the dialog is decided during setup.
 */
package com.app.dashboard.glassify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardStartTest {
    /**
     * The application Robolectric creates for the current test, used for package, service and
     * shadow lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherOpensMainScreenAndFinishesSplash() {
        // Resolved from the manifest's launcher entry; null would mean no launcher activity is
        // declared.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Idles the main looper so work the splash posts during setup runs before its started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // the main screen's bottom navigation holds the item ids the code names by number
        Menu items = Robolectric.buildActivity(MainActivity.class, next).setup().get().bottomNavigation().getMenu();
        for (int id : new int[] {2131362103, 2131362329, 2131362477}) {
            assertNotNull(items.findItem(id));
        }
    }

    @Test
    public void batteryPromptOpensSettingsWhileNotExempt() {
        setExempt(false);
        MainActivity main = startMain();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The settings button must both start the settings screen and dismiss the dialog.
        dialog.findViewById(R.id.alwaysOnBatterySettingsButton).performClick();

        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
                shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noBatteryPromptWhenExempt() {
        setExempt(true);
        startMain();

        // Null here means no dialog was created at all during start, not just one that was hidden.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Sets the flag for this app's package on the shadow PowerManager; it has to be set before
     * startMain, because the check happens during start.
     */
    private void setExempt(boolean exempt) {
        PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        shadowOf(pm).setIgnoringBatteryOptimizations(app.getPackageName(), exempt);
    }

    /**
     * Builds MainActivity through resume and idles the looper so posted start work, such as
     * showing the dialog, has run.
     */
    private MainActivity startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
