package callbacks;

import android.view.View;

import app.callbacks.ResultCallback;
import app.results.StatusChecks;
import app.status.PermissionDeniedForever;
import app.ui4.AppsFragment;
import app.ui4.DispatchFunction;

import com.google.android.material.snackbar.Snackbar;
import com.zennolix.app.glassifydark.R;

import java.util.List;

/**
 * Permission results for a page; kind 2 is the components page's storage permission. Granted
 * redraws the grid; denied shows a snackbar whose OK asks again; denied for good shows a
 * snackbar that says where to allow it.
 */
public final class PermissionCallback implements ResultCallback {
    public final int kind;
    public final Object owner;

    public PermissionCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(List results) {
        AppsFragment fragment = (AppsFragment) owner;
        if (StatusChecks.allGranted(results)) {
            fragment.getAdapter().notifyDataSetChanged();
            return;
        }
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        for (Object status : results) {
            if (status instanceof PermissionDeniedForever) {
                Snackbar.make(view, R.string.lists_storage_denied_forever, Snackbar.LENGTH_LONG).show();
                return;
            }
        }
        Snackbar snackbar = Snackbar.make(view, R.string.lists_storage_needed, Snackbar.LENGTH_INDEFINITE);
        new DispatchFunction(fragment, 0).invoke(snackbar);
        snackbar.show();
    }
}
