package app.status;

/** The status of one permission after a request. */
public abstract class PermissionStatus {
    public final String permission;

    protected PermissionStatus(String permission) {
        this.permission = permission;
    }
}
