/*
 * Lazy initializer for RequiredAppsFragment. Kind 0 builds a vertical LastItemSpacingDecoration
 * from the host's context; any other kind builds a RequiredAppsAdapter whose item clicks call the
 * host's onClick. Because both are evaluated lazily, the context is read only when the decoration
 * is first needed.
 */
package app.ui4;

import adapters.RequiredAppsAdapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import models.RequiredApp;

public final class ProviderLambda implements Function0 {
    public final int kind;
    public final RequiredAppsFragment host;

    public ProviderLambda(RequiredAppsFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Fragment parentFragment = this.host;
                Intrinsics.checkNotNullParameter(parentFragment, "this$0");
                Context context = parentFragment.getContext();
                // Orientation 1 is DividerItemDecoration's vertical value; getContext is called at
                // evaluation time, not at construction.
                return new LastItemSpacingDecoration(context, 1);

            default:
                RequiredAppsFragment host = this.host;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Through this lambda, the adapter keeps a reference to the host fragment.
                Function1 clickReference = app -> { host.onClick((RequiredApp) app); return Unit.INSTANCE; };
                return new RequiredAppsAdapter(clickReference);
        }
    }
}
