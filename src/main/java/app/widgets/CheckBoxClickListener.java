/*
 * Handles a click on one of CardItemHolder's two checkboxes. It reads that box's current checked
 * state and recolors the owner's card through updateCardBackground with the stored mode flag. It
 * then passes the item and that state to the callback when one is set.
 */
package app.widgets;

import android.view.View;

import toggle.CompoundCheckBox;
import model.ItemModel;
import callback.ItemClickCallback;

public final class CheckBoxClickListener implements View.OnClickListener {

	
	/**
	 * 0 selects the first checkbox; any other value selects the second.
	 */
	public final  int index;
	public final CardItemHolder owner;
	public final boolean enabled;
	public final ItemClickCallback callback;
	public final ItemModel item ;

	
	public CheckBoxClickListener(CardItemHolder holder, boolean z, ItemClickCallback itemCallback, ItemModel itemModel, int i) {  
	index = i;
	owner = holder;
	enabled=z;
	callback =itemCallback;	
	item = itemModel;
		}
   
   @Override
    public final void onClick(final View view) {  
	
		switch(index) {
			case 0:{
             CardItemHolder holder =owner;
			 // A box that cannot be found counts as unchecked, so the card gets color 0 and the
			 // callback receives false.
			 final boolean b = ((CompoundCheckBox)holder.checkBoxFirst.getValue() != null) ? ((CompoundCheckBox)holder.checkBoxFirst.getValue()).isChecked() : false;
			 holder.updateCardBackground(b, enabled);
			final ItemClickCallback callback = this.callback;
			if (callback != null) {
			final Boolean b2 = b;
			final ItemModel item = this.item;
			// The state is boxed to Boolean because the callback takes Object arguments.
			callback.invoke((Object)item, (Object)b2);
								}
							}
			return;
			  default:{
			    CardItemHolder holder =owner;
				final boolean b = ((CompoundCheckBox)holder.checkBoxSecond.getValue() != null) ? ((CompoundCheckBox)holder.checkBoxSecond.getValue()).isChecked() : false;
				holder.updateCardBackground(b, enabled);
			 final ItemClickCallback callback = this.callback;
			 if (callback != null) {
				final Boolean b2 = b;
				final ItemModel item = this.item;
								callback.invoke((Object)item, (Object)b2);
							}
						}
						return;
	   
	 }
	
	}
}
