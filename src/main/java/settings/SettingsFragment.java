package settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.dashboard.glassify.R;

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
}
