package providers;

import adapters.ComponentsAdapter;

import kotlin.jvm.functions.Function0;

/** Lazy initializer of a page's adapter; kind 13 (the components page) is the one built. */
public final class ProviderFunction implements Function0 {
    public ProviderFunction(int kind, Object owner) {
    }

    @Override
    public Object invoke() {
        return new ComponentsAdapter();
    }
}
