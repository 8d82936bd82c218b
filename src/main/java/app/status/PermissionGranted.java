/*
 * Marks a permission that a request granted, keeping its name.
 */
package app.status;

/** Granted. */
public final class PermissionGranted extends PermissionStatus {
    public PermissionGranted(String permission) {
        super(permission);
    }
}
