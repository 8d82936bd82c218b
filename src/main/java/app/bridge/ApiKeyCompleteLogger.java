/*
 * A stateless shared listener that only logs whether a completed Play services task succeeded. It
 * never reads the task's result or exception.
 */
package app.bridge;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class ApiKeyCompleteLogger implements OnCompleteListener {
	public static final ApiKeyCompleteLogger INSTANCE = new ApiKeyCompleteLogger();

	@Override
	public final void onComplete(Task task) {
		Intrinsics.checkNotNullParameter(task, "it");
		Log.e("MyApplication", "initApiKey: " + task.isSuccessful());
	}
}
