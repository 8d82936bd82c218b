package settings;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.billing.BillingViewModel;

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

    /** The item of the page shown and the item of the first page (read by DispatchingClickListener kind 4). */
    public int currentItemId;
    public int primaryItemId;
    /** Set when the page shown has an action waiting for runPendingAction. */
    public boolean actionPending;
    /** The product-selection dialog, while one is open. */
    public AlertDialog dialog;

    /** Runs the action the page shown left waiting; no page of this host leaves one, so the flag clears. */
    public void runPendingAction() {
        actionPending = false;
    }

    /** Whether store products can be offered: the store connection is ready. */
    public boolean canShowSelection() {
        return getViewModel().isReady();
    }

    /** Says that no product can be offered now. */
    public void showFallback() {
        Toast.makeText(this, R.string.selection_unavailable, Toast.LENGTH_SHORT).show();
    }

    /** The host's store view model. */
    public BillingViewModel getViewModel() {
        return new ViewModelProvider(this).get(BillingViewModel.class);
    }

    /** Closes the product-selection dialog if one is open. */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
