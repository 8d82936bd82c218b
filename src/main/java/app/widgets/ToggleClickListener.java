/*
 * Handles a click on the card of a CardItemHolder. It takes the inverse of the checked state
 * captured when the listener was made and recolors the owner's card with it and the stored mode
 * flag. It then reports the item and that state to the callback if present.
 */
package app.widgets;

import android.view.View;

import model.ItemModel;
import callback.ItemClickCallback;

public final class ToggleClickListener implements View.OnClickListener { 

	public final boolean checked;
	public final CardItemHolder owner;
	public final boolean enabled;
	public final ItemModel item;
	public final ItemClickCallback callback;
	
	public ToggleClickListener(boolean checked, CardItemHolder owner, boolean enabled, ItemClickCallback callback, ItemModel item) { 
		this.checked = checked;	this.owner = owner ;this.enabled = enabled; this.callback = callback; this.item = item;
	}

    @Override
    public final void onClick(final View view) {
             final CardItemHolder holder = this.owner;
        // The value comes from the captured state, not from the checkboxes, so a listener built
        // with checked=true always reports false.
        final boolean b = !this.checked;
        holder.updateCardBackground(b, this.enabled);
        final ItemClickCallback callback = this.callback;
        if (callback != null) {
            final Boolean b2 = b;
            callback.invoke((Object)this.item, (Object)b2);
        }
    }
}
