package dev.ralvirex.kuper.ui.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.callbacks.DispatchingCallback;
import app.compat.ContextResources;
import app.ui4.AppsFragment;
import app.ui4.KuperViewerFragment;
import app.ui4.RequiredAppsFragment;

import com.app.dashboard.glassify.R;
import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import models.RequiredApp;

import settings.SettingsFragment;

/**
 * The dashboard's pages: the bottom navigation picks the page shown above it. The pages are the
 * dashboard lists, which plug in at {@link #page(int)}.
 */
public class KuperActivity extends SettingsFragment {
    /** The selected bottom-navigation item. */
    public int selectedItemId;

    /** The required-apps page (kept: the required apps are loaded once, at the start). */
    public final Lazy requiredAppsPage = LazyKt.lazy(RequiredAppsFragment::new);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(bottomNavigation().getSelectedItemId());
        loadRequiredApps();
    }

    /**
     * The apps the presets need (resources required_app_names / required_app_packages) that are
     * not installed, handed to the required-apps page (DispatchingCallback kind 9), which takes its
     * navigation item away when there is none.
     */
    public void loadRequiredApps() {
        String[] names = getResources().getStringArray(R.array.required_app_names);
        String[] packages = getResources().getStringArray(R.array.required_app_packages);
        ArrayList<RequiredApp> apps = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            try {
                ContextResources.getPackageInfoCompat(getPackageManager(), packages[i], 0);
            } catch (PackageManager.NameNotFoundException notInstalled) {
                apps.add(new RequiredApp(names[i], packages[i]));
            }
        }
        new DispatchingCallback(9, this).invoke(apps);
    }

    /** The bottom navigation. */
    public NavigationBarView bottomNavigation() {
        return findViewById(R.id.bottom_navigation);
    }

    /** Shows the page of an item, which becomes the selected one. */
    public void showPage(int itemId) {
        selectedItemId = itemId;
        Fragment page = page(itemId);
        if (page != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.dashboard_page, page).commit();
        }
    }

    /**
     * The bottom-navigation handler's page change: shows the item's page. force and the mask of
     * arguments left at their defaults are not used; an item is always handled.
     */
    public static boolean selectPage(KuperActivity activity, int itemId, boolean force, int defaults) {
        activity.showPage(itemId);
        return true;
    }

    /** Whether a page is shown. */
    public boolean hasPage() {
        return getSupportFragmentManager().findFragmentById(R.id.dashboard_page) != null;
    }

    @Override
    public void navigateTo(int itemId, boolean animate, Function0 after) {
        showPage(itemId);
        after.invoke();
    }

    /** The page of an item: components, required apps, wallpapers. */
    protected Fragment page(int itemId) {
        if (itemId == R.id.nav_components) {
            return new AppsFragment();
        }
        if (itemId == R.id.nav_wallpapers) {
            return new KuperViewerFragment();
        }
        if (itemId == R.id.nav_required_apps) {
            return (Fragment) requiredAppsPage.getValue();
        }
        return null;
    }
}
