package app.callbacks;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * In-app update listener: once the install status is 11 (downloaded), unregisters
 * the current listener and completes the update.
 */
public final class InstallStateListener implements InstallStateUpdatedListener {
    @Override
    public final void onStateUpdate(InstallState installState) {
        InstallState state = (InstallState) installState;

        // Unregisters whatever listener the holder currently names once the download is done. The
        // holder field itself is not cleared.
        InstallStateListener listener = AppUpdateHolder.listener;
        if (listener != null && state.installStatus() == 11) {
            AppUpdateManager updateManager = AppUpdateHolder.updateManager;
            if (updateManager != null) {
                updateManager.unregisterListener(listener);
            }
        }

        // Only install status 11 triggers completeUpdate().
        if (state.installStatus() == 11) {
            AppUpdateManager manager = AppUpdateHolder.updateManager;
            if (manager != null) {
                manager.completeUpdate();
            }
        }
    }
}
