/*
 * Reads from a lazily obtained ViewModelStoreOwner. Kinds 0, 2 and 4 return its ViewModelStore,
 * while kinds 1, 3 and any other kind return its default CreationExtras.
 */
package app.bridge;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelStoreLambda extends Lambda implements Function0 {
	/**
	 * Read on every invoke. The first read initializes the Lazy, and the value must be a
	 * ViewModelStoreOwner or the cast fails.
	 */
	public final Lazy viewModelLazy;
	public final int kind;

	public ViewModelStoreLambda(Lazy lazy, int n) {
		super(0);
		kind = n;
		viewModelLazy = lazy;
	}

	@Override
	public final Object invoke() {
		HasDefaultViewModelProviderFactory factoryOwner;
		ViewModelStoreOwner viewModelStoreOwner;
		switch (kind) {
			// Owners that do not implement HasDefaultViewModelProviderFactory yield
			// CreationExtras.Empty rather than null.
			default:
				viewModelStoreOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
				factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
				return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
			case 3:
				viewModelStoreOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
				factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
				return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
			case 4:
				return ((ViewModelStoreOwner) viewModelLazy.getValue()).getViewModelStore();
			case 2:
				return ((ViewModelStoreOwner) viewModelLazy.getValue()).getViewModelStore();
			case 1:
				viewModelStoreOwner = (ViewModelStoreOwner) viewModelLazy.getValue();
				factoryOwner = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
				return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
			case 0:
				return ((ViewModelStoreOwner) viewModelLazy.getValue()).getViewModelStore();
		}
	}
}
