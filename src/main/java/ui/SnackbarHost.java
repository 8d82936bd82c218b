/*
 * Shows or hides the system bars together with the appbar and bottom_navigation views, and records
 * the choice when the activity is a SnackbarHost.
 */
package ui;

import android.app.Activity;
import android.view.View;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.zennolix.app.glassifydark.R;

import base.PermissionActivity;

/** A full-screen screen whose bars (app bar, bottom bar, system bars) a tap hides and shows. */
public abstract class SnackbarHost extends PermissionActivity {
    /** Whether the bars are shown. */
    public boolean barsShown = true;

    public static void setUiVisible(Activity activity, boolean visible) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(),
                activity.getWindow().getDecorView());
        // While the system bars are hidden, a swipe brings them back only briefly instead of
        // restoring them for good.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        if (visible) {
            controller.show(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.hide(WindowInsetsCompat.Type.systemBars());
        }
        for (int id : new int[] {R.id.appbar, R.id.bottom_navigation}) {
            View bar = activity.findViewById(id);
            // A layout that lacks one of the bars skips it rather than failing.
            if (bar != null) {
                bar.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
        // Other activities get their bars changed but keep no shown flag.
        if (activity instanceof SnackbarHost) {
            ((SnackbarHost) activity).barsShown = visible;
        }
    }
}
