/*
 * Supplies the wrapped Fragment when invoked. Every kind, including unlisted ones, returns the
 * same instance, which is held in the field named activity.
 */
package app.bridge;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentHolderSupplier implements Function0 {
	public final int kind;
	public final Fragment activity;

	public FragmentHolderSupplier(int kind, Fragment activity) {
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
