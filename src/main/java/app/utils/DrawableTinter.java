/*
 * Holds one static check of whether the app currently holds a given runtime permission.
 */
package app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class DrawableTinter {

    private DrawableTinter() {
    }

    /**
     * True only when ContextCompat reports PERMISSION_GRANTED, and false for any other answer.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
