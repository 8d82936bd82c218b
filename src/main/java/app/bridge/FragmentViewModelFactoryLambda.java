package app.bridge;

import androidx.fragment.app.u_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import core.Lazy;
import functions.LazyInitializer;
import internal.Intrinsics;
import internal.Lambda;

/**
 * Every kind returns the owner's default factory, falling back to the fragment's own when the
 * owner has none.
 */
public final class FragmentViewModelFactoryLambda extends Lambda implements LazyInitializer {

	public final u_2 fragment;
	public final Lazy viewModelLazy;
	public final int kind;

	public FragmentViewModelFactoryLambda(u_2 owner, Lazy lazy, int n) {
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
			default:
				viewModelStoreOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
				factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
				// An owner that is a factory holder but returns null still falls through to the
				// fragment.
				if (factoryOwner != null) {
					defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory();
					if (defaultViewModelProviderFactory != null) {
						return defaultViewModelProviderFactory;
					}
				}
				defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
				// The fragment's factory is required to be non-null; a null throws here.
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
