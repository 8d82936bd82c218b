/*
 * Supplies objects scoped to a ComponentActivity, with kind choosing what invoke returns: the view
 * model store, the default factory or creation extras, a back-press dispatcher, a fully-drawn
 * reporter, a saved-state factory, or a fully-drawn report. Kind 5 builds a reporter whose
 * callback is a new instance of kind 4, so those two kinds work together.
 */
package app.bridge;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.SavedStateViewModelFactory;

import activity.ActivityRunnable;
import activity.ComponentActivity;
import activity.FullyDrawnReporter;
import activity.OnBackPressedDispatcher;
import core.UnitValue;
import functions.LazyInitializer;
import internal.Intrinsics;
import internal.Lambda;
import app.startup.MultiTaskRunnable;

public final class ComponentActivityLambda extends Lambda implements LazyInitializer {

	public final int kind;
	public final ComponentActivity owner;

	public ComponentActivityLambda(ComponentActivity componentActivity, int n) {
		super(0);
		kind = n;
		owner = componentActivity;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			// Kinds not listed, such as negative values or anything above 23, fall back to the
			// creation extras.
			default:
				return owner.getDefaultViewModelCreationExtras();
			// Kinds 7 to 23 repeat the 7, 8, 9 pattern in steps of three. For example, 16 = 7 + 9
			// returns the factory, 17 the store and 18 the extras.
			case 23:
				return owner.getViewModelStore();
			case 22:
				return owner.getDefaultViewModelProviderFactory();
			case 21:
				return owner.getDefaultViewModelCreationExtras();
			case 20:
				return owner.getViewModelStore();
			case 19:
				return owner.getDefaultViewModelProviderFactory();
			case 18:
				return owner.getDefaultViewModelCreationExtras();
			case 17:
				return owner.getViewModelStore();
			case 16:
				return owner.getDefaultViewModelProviderFactory();
			case 15:
				return owner.getDefaultViewModelCreationExtras();
			case 14:
				return owner.getViewModelStore();
			case 13:
				return owner.getDefaultViewModelProviderFactory();
			case 12:
				return owner.getDefaultViewModelCreationExtras();
			case 11:
				return owner.getViewModelStore();
			case 10:
				return owner.getDefaultViewModelProviderFactory();
			case 9:
				return owner.getDefaultViewModelCreationExtras();
			case 8:
				return owner.getViewModelStore();
			case 7:
				return owner.getDefaultViewModelProviderFactory();
			case 6: {
				// The runnable bound to the activity becomes the dispatcher's fallback.
				final ActivityRunnable fallback = new ActivityRunnable(owner, 1);

				OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(fallback);
				ComponentActivity owner_ = owner;
				// The back invoker observer is registered only on API 33 and above. Older releases
				// get the dispatcher without it.
				if (Build.VERSION.SDK_INT >= 33) {
					// the back invoker observer has to be registered on the main thread
					if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
						// Off the main thread the registration is posted, so the dispatcher is
						// returned before it is registered.
						new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(owner, 8, dispatcher));
					} else {
						ComponentActivity._access$addObserverForBackInvoker(owner_, dispatcher);
					}
				}
				return dispatcher;
			}
			case 4:
				owner.reportFullyDrawn();
				return UnitValue.INSTANCE;
			// Passes the intent extras as default arguments, or null when the activity has no
			// intent.
			case 3: {
				ComponentActivity owner_ = owner;
				return new SavedStateViewModelFactory(owner_.getApplication(), owner_, owner_.getIntent() != null ? owner_.getIntent().getExtras() : null);
			}
			// The reporter runs on the activity's reportFullyDrawnExecutor. Its callback is a kind
			// 4 instance, which calls reportFullyDrawn and returns Unit.
			case 5: {
				ComponentActivity owner_ = owner;
				return new FullyDrawnReporter(owner_.reportFullyDrawnExecutor, new ComponentActivityLambda(owner_, 4));
			}
			case 2:
				return owner.getDefaultViewModelCreationExtras();
			case 1:
				return owner.getViewModelStore();
			case 0:
				return owner.getDefaultViewModelProviderFactory();
		}
	}
}
