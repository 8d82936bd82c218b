/*
 * Resolves the ViewModelProvider.Factory for a view model scoped to a fragment. The owner comes
 * from a Lazy, and the owner's own default factory is preferred over the fragment's. All kinds,
 * including unlisted ones, run the same steps, so kind does not change the result.
 */
package app.bridge;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelFactoryLambda extends Lambda implements Function0 {

	/**
	 * The fallback source of the factory when the lazy owner provides none.
	 */
	public final Fragment fragment;
	/**
	 * Yields the ViewModelStoreOwner. Reading it forces the Lazy to initialize, and a value that
	 * is not a ViewModelStoreOwner throws ClassCastException at the cast.
	 */
	public final Lazy viewModelLazy;
	public final int kind;

	public FragmentViewModelFactoryLambda(Fragment owner, Lazy lazy, int n) {
		super(0);
		kind = n;
		fragment = owner;
		viewModelLazy = lazy;
	}

	@Override
	public final Object invoke() {
		ViewModelProvider.Factory defaultViewModelProviderFactory;
		HasDefaultViewModelProviderFactory factoryOwner;
		ViewModelStoreOwner viewModelStoreOwner;
		switch (kind) {
			// An owner that does not implement HasDefaultViewModelProviderFactory, or returns a
			// null factory from it, falls through to the fragment's factory.
			default:
				viewModelStoreOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
				factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
				if (factoryOwner != null) {
					defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory();
					if (defaultViewModelProviderFactory != null) {
						return defaultViewModelProviderFactory;
					}
				}
				defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
				// The fragment's factory must not be null. A null value throws here instead of
				// being returned.
				Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
				return defaultViewModelProviderFactory;
			case 1:
				viewModelStoreOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
				factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
				if (factoryOwner != null) {
					defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory();
					if (defaultViewModelProviderFactory != null) {
						return defaultViewModelProviderFactory;
					}
				}
				defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
				Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
				return defaultViewModelProviderFactory;
			case 0:
				viewModelStoreOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
				factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
				if (factoryOwner != null) {
					defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory();
					if (defaultViewModelProviderFactory != null) {
						return defaultViewModelProviderFactory;
					}
				}
				defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
				Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
				return defaultViewModelProviderFactory;
		}
	}
}
