package base;

/** The answer to a permission request. */
public class PermissionResult {
    public final boolean granted;

    public PermissionResult(boolean granted) {
        this.granted = granted;
    }
}
