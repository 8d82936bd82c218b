/*
 * Forwards each success value to a single Function1 and discards what the function returns.
 */
package app.bridge;

import com.google.android.gms.tasks.OnSuccessListener;

import app.billing.BillingCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Routes task success values through the function.
 */
public final class ProducerAdapter implements OnSuccessListener {
	/**
	 * Only the Function1 constructor rejects null. The BillingCallback constructor stores its
	 * argument unchecked.
	 */
	public final Function1 produceNewData;

	public ProducerAdapter(BillingCallback billingCallback) {
		produceNewData = billingCallback;
	}

	public ProducerAdapter(Function1 valueFunction) {
		Intrinsics.checkNotNullParameter(valueFunction, "produceNewData");
		produceNewData = valueFunction;
	}

	@Override
	public void onSuccess(Object obj) {
		produceNewData.invoke(obj);
	}
}
