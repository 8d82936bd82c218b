/*
 * Binds a set of callbacks to one permission array. When constructed, it registers itself with a
 * PermissionFragment under that array's permission set, creating the entry for that set on first
 * use. dispatch asks the fragment to check or request the permissions, and defers to the
 * fragment's attach step when the fragment is not yet added.
 */
package app.permissions;

import android.app.Activity;

import app.callbacks.ResultCallback;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequest {
    public final PermissionFragment owner;
    public final LinkedHashSet<ResultCallback> requests = new LinkedHashSet<>();
    public final String[] permissions;

    public PermissionRequest(Activity activity, String[] permissions, PermissionFragment permissionFragment) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        this.permissions = permissions;
        this.owner = permissionFragment;
        LinkedHashMap linkedHashMap = permissionFragment.pendingRequests;
        Set set = ArraysKt.toSet(permissions);
        Object obj = linkedHashMap.get(set);
        if (obj == null) {
            obj = new LinkedHashSet();
            linkedHashMap.put(set, obj);
        }
        ((Set) obj).add(this);
    }

    public final void dispatch() {
        PermissionFragment permissionFragment = this.owner;
        permissionFragment.getClass();
        String[] strArr = this.permissions;
        Intrinsics.checkNotNullParameter(strArr, "permissions");
        if (permissionFragment.isAdded()) {
            permissionFragment.requestPermissions(strArr);
        }
        else {
            // Only one deferred task is kept, so a second dispatch before attach replaces the
            // first.
            permissionFragment.pendingTask = () -> permissionFragment.requestPermissions(strArr);
        }
    }
}
