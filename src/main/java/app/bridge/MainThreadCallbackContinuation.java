/*
 * Suspend block that keeps a LazyInitializer callback off the main thread: on the main looper it
 * starts a new thread that runs the callback, and on any other thread it calls the callback in
 * place. create() copies the callback into a fresh instance for each continuation, and invoke()
 * builds one and runs it straight away.
 */
package app.bridge;

import android.os.Looper;

import checks.NullChecks;

import coroutines.Resumable;
import coroutines.Scope;
import coroutines.SuspendBlock;

import functions.ItemClickCallback;
import functions.LazyInitializer;

import results.ResultChecks;

import setup.Initializer;

import units.UnitValue;

public final class MainThreadCallbackContinuation extends SuspendBlock implements ItemClickCallback {
	public final LazyInitializer callback;

	public MainThreadCallbackContinuation(Initializer initializer, Resumable continuation) {
		super(2, continuation);
		callback = initializer;
	}

	@Override
	public final Resumable create(Object obj, Resumable continuation) {
		return new MainThreadCallbackContinuation((Initializer) callback, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		MainThreadCallbackContinuation continuation = (MainThreadCallbackContinuation) create((Scope) obj,
				(Resumable) obj2);
		UnitValue unit = UnitValue.INSTANCE;
		continuation.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultChecks.throwOnFailure(obj);
		LazyInitializer lazyInitializer = this.callback;
		NullChecks.checkNotNullParameter(lazyInitializer, "callback");
		// CallbackRunnable mode 1 makes the same invoke() call, so the main thread never waits on
		// the callback, while a caller on any other thread blocks until it returns.
		if (NullChecks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
			new Thread(new CallbackRunnable(lazyInitializer, 1)).start();
		} else {
			lazyInitializer.invoke();
		}
		return UnitValue.INSTANCE;
	}
}
