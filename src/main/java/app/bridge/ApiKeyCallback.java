/*
 * Adapts Play services Task callbacks and Retrofit Call callbacks to one Kotlin
 * CancellableContinuation, so suspended code resumes with a value, a failure or a cancellation.
 * The kind field only affects onResponse. Kind 2 unwraps a successful body or turns an error into
 * a failure, and any other kind resumes with the raw Response. onComplete and both onFailure
 * methods ignore kind.
 */
package app.bridge;

import okhttp3.Request;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import retrofit2.Invocation;
import retrofit2.Response;

import java.lang.reflect.Method;
import java.util.Map;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.Continuation;
import kotlin.KotlinNullPointerException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class ApiKeyCallback implements OnFailureListener, OnCompleteListener, retrofit2.Callback {
	public final int kind;
	public final CancellableContinuation continuation;

	public ApiKeyCallback(CancellableContinuation cancellable, int n) {
		kind = n;
		continuation = cancellable;
	}

	@Override
	public void onComplete(Task task) {
		Exception exception;
		Object obj;
		CancellableContinuation continuation = this.continuation;
		// A task exception is checked before the cancelled flag. It is wrapped with createFailure
		// so the awaiting coroutine rethrows it.
		if ((exception = task.getException()) == null) {
			if (task.isCanceled()) {
				// A cancelled task without an exception cancels the continuation with no cause
				// instead of resuming it.
				continuation.cancel(null);
				return;
			} else {
				obj = task.getResult();
			}
		} else obj = ResultKt.createFailure(exception);
		continuation.resumeWith(obj);
	}

	@Override
	public void onResponse(retrofit2.Call call, Response response) {
		Object obj;
		switch (kind) {
			// Kind 2 resumes with the body on success and with a failure otherwise.
			case 2: {
				Intrinsics.checkParameterIsNotNull(call, "call");
				boolean successful = response.isSuccessful();
				Continuation continuation = this.continuation;
				if (successful) {
					obj = response.body();
					if (obj != null) {
						continuation.resumeWith(obj);
						return;
					}
					// A successful response with a null body is reported as a failure. The
					// Retrofit Invocation tag on the request supplies the declaring class and
					// method named in the message.
					Request request = call.request();
					// Dereferences the request, so a null request fails with NullPointerException
					// before the tag lookup.
					request.getClass();
					Class type = Invocation.class;
					obj = request.tag(type);
					obj = type.cast(obj);
					// Without an Invocation tag this throws out of onResponse instead of resuming
					// the continuation.
					if (obj == null) {
						KotlinNullPointerException nullPointer = new KotlinNullPointerException();
						throw nullPointer;
					}
					Method method = ((Invocation) obj).method();
					Intrinsics.checkExpressionValueIsNotNull(method, "method");
					type = method.getDeclaringClass();
					Intrinsics.checkExpressionValueIsNotNull(type, "method.declaringClass");
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append("Response from ");
					stringBuilder.append(type.getName());
					stringBuilder.append('.');
					stringBuilder.append(method.getName());
					stringBuilder.append(" was null but response body type was declared as non-null");
					obj = ResultKt.createFailure(new KotlinNullPointerException(stringBuilder.toString()));
				} else {
					// A status outside the success range becomes an HttpException failure carrying
					// the response.
					obj = ResultKt.createFailure(new retrofit2.HttpException(response));
				}
				continuation.resumeWith(obj);
				return;
			}
			// Every kind except 2 hands back the whole Response and leaves status checks to the
			// caller.
			default: {
				Intrinsics.checkParameterIsNotNull(call, "call");
				this.continuation.resumeWith(response);
				return;
			}
		}
	}

	/**
	 * Task failures are logged and then resumed as an empty string rather than a failure, so the
	 * awaiting code never sees this exception.
	 */
	@Override
	public void onFailure(Exception e) {
		Log.e("MyApplication", "initApiKey: " + e.getMessage());
		continuation.resumeWith("");
	}

	/**
	 * For every kind the throwable is wrapped as a failure, so the suspended caller rethrows it.
	 */
	@Override
	public void onFailure(retrofit2.Call call, Throwable th) {
		switch (kind) {
			case 2: {
				Intrinsics.checkParameterIsNotNull(call, "call");
				Object failure = ResultKt.createFailure(th);
				continuation.resumeWith(failure);
				return;
			}
		}
		Intrinsics.checkParameterIsNotNull(call, "call");
		Object failure = ResultKt.createFailure(th);
		continuation.resumeWith(failure);
	}
}
