package app.results;

import app.status.PermissionGranted;

import java.util.List;

/** Checks on the statuses of a permission request. */
public final class StatusChecks {
    private StatusChecks() {
    }

    /** True when every permission was granted. */
    public static boolean allGranted(List statuses) {
        for (Object status : statuses) {
            if (!(status instanceof PermissionGranted)) {
                return false;
            }
        }
        return true;
    }
}
