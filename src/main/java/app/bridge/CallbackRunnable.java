/*
 * Wraps a LazyInitializer as a Runnable so it can run on another thread. run() null-checks the
 * stored callback and invokes it, and the two mode branches differ only in the parameter name the
 * check reports.
 */
package app.bridge;

import checks.NullChecks;

import functions.LazyInitializer;

public final class CallbackRunnable implements Runnable {
	public final int mode;
	public final LazyInitializer callback;

	public CallbackRunnable(LazyInitializer lazyInitializer, int mode) {
		this.mode = mode;
		this.callback = lazyInitializer;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0: {
				LazyInitializer callback = this.callback;
				NullChecks.checkNotNullParameter(callback, "$tmp0");
				callback.invoke();
				return;
			}
			default: {
				LazyInitializer callback = this.callback;
				NullChecks.checkNotNullParameter(callback, "$callback");
				callback.invoke();
				return;
			}
		}
	}
}
