/*
 * One class serves four callback interfaces, with type choosing the behaviour in create and first
 * and second holding captured values. It ends an animator when a cancellation signal fires, and
 * builds Firebase components: either a Play Integrity App Check provider or any component wrapped
 * in a trace section. It also pads the viewer's app bar by the system window insets. Finally, it
 * handles the viewer's bottom navigation: details, download behind a timed lock and network
 * checks, wallpaper options, and toggling favourites. Before opening a dialog, the navigation path
 * dismisses whatever the activity's dialog field held and replaces it, ignoring failures.
 */
package app.filter;

import com.zennolix.app.glassifydark.R;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.animation.Animator;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Trace;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;


import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.playintegrity.internal.PlayIntegrityAppCheckProvider;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

import dev.ralvirex.frames.data.models.Wallpaper;
import dev.ralvirex.frames.ui.activities.ViewerActivity;
import dev.ralvirex.kuper.ui.activities.KuperViewerActivity;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import androidx.core.os.CancellationSignal;

import app.view.util.AppUtilKt;

/**
 * Multi-purpose callback; {@link #type} selects which behaviour an instance implements.
 */
public final class ViewerMenuHandler implements BottomNavigationView.OnNavigationItemSelectedListener, OnApplyWindowInsetsListener, ComponentFactory, CancellationSignal.OnCancelListener {
    /**
     * Only create reads type, where 2 selects the App Check provider and any other value the
     * traced factory; the other callbacks cast first and second directly.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public ViewerMenuHandler(Object obj, int i, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * This constructor is for the insets callback: it fixes type at 1 and stores the activity as
     * first and the bar as second, the reverse of the argument order.
     */
    public ViewerMenuHandler(AppBarLayout appBarLayout, ViewerActivity viewerActivity) {
        this.type = 1;
        this.second = appBarLayout;
        this.first = viewerActivity;
    }

