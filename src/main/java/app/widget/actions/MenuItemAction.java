package app.widget.actions;

import android.view.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import settings.SettingsFragment;

/** Runs once the host has moved to a page; kind 6 marks the page's navigation item selected. */
public final class MenuItemAction implements Function0<Unit> {
    public final int kind;
    public final MenuItem item;

    public MenuItemAction(SettingsFragment host, int kind, MenuItem item) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public Unit invoke() {
        if (kind == 6) {
            item.setChecked(true);
        }
        return Unit.INSTANCE;
    }
}
