package ui;

import android.content.DialogInterface;

import app.ui2.SelectableFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A button of a dialog shown over the billing screen: each closes the dialog; the negative one
 * (kind 1) also refreshes the screen's menu.
 */
public final class FragmentDialogListener implements Function1<DialogInterface, Unit> {
    public final SelectableFragment fragment;
    public final int kind;

    public FragmentDialogListener(SelectableFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(DialogInterface dialog) {
        dialog.dismiss();
        if (kind == 1) {
            fragment.invalidateOptionsMenu();
        }
        return Unit.INSTANCE;
    }
}
