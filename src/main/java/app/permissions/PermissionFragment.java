package app.permissions;

import androidx.fragment.app.K_2;
import androidx.fragment.app.o_2;
import androidx.fragment.app.u_2;
import androidx.fragment.app.z_2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.callbacks.ResultCallback;
import app.results.StatusChecks;
import app.status.PermissionDenied;
import app.status.PermissionGranted;
import app.status.PermissionRationale;
import app.utils.DrawableTinter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Set;

import l3.h_2;
import l3.i;

public class PermissionFragment extends u_2 {
	public static final int REQUEST_NONE = 0;

	/**
	 * Every callback of every request receives the same results list.
	 */
	public static void dispatchResults(Set permissionRequests, ArrayList results) {
		for (PermissionRequest request : (Set<PermissionRequest>) permissionRequests) {
			request.getClass();
			for (ResultCallback callback : (Set<ResultCallback>) i.o0(request.requests)) {
				callback.accept(results);
			}
		}
	}

	public final o_2 permissionLauncher = (o_2) J(new K_2(1), new PermissionListener(this));
	public String[] pendingPermissions;
	/**
	 * Requests for the same permission set, in any array order, share one entry.
	 */
	public final LinkedHashMap<Set<String>, Set<PermissionRequest>> pendingRequests = new LinkedHashMap<>();
	public DeferredAction pendingTask;

	@Override
	public final void u(Context context) {
		y3.i.f(context, "context");
		super.u(context);
		// A task deferred by PermissionRequest.dispatch runs once here and is then dropped.
		DeferredAction lineSchedulerTask = this.pendingTask;
		if (lineSchedulerTask != null) {
			lineSchedulerTask.b();
		}
		this.pendingTask = null;
	}

	@Override
	public final void v(Bundle bundle) {
		super.v(bundle);
		// Restored from state saved in C only when nothing is already pending.
		if (this.pendingPermissions == null) {
			this.pendingPermissions = bundle != null ? bundle.getStringArray("pending_permissions") : null;
		}
	}

	@Override
	public final void C(Bundle bundle) {
		bundle.putStringArray("pending_permissions", this.pendingPermissions);
	}

	public final void requestPermissions(String[] strArr) {
		z_2 activity;
		ArrayList statuses;
		Set<PermissionRequest> requests = (Set) this.pendingRequests.get(h_2.b0(strArr));
		// Without a registered request for this set, nothing is launched or dispatched.
		if (requests == null) {
			return;
		}
		activity = K();
		Iterable permissionList = (Iterable) h_2.a0(strArr);
		Collection arrayList = new ArrayList(l3.k_2.T(permissionList));
		for (Object next : permissionList) {
			String str = (String) next;
			// Here a plain denial becomes PermissionDenied. The result path uses
			// PermissionDeniedForever.
			arrayList.add(DrawableTinter.isPermissionGranted(activity, str) ? new PermissionGranted(str) : F.f_2.Y(activity, str) ? new PermissionRationale(str) : new PermissionDenied(str));
		}
		statuses = (ArrayList) arrayList;
		boolean allGranted = StatusChecks.allGranted(statuses);
		if (!allGranted) {
			// Only one launch may be in flight. A later request returns without dispatching, so
			// its callbacks are not called.
			if (this.pendingPermissions != null) {
				return;
			}
			this.pendingPermissions = strArr;
			Log.d("c", "requesting permissions: ".concat(h_2.X(strArr)));
			this.permissionLauncher.a(strArr, null);
			return;
		}
		// All granted: callbacks run at once without launching.
		dispatchResults(requests, statuses);
	}
}
