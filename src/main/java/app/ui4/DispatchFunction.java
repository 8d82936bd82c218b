/*
 * Function object whose kind selects one of two actions for an AppsFragment. Kind 0 adds an OK
 * action to a snackbar; any other kind passes an ArrayList to RecyclerFragment.updateItems. Every
 * call returns Unit.
 */
package app.ui4;

import actions.ClickDispatcher;

import com.google.android.material.snackbar.Snackbar;

import fragments.RecyclerFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchFunction implements Function1 {
    public final int kind;
    public final AppsFragment fragment;

    public DispatchFunction(AppsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                Snackbar snackbar = (Snackbar) value;
                AppsFragment fragment1 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                Intrinsics.checkNotNullParameter(snackbar, "$this$snackbar");
                // A click on the OK action goes to ClickDispatcher kind 7, which receives both the
                // fragment and the snackbar.
                snackbar.setAction(android.R.string.ok, new ClickDispatcher(fragment1, 7, snackbar));
                break;
            default:
                // Every kind except 0 lands here; AppsFragment uses kind 1 for its LiveData lists.
                // A value that is not an ArrayList throws ClassCastException.
                ArrayList list = (ArrayList) value;
                AppsFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(list, "it");
                RecyclerFragment.updateItems(fragment, list);
                break;
        }
        return Unit.INSTANCE;
    }
}
