package app.status;

/** Denied, and the system will not ask again. */
public final class PermissionDeniedForever extends PermissionStatus {
    public PermissionDeniedForever(String permission) {
        super(permission);
    }
}
