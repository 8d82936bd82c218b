package app.bridge;

import androidx.fragment.app.u_2;

import functions.LazyInitializer;

/**
 * Every kind returns the same held object; the kind value changes nothing.
 */
public final class FragmentHolderSupplier implements LazyInitializer {
	public final int kind;
	public final u_2 activity;

	public FragmentHolderSupplier(int kind, u_2 activity) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			default:
				return activity;
			case 1:
				return activity;
			case 0:
				return activity;
		}
	}
}
