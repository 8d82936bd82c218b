package app.bridge;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/** The view-model owner that producer gives (a page's view models are kept by the page itself). */
public final class OwnerProducer implements Function0 {
    public final Function0 producer;
    public final int kind;

    public OwnerProducer(Function0 producer, int kind) {
        this.producer = producer;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner) producer.invoke();
    }
}
