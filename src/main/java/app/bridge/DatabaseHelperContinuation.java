/*
 * Holds the suspension state for StringUtils.load. When resumed, invokeSuspend stores the incoming
 * value and re-enters load with a null first argument and this frame.
 */
package app.bridge;

import dev.ralvirex.frames.DatabaseHelper;
import app.billing2.StringUtils;

public final class DatabaseHelperContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public DatabaseHelper databaseHelper;
	/**
	 * The last value the frame was resumed with, stored before load is re-entered.
	 */
	public Object result;
	public int label;

	public DatabaseHelperContinuation(kotlin.coroutines.Continuation completion) {
		super(completion);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		// marks this frame as being resumed
		label |= 0x80000000;
		return StringUtils.load(null, this);
	}
}
