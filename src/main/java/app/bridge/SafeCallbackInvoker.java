package app.bridge;

import core.UnitValue;
import functions.ValueFunction;

/**
 * Calls the delegate and swallows any Exception, always returning Unit; errors are neither logged
 * nor rethrown.
 */
public final class SafeCallbackInvoker implements ValueFunction {
	public final int kind;
	public final ValueFunction delegate;

	public SafeCallbackInvoker(int kind, ValueFunction valueFunction) {
		this.kind = kind;
		this.delegate = valueFunction;
	}

	@Override
	public final Object invoke(Object obj) {
		// The kind value does not change behaviour; every branch is the same.
		switch (kind) {
			case 9: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return UnitValue.INSTANCE;
			}
			case 8: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return UnitValue.INSTANCE;
			}
			case 7: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return UnitValue.INSTANCE;
			}
			case 6: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return UnitValue.INSTANCE;
			}
			case 5: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return UnitValue.INSTANCE;
			}
			case 4: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return UnitValue.INSTANCE;
			}
			case 3: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return UnitValue.INSTANCE;
			}
			case 2: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return UnitValue.INSTANCE;
			}
			case 1: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return UnitValue.INSTANCE;
			}
			case 0: {
				try {
					delegate.invoke(obj);
				} catch (Exception e) {
					// empty catch block
				}
				return UnitValue.INSTANCE;
			}
		}
		// Errors other than Exception, such as Error subclasses, still propagate.
		try {
			delegate.invoke(obj);
		} catch (Exception e) {
			// empty catch block
		}
		return UnitValue.INSTANCE;
	}
}
