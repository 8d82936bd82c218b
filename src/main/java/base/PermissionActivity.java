package base;

import com.zennolix.app.glassifydark.R;

import kotlin.Lazy;
import kotlin.LazyKt;

/** A screen that asks for a permission before a job and goes on with it once granted. */
public abstract class PermissionActivity extends SnackbarHost {
    /** Why the permission is needed. */
    public final Lazy notificationsText = LazyKt.lazy(() -> getString(R.string.viewer_permission_needed));

    public abstract void onPermissionsGranted();
}
