package app.callbacks;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.dashboard.glassify.MainActivity;

/** Click listener of the battery prompt's settings button (kind 0, the only kind built). */
public final class DispatchClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;
    public final AlertDialog dialog;

    public DispatchClickListener(MainActivity activity, int kind, AlertDialog dialog) {
        this.activity = activity;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Opens the system list of battery optimisations, where the user exempts the app.
        activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        dialog.dismiss();
    }
}
