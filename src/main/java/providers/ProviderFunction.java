package providers;

import adapters.ComponentsAdapter;

import app.ui4.AppsFragment;

import kotlin.jvm.functions.Function0;

/** Lazy initializer of a page's adapter; kind 13 (the components page) is the one built. */
public final class ProviderFunction implements Function0 {
    private final Object owner;

    public ProviderFunction(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return new ComponentsAdapter((AppsFragment) owner);
    }
}
