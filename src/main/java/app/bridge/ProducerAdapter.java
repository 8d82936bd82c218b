package app.bridge;

import com.google.android.gms.tasks.OnSuccessListener;

import app.billing.BillingCallback;
import datastore.CorruptionException;
import datastore.CorruptionHandler;
import functions.ValueFunction;
import internal.Intrinsics;

/**
 * Routes both task success values and datastore corruption through the same function.
 */
public final class ProducerAdapter implements OnSuccessListener, CorruptionHandler {
	public final ValueFunction produceNewData;

	public ProducerAdapter(BillingCallback billingCallback) {
		produceNewData = billingCallback;
	}

	public ProducerAdapter(ValueFunction valueFunction) {
		Intrinsics.checkNotNullParameter(valueFunction, "produceNewData");
		produceNewData = valueFunction;
	}

	@Override
	public Object produce(CorruptionException exception) {
		return produceNewData.invoke(exception);
	}

	@Override
	public void onSuccess(Object obj) {
		// The return value is dropped; only the side effect matters for a success listener.
		produceNewData.invoke(obj);
	}
}
