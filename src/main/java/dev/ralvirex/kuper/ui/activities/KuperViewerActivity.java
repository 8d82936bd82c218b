package dev.ralvirex.kuper.ui.activities;

import android.os.Bundle;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennolix.app.glassifydark.R;

import dev.ralvirex.frames.ui.activities.ViewerActivity;

/** The viewer of the other host's wallpaper lists, which offers no favourites. */
public class KuperViewerActivity extends ViewerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BottomNavigationView bottomBar = findViewById(R.id.bottom_navigation);
        bottomBar.getMenu().findItem(R.id.viewer_favourite).setVisible(false);
    }
}
