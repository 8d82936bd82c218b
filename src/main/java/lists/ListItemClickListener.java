/*
 * OK-button handler called from Kotlin. It reads the checked row of the dialog's list view and,
 * for kind 1 only, applies that row's LocaleItem tag as the app locale. Every other kind does
 * nothing.
 */
package lists;

import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import app.billing.LocaleItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The OK button of a single-choice list dialog; kind 1 (the app-language dialog, whose list holds
 * LocaleItems) makes the checked language the app's.
 */
public final class ListItemClickListener implements Function1<DialogInterface, Unit> {
    public final int kind;
    public final List items;

    public ListItemClickListener(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public Unit invoke(DialogInterface dialog) {
        ListView list = ((AlertDialog) dialog).getListView();
        // With no list view or no checked row the position is INVALID_POSITION (-1), which the
        // range check below rejects.
        int position = list != null ? list.getCheckedItemPosition() : ListView.INVALID_POSITION;
        if (kind == 1 && position >= 0 && position < items.size()) {
            // AppCompatDelegate stores and applies the locale list, which can recreate running
            // activities.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(((LocaleItem) items.get(position)).tag));
        }
        return Unit.INSTANCE;
    }
}
