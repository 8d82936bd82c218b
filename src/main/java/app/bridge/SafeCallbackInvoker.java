/*
 * Calls a wrapped Function1 and always returns Unit, discarding the delegate's result and
 * swallowing any Exception it throws. Every kind, listed or not, behaves the same way.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SafeCallbackInvoker implements Function1 {
	public final int kind;
	public final Function1 delegate;

	public SafeCallbackInvoker(int kind, Function1 valueFunction) {
		this.kind = kind;
		this.delegate = valueFunction;
	}

	/**
	 * Only Exception is caught, so an Error such as OutOfMemoryError still escapes. The return
	 * value does not tell the caller whether the delegate succeeded.
	 */
	@Override
	public final Object invoke(Object obj) {
		switch (kind) {
			case 9: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return Unit.INSTANCE;
			}
			case 8: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return Unit.INSTANCE;
			}
			case 7: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return Unit.INSTANCE;
			}
			case 6: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return Unit.INSTANCE;
			}
			case 5: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return Unit.INSTANCE;
			}
			case 4: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return Unit.INSTANCE;
			}
			case 3: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return Unit.INSTANCE;
			}
			case 2: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return Unit.INSTANCE;
			}
			case 1: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return Unit.INSTANCE;
			}
			case 0: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return Unit.INSTANCE;
			}
		}
		// Kinds outside 0 to 9 take this path, with the same catch-all behaviour.
		try {
			delegate.invoke(obj);
		} catch (Exception e) {
			// empty catch block
		}
		return Unit.INSTANCE;
	}
}
