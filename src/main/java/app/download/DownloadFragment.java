package app.download;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.zennolix.app.glassifydark.R;

import app.ui3.SnackbarUtils;

/**
 * A screen (an Activity, whatever the name) that downloads a file in the background: a progress
 * snackbar while it runs, and the result's snackbar (DispatchingCallback kind 5) above the view
 * snackbarAnchorId.
 */
public abstract class DownloadFragment extends ui.SnackbarHost {
    public int snackbarAnchorId = View.NO_ID;
    /** The result's snackbar. */
    public Snackbar snackbar;

    /** Shows the progress snackbar, which the result's snackbar replaces. */
    public void showProgress() {
        activeSnackbar = SnackbarUtils.showSnackbarResId(this, R.string.viewer_downloading, Snackbar.LENGTH_INDEFINITE, snackbarAnchorId, 0);
    }

    public void dismissProgress() {
        if (activeSnackbar != null) {
            activeSnackbar.dismiss();
            activeSnackbar = null;
        }
    }

    public void onDownloadFailed() {
        dismissProgress();
        snackbar = SnackbarUtils.showSnackbarResId(this, R.string.viewer_download_failed, Snackbar.LENGTH_LONG, snackbarAnchorId, 0);
    }
}
