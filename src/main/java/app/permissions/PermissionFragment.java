/*
 * Hosts runtime permission requests for an activity. PermissionRequest objects register themselves
 * in pendingRequests under the set of permissions they ask for. requestPermissions checks the
 * current status of those permissions and either hands the results straight to every registered
 * callback or launches the system request, whose answer PermissionListener later dispatches the
 * same way. pendingPermissions marks the one request in flight and is kept across recreation
 * through the saved instance state.
 */
package app.permissions;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public class PermissionFragment extends Fragment {
	public static final int REQUEST_NONE = 0;

	/**
	 * Sends the same result list to every callback of every request that shares the permission
	 * set; each request's callbacks are iterated through a set copy.
	 */
	public static void dispatchResults(Set permissionRequests, ArrayList results) {
		for (PermissionRequest request : (Set<PermissionRequest>) permissionRequests) {
			request.getClass();
			for (ResultCallback callback : (Set<ResultCallback>) CollectionsKt.toSet(request.requests)) {
				callback.accept(results);
			}
		}
	}

	public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionListener(this));
	public String[] pendingPermissions;
	/**
	 * Keyed by permission sets, so arrays with the same permissions in any order, or with repeats,
	 * share one entry.
	 */
	public final LinkedHashMap<Set<String>, Set<PermissionRequest>> pendingRequests = new LinkedHashMap<>();
	public Runnable pendingTask;

	@Override
	public final void onAttach(Context context) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
		super.onAttach(context);
		// Runs a request that was dispatched before the fragment was attached, then clears it so
		// it runs only once.
		Runnable lineSchedulerTask = this.pendingTask;
		if (lineSchedulerTask != null) {
			lineSchedulerTask.run();
		}
		this.pendingTask = null;
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		if (this.pendingPermissions == null) {
			this.pendingPermissions = bundle != null ? bundle.getStringArray("pending_permissions") : null;
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		bundle.putStringArray("pending_permissions", this.pendingPermissions);
	}

	public final void requestPermissions(String[] strArr) {
		FragmentActivity activity;
		ArrayList statuses;
		// Arrays with no registered PermissionRequest are ignored.
		Set<PermissionRequest> requests = this.pendingRequests.get(ArraysKt.toSet(strArr));
		if (requests == null) {
			return;
		}
		activity = requireActivity();
		Iterable permissionList = ArraysKt.asList(strArr);
		Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(permissionList, 10));
		for (Object next : permissionList) {
			String str = (String) next;
			// A permission is Granted, or Rationale when the system says to explain it, otherwise
			// Denied. After the system dialog, PermissionListener uses DeniedForever for that last
			// case instead.
			arrayList.add(DrawableTinter.isPermissionGranted(activity, str) ? new PermissionGranted(str) : androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, str) ? new PermissionRationale(str) : new PermissionDenied(str));
		}
		statuses = (ArrayList) arrayList;
		boolean allGranted = StatusChecks.allGranted(statuses);
		if (!allGranted) {
			// While another request is in flight, this call is dropped rather than queued.
			if (this.pendingPermissions != null) {
				return;
			}
			this.pendingPermissions = strArr;
			Log.d("PermissionFragment", "requesting permissions: ".concat(android.text.TextUtils.join(", ", strArr)));
			this.permissionLauncher.launch(strArr, null);
			return;
		}
		dispatchResults(requests, statuses);
	}
}
