package app.status;

/** Denied; the system offers to explain why it is needed before asking again. */
public final class PermissionRationale extends PermissionStatus {
    public PermissionRationale(String permission) {
        super(permission);
    }
}
