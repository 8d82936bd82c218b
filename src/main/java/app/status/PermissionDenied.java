/*
 * Marks a permission that a request left ungranted, keeping its name.
 */
package app.status;

/** Not granted yet. */
public final class PermissionDenied extends PermissionStatus {
    public PermissionDenied(String permission) {
        super(permission);
    }
}
