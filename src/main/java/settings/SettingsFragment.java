package settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.dashboard.glassify.R;

import kotlin.jvm.functions.Function0;

/**
 * The dashboard host, an Activity despite its name: a page above the bottom navigation (menu
 * dashboard_navigation).
 */
public class SettingsFragment extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /** Whether the bottom navigation is held on the current page; nothing holds it here. */
    public boolean isNavigationLocked() {
        return false;
    }

    /** Moves to the page of an item, then runs after; this host has no pages of its own. */
    public void navigateTo(int itemId, boolean animate, Function0 after) {
        after.invoke();
    }
}
