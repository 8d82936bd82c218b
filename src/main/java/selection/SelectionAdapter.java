/*
 * Fills a dialog builder with one row per product, labelled with the item's name, and makes a tap
 * start the purchase of that item through the host's view model. The names array and the click
 * handler use the same index into items, so row order follows the list order.
 */
package selection;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import items.ItemEntry;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import settings.SettingsFragment;

/** Fills the product-selection dialog: a row per product; a tap starts its purchase on the host. */
public final class SelectionAdapter implements Function1<MaterialAlertDialogBuilder, Unit> {
    public final List<ItemEntry> items;
    public final SettingsFragment host;

    public SelectionAdapter(List<ItemEntry> items, SettingsFragment host) {
        this.items = items;
        this.host = host;
    }

    @Override
    public Unit invoke(MaterialAlertDialogBuilder builder) {
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).item.getName();
        }
        // which is the index of the tapped row in names, so it picks the matching entry of items.
        builder.setItems(names, (dialog, which) -> host.getViewModel().launchBillingFlow(host, items.get(which).item));
        return Unit.INSTANCE;
    }
}
