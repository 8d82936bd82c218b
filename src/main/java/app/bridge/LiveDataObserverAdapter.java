/*
 * Wraps a Function1 as a LiveData Observer, passing each onChanged value straight to the function
 * whatever the kind. Equality and hashing come from the wrapped function through FunctionAdapter.
 * So two adapters, or any Observer that is also a FunctionAdapter, count as equal when they
 * delegate to equal functions, even with different kinds.
 */
package app.bridge;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserverAdapter implements Observer, FunctionAdapter {
	public final int kind;
	/**
	 * Receives every observed value, and its return value is ignored. It is not null-checked here,
	 * so hashCode throws NullPointerException if it is null.
	 */
	public final Function1 callback;

	public LiveDataObserverAdapter(int n, Function1 valueFunction) {
		kind = n;
		callback = valueFunction;
	}

	/**
	 * Every kind returns the same callback, so kind never affects equals or hashCode.
	 */
	@Override
	public final Function getFunctionDelegate() {
		switch (kind) {
			default:
				return callback;
			case 6:
				return callback;
			case 5:
				return callback;
			case 4:
				return callback;
			case 3:
				return callback;
			case 2:
				return callback;
			case 1:
				return callback;
			case 0:
				return callback;
		}
	}

	@Override
	public final void onChanged(Object obj) {
		switch (kind) {
			default:
				callback.invoke(obj);
				return;
			case 6:
				callback.invoke(obj);
				return;
			case 5:
				callback.invoke(obj);
				return;
			case 4:
				callback.invoke(obj);
				return;
			case 3:
				callback.invoke(obj);
				return;
			case 2:
				callback.invoke(obj);
				return;
			case 1:
				callback.invoke(obj);
				return;
			case 0:
				callback.invoke(obj);
				return;
		}
	}

	/**
	 * Accepts any object that is both an Observer and a FunctionAdapter, not only this class.
	 * Intrinsics.areEqual compares the delegates null-safely, so adapters of kind 0 and kind 5
	 * around the same lambda are equal.
	 */
	@Override
	public final boolean equals(Object obj) {
		switch (kind) {
			case 6: {
				if (obj instanceof Observer && obj instanceof FunctionAdapter) {
					return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
				}
				return false;
			}
			case 5: {
				if (obj instanceof Observer && obj instanceof FunctionAdapter) {
					return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
				}
				return false;
			}
			case 4: {
				if (obj instanceof Observer && obj instanceof FunctionAdapter) {
					return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
				}
				return false;
			}
			case 3: {
				if (obj instanceof Observer && obj instanceof FunctionAdapter) {
					return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
				}
				return false;
			}
			case 2: {
				if (obj instanceof Observer && obj instanceof FunctionAdapter) {
					return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
				}
				return false;
			}
			case 1: {
				if (obj instanceof Observer && obj instanceof FunctionAdapter) {
					return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
				}
				return false;
			}
			case 0: {
				if (obj instanceof Observer && obj instanceof FunctionAdapter) {
					return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
				}
				return false;
			}
		}
		// Kinds outside 0 to 6 use the same test.
		if (obj instanceof Observer && obj instanceof FunctionAdapter) {
			return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
		}
		return false;
	}

	/**
	 * Hashes the delegate so that equal adapters hash alike, keeping the equals and hashCode
	 * contract for hash-based collections of observers.
	 */
	@Override
	public final int hashCode() {
		switch (kind) {
			case 6:
				return getFunctionDelegate().hashCode();
			case 5:
				return getFunctionDelegate().hashCode();
			case 4:
				return getFunctionDelegate().hashCode();
			case 3:
				return getFunctionDelegate().hashCode();
			case 2:
				return getFunctionDelegate().hashCode();
			case 1:
				return getFunctionDelegate().hashCode();
			case 0:
				return getFunctionDelegate().hashCode();
		}
		return getFunctionDelegate().hashCode();
	}
}
