/*
 * Receives the multiple-permission result for a PermissionFragment, turns it into a status for
 * each permission, and hands the statuses to the requests waiting on the in-flight permission set.
 * equals and hashCode compare the function reference to the fragment's onPermissionsResult, so two
 * listeners for the same fragment are equal.
 */
package app.permissions;

import android.content.Context;

import app.status.PermissionDeniedForever;
import app.status.PermissionGranted;
import app.status.PermissionRationale;
import app.utils.DrawableTinter;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionListener implements androidx.activity.result.ActivityResultCallback, FunctionAdapter {
    public final PermissionFragment fragment;

    public PermissionListener(PermissionFragment permissionFragment) {
        this.fragment = permissionFragment;
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        return new FunctionReferenceImpl(1, this.fragment, PermissionFragment.class, "onPermissionsResult", "onPermissionsResult(Ljava/util/Map;)V", 0);
    }

    @Override
    public final void onActivityResult(Object obj) {
        Map map = (Map) obj;
        Intrinsics.checkNotNullParameter(map, "p0");
        PermissionFragment permissionFragment = this.fragment;
        permissionFragment.getClass();
        String[] strArr = permissionFragment.pendingPermissions;
        if (strArr != null) {
            // Cleared before dispatching so a later requestPermissions call can launch again; a
            // result that arrives with no pending array is ignored.
            permissionFragment.pendingPermissions = null;
            Set set = kotlin.collections.ArraysKt.toSet(strArr);
            Set<PermissionRequest> requests = (Set) permissionFragment.pendingRequests.get(set);
            if (requests != null) {
                Context requireContext = permissionFragment.requireContext();
                ArrayList arrayList = new ArrayList(strArr.length);
                for (String str : strArr) {
                    // A permission missing from the result map is checked directly instead. The
                    // result order follows the pending array, not the map.
                    Object grantResult = map.get(str);
                    if (grantResult == null) {
                        grantResult = DrawableTinter.isPermissionGranted(requireContext, str);
                    }
                    // Example: a refused permission with a rationale gives PermissionRationale.
                    // One refused without a rationale, or refused while the fragment has no
                    // activity, gives PermissionDeniedForever.
                    arrayList.add(((Boolean) grantResult).booleanValue() ? new PermissionGranted(str) : (permissionFragment.getActivity() != null ? androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(permissionFragment.getActivity(), str) : false) ? new PermissionRationale(str) : new PermissionDeniedForever(str));
                }
                PermissionFragment.dispatchResults(requests, arrayList);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameKind = false;
        if ((obj instanceof androidx.activity.result.ActivityResultCallback) && (obj instanceof FunctionAdapter)) {
            sameKind = true;
        }
        // Equality requires both interfaces and equal function delegates, which matches hashCode
        // using the same delegate.
        return sameKind && getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
