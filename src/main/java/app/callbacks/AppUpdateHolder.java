package app.callbacks;

import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * Shared in-app update manager and the install listener currently registered with it.
 */
public abstract class AppUpdateHolder {
    /**
     * Both fields start null, and every caller checks them before use.
     */
    public static AppUpdateManager updateManager;
    public static InstallStateListener listener;
}
