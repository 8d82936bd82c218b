package dev.ralvirex.kuper.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui4.KuperViewerFragment;

import com.app.dashboard.glassify.R;
import com.google.android.material.navigation.NavigationBarView;

import kotlin.jvm.functions.Function0;

import settings.SettingsFragment;

/**
 * The dashboard's pages: the bottom navigation picks the page shown above it. The pages are the
 * dashboard lists, which plug in at {@link #page(int)}.
 */
public class KuperActivity extends SettingsFragment {
    /** Read by DispatchingCallback kind 9 into an unused local. */
    public static int j0;

    /** Read by the bottom-navigation handler into an unused local. */
    public static int b0;

    /** The selected bottom-navigation item. */
    public int G_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n0(t().getSelectedItemId());
    }

    /** The bottom navigation. */
    public NavigationBarView t() {
        return findViewById(R.id.bottom_navigation);
    }

    /** Shows the page of an item, which becomes the selected one. */
    public void n0(int itemId) {
        G_3 = itemId;
        Fragment page = page(itemId);
        if (page != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.dashboard_page, page).commit();
        }
    }

    /**
     * The bottom-navigation handler's page change: shows the item's page. force and the mask of
     * arguments left at their defaults are not used; an item is always handled.
     */
    public static boolean a0(KuperActivity activity, int itemId, boolean force, int defaults) {
        activity.n0(itemId);
        return true;
    }

    /** Whether a page is shown. */
    public boolean j0() {
        return getSupportFragmentManager().findFragmentById(R.id.dashboard_page) != null;
    }

    @Override
    public void navigateTo(int itemId, boolean animate, Function0 after) {
        n0(itemId);
        after.invoke();
    }

    /** The page of an item (components, required apps, wallpapers); none until the lists plug in. */
    protected Fragment page(int itemId) {
        if (itemId == R.id.nav_wallpapers) {
            return new KuperViewerFragment();
        }
        return null;
    }
}
