package app.permissions;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Builds runtime-permission requests for an activity. They all go through one PermissionFragment
 * added to the activity, which asks the system and hands the results to the requests' callbacks.
 */
public final class PermissionSupport {
    public static final String TAG = "permissions";

    private PermissionSupport() {
    }

    public static Builder permissionsBuilder(FragmentActivity activity, String permission, String... others) {
        String[] permissions = new String[others.length + 1];
        permissions[0] = permission;
        System.arraycopy(others, 0, permissions, 1, others.length);
        return new Builder(activity, permissions);
    }

    /**
     * The activity's PermissionFragment. A new one is added with commit(), which may run while
     * the activity's fragments are being attached; a request waits until it is attached.
     */
    public static PermissionFragment permissionFragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, TAG).commit();
        }
        return fragment;
    }

    public static final class Builder {
        public final FragmentActivity activity;
        public final String[] permissions;

        Builder(FragmentActivity activity, String[] permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }

        public PermissionRequest build() {
            return new PermissionRequest(activity, permissions, permissionFragment(activity));
        }
    }
}
