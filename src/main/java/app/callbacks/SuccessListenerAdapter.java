/*
 * Adapts a Play services success callback to a Kotlin Function1, passing the success value on
 * unchanged and dropping the function's result.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link OnSuccessListener} that forwards the result to a {@link Function1}.
 */
public final class SuccessListenerAdapter implements OnSuccessListener {
    public final Function1 callback;

    public SuccessListenerAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object value) {
        Function1 callback = this.callback;
        // The check runs on every success, so a null callback is reported only when a result
        // arrives.
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }
}