    @Override
    public void onCancel() {
        // Here first is the Animator and second an operation object, which is used only in the
        // verbose log message.
        Object operation = this.second;
        ((Animator) this.first).end();
        // Level 2 is Log.VERBOSE, so the message is built only when verbose logging is on for the
        // tag.
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        switch (this.type) {
            case 2:
                // Resolves the FirebaseApp and two Executors looked up by the qualifiers held in
                // first and second.
                return new PlayIntegrityAppCheckProvider((FirebaseApp) componentContainer.a(FirebaseApp.class), (Executor) componentContainer.b((Qualified) this.first), (Executor) componentContainer.b((Qualified) this.second));
            default:
                String str = (String) this.first;
                Component component = (Component) this.second;
                try {
                    Trace.beginSection(str);
                    // Delegates to component.f inside a trace section named by first; the finally
                    // closes the section even when creation throws.
                    return component.f.create(componentContainer);
                } finally {
                    Trace.endSection();
                }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int i = ViewerActivity.T;
        AppBarLayout appBarLayout = (AppBarLayout) this.second;
        ViewerActivity viewerActivity = (ViewerActivity) this.first;
        // The top padding always follows the system inset; the left and right sides take the
        // insets only when the viewer_side_insets bool resource is true, and 0 otherwise.
        AppUtilKt.setPaddingFlags(appBarLayout, windowInsets.getSystemWindowInsetTop(), 4);
        AppUtilKt.setPaddingFlags(appBarLayout, app.compat.ContextResources.getBoolean(viewerActivity, R.bool.viewer_side_insets, false) ? windowInsets.getSystemWindowInsetLeft() : 0, 1);
        AppUtilKt.setPaddingFlags(appBarLayout, app.compat.ContextResources.getBoolean(viewerActivity, R.bool.viewer_side_insets, false) ? windowInsets.getSystemWindowInsetRight() : 0, 2);
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets;
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int i3 = ViewerActivity.T;
        final ViewerActivity viewerActivity = (ViewerActivity) this.first;
        int itemId = menuItem.getItemId();
        final Wallpaper wallpaper = (Wallpaper) this.second;
        // Every action needs a wallpaper, so with none the tap does nothing; the method always
        // returns false, so the item is not marked as selected.
        if (wallpaper != null) {
            if (itemId == 2131362003) {
                fragments.DetailsFragment detailsFragment = (fragments.DetailsFragment) viewerActivity.detailsFragment.getValue();
                detailsFragment.getClass();
                detailsFragment.show(viewerActivity.getSupportFragmentManager(), "DETAILS_FRAG");
            } else if (itemId == 2131362019) {
                Intent intent = viewerActivity.getIntent();
                // within the first three hours after install the action is blocked and the remaining time is shown
                if (intent != null && intent.getBooleanExtra("license_check_enabled", false) && System.currentTimeMillis() - app.compat.ContextResources.getFirstInstallTime(viewerActivity) <= 10800000L && !app.compat.ContextResources.getBoolean(viewerActivity, 2131034114, false)) {
                    // The remaining time is the window minus the time elapsed; e.g. 1 h 15 min
                    // after install, 6,300,000 ms remain, shown as 01:45.
                    long currentTimeMillis = 10800000L - (System.currentTimeMillis() - app.compat.ContextResources.getFirstInstallTime(viewerActivity));
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    long hours = timeUnit.toHours(currentTimeMillis);
                    // Minutes are taken from what is left after the whole hours, so they stay
                    // below 60.
                    long minutes = timeUnit.toMinutes(currentTimeMillis - TimeUnit.HOURS.toMillis(hours));
                    String format = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes)}, 2));
                    try {
                        AlertDialog appDialog = viewerActivity.dialog;
                        if (appDialog != null) {
                            appDialog.dismiss();
                        }
                    } catch (Exception unused2) {
                    }
                    viewerActivity.dialog = null;
                    // Case 1 of ViewerActionHandler fills the lock dialog's message with the
                    // formatted time.
                    AlertDialog dialog = app.util.Extensions.materialDialog(viewerActivity, new ViewerActionHandler(viewerActivity, 1, format));
                    viewerActivity.dialog = dialog;
                    dialog.show();
                } else {
                    prefs.PreferenceHolder preferenceHolder = viewerActivity.preferenceHolder();
                    // The Wi-Fi-only preference falls back to a bool resource value when it was
                    // never written.
                    boolean wifiOnlyDefault = app.compat.ContextResources.getBoolean(preferenceHolder.context, 2131034125, true);
                    boolean z = preferenceHolder.prefs.getBoolean("should_download_on_wifi_only", wifiOnlyDefault);
                    boolean o = app.compat.ContextResources.isOnline(viewerActivity);
                    // true when a Wi-Fi connection is required but the device is online without one
                    boolean missingWifi;
                    if (z) {
                        // The service is looked up twice, first through ContextCompat and then by
                        // name, with each failure caught; if both yield nothing, hasTransport ends
                        // up false.
                        ConnectivityManager connectivityManager = null;
                        try {
                            connectivityManager = (ConnectivityManager) androidx.core.content.ContextCompat.getSystemService(viewerActivity, ConnectivityManager.class);
                        } catch (Exception unused3) {
                        }
                        if (connectivityManager == null) {
                            try {
                                Object systemService = viewerActivity.getSystemService("connectivity");
                                if (systemService instanceof ConnectivityManager) {
                                    connectivityManager = (ConnectivityManager) systemService;
                                } else {
                                    connectivityManager = null;
                                }
                            } catch (Exception unused4) {
                            }
                        }
                        boolean hasTransport;
                        if (connectivityManager != null) {
                            try {
                                Network activeNetwork = connectivityManager.getActiveNetwork();
                                if (activeNetwork != null) {
                                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                                    // Transport 1 is TRANSPORT_WIFI, and any failure while
                                    // querying the active network counts as no Wi-Fi.
                                    hasTransport = networkCapabilities != null ? networkCapabilities.hasTransport(1) : false;
                                } else {
                                    hasTransport = false;
                                }
                            } catch (Exception unused5) {
                                hasTransport = false;
                            }
                        } else {
                            hasTransport = false;
                        }
                        // An offline device is not flagged here because o is false; it gets the
                        // offline message below instead.
                        missingWifi = !hasTransport && o;
                    } else {
                        missingWifi = false;
                    }
                    // The download starts only when the device is online and any Wi-Fi requirement
                    // is met; otherwise an error dialog replaces the current one.
                    if (!o || missingWifi) {
                        try {
                            AlertDialog appDialog2 = viewerActivity.dialog;
                            if (appDialog2 != null) {
                                appDialog2.dismiss();
                            }
                        } catch (Exception unused6) {
                        }
                        viewerActivity.dialog = null;
                        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(viewerActivity, 0);
                        int i4 = ViewerActivity.T;
                        materialAlertDialogBuilder.setTitle(R.string.error_title);
                        // When the Wi-Fi rule fails, its message takes precedence over the offline
                        // message.
                        materialAlertDialogBuilder.setMessage(missingWifi ? R.string.download_needs_wifi : R.string.download_offline);
                        materialAlertDialogBuilder.setPositiveButton(android.R.string.ok, null);
                        AlertDialog d = materialAlertDialogBuilder.create();
                        viewerActivity.dialog = d;
                        d.show();
                    } else {
                        viewerActivity.download();
                    }
                }
            } else if (itemId == 2131361883) {
                try {
                    // The options dialog follows the same pattern as the lock dialog: the old one is closed,
                    // failures are ignored, and the field is replaced.
                    fragments.WallpaperOptionsDialog wallpaperOptionsDialog = viewerActivity.optionsDialog;
                    if (wallpaperOptionsDialog != null) {
                        wallpaperOptionsDialog.dismiss();
                    }
                } catch (Exception unused) {
                }
                viewerActivity.optionsDialog = null;
                fragments.WallpaperOptionsDialog wallpaperOptionsDialog2 = new fragments.WallpaperOptionsDialog();
                // The new dialog is stored before show, so the next tap can dismiss it.
                viewerActivity.optionsDialog = wallpaperOptionsDialog2;
                wallpaperOptionsDialog2.show(viewerActivity.getSupportFragmentManager(), "set_wallpaper_options_dialog");
            } else if (itemId == 2131362055 && !(viewerActivity instanceof KuperViewerActivity)) {
                viewerActivity.favouritesChanged = true;
                if (viewerActivity.favourite) {
                    viewerActivity.removeFavourite(wallpaper);
                } else {
                    viewerActivity.addFavourite(wallpaper);
                }
            }
        }
        return false;
    }
}
