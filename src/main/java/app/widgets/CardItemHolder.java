/*
 * Holds a card row with an image, two checkboxes and a text label, and binds an item model into
 * them. Each child view is looked up from the row view only on first access. bindItem sets the
 * image and label and checks both boxes to the same state. It then picks which box is visible and
 * the label color from the second flag, and calls updateCardBackground. When the item is non-null
 * it attaches click listeners to the card and both boxes, and each one recolors the card through
 * this holder and forwards the item and new state to the callback.
 */
package app.widgets;

import itemholder.ItemHolderBase;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import colors.ColorCompat;
import viewlookup.LazyFindView;
import lazyvalue.Lazy;
import toggle.CompoundCheckBox;
import model.ItemModel;
import callback.ItemClickCallback;
import lazyutil.LazyUtilKt;
import app.billing2.StringUtils;
import app.compat.ContextResources;

public final class CardItemHolder extends ItemHolderBase {
	/**
	 * Passed as the last argument to ContextResources.resolveColor when the label color comes from
	 * an attribute.
	 */
	public static final int ZERO_FLAG = 0;
	public final Lazy imageView; 
	public final Lazy cardView;
	public final Lazy checkBoxSecond;
	public final Lazy checkBoxFirst;
	public final Lazy textView;
	
	public CardItemHolder(View view) {
        super(view);
        // The card, image and first checkbox come from LazyFindView, while the second checkbox and
        // the label come from ViewFinder cases 0 and 1. None is looked up until its getValue is
        // first called, and every use below checks the result for null.
        cardView = LazyUtilKt.lazy(new LazyFindView(view,27));
        imageView = LazyUtilKt.lazy(new LazyFindView(view,28));
        checkBoxFirst = LazyUtilKt.lazy(new LazyFindView(view, 29));
        checkBoxSecond = LazyUtilKt.lazy(new ViewFinder(view,0));
        textView = LazyUtilKt.lazy(new ViewFinder(view,1));
    }

	/**
	 * b is the checked state and b2 selects one of two background resources, for example (true,
	 * false) uses 2131100571 and (true, true) uses 2131100548. Unchecked always sets color 0
	 * whatever b2 is.
	 */
	public final void updateCardBackground(final boolean b, final boolean b2) {
        if (b) {
            final View itemView = this.itemView;
			MaterialCardView materialCardView;
            if (b2) {                     
                materialCardView = (MaterialCardView)this.cardView.getValue();
                // A missing card view leaves the background unchanged.
                if (materialCardView == null) {
                    return;
                }
                materialCardView.setCardBackgroundColor(android.support.v4.media.session.a_2.q(itemView.getContext(), 2131100548));
                return;
            }
            
              materialCardView = (MaterialCardView)this.cardView.getValue();
                if (materialCardView == null) {
                    return;
                }
                  
			 materialCardView.setCardBackgroundColor(android.support.v4.media.session.a_2.q(itemView.getContext(), 2131100571));
        }
        else {
            final MaterialCardView cardView = (MaterialCardView)this.cardView.getValue();
            if (cardView != null) {
                cardView.setCardBackgroundColor(0);
            }
        }
    }

    /**
     * b is the checked state and b2 the mode flag. A null item clears the image and text and
     * attaches no listeners, so any listeners set by an earlier call stay on the views.
     */
    public final void bindItem(final ItemModel item, final boolean b, final boolean b2, final ItemClickCallback callback) {
        final AppCompatImageView appCompatImageView = (AppCompatImageView)this.imageView.getValue();
        if (appCompatImageView != null) {
            Drawable icon;
            if (item != null) {
                icon = item.icon;
            }
            else {
                icon = null;
            }
            appCompatImageView.setImageDrawable(icon);
        }
        // Both boxes get the same checked state, so whichever one ends up visible shows b.
        final CompoundCheckBox checkBoxFirst = (CompoundCheckBox)this.checkBoxFirst.getValue();
        if (checkBoxFirst != null) {
            checkBoxFirst.setChecked(b);
        }
        final CompoundCheckBox checkBoxSecond = (CompoundCheckBox)this.checkBoxSecond.getValue();
        if (checkBoxSecond != null) {
            checkBoxSecond.setChecked(b);
        }
        this.updateCardBackground(b, b2);
        // Visibility 0 shows a view and 8 removes it from layout, so the second box is shown when
        // b2 is true and the first otherwise.
        if (b2) {
            final View viewById = (CompoundCheckBox)this.checkBoxSecond.getValue();
			if (viewById != null) {
            viewById.setVisibility(0);   
			}
          View viewById2 = (CompoundCheckBox)this.checkBoxFirst.getValue();
			if (viewById2 != null) {
			viewById2.setVisibility(8);
			}
        }
        else {
           View viewById  = (CompoundCheckBox)this.checkBoxSecond.getValue();
		   if (viewById != null) {
            viewById.setVisibility(8);
		   }
			viewById = (CompoundCheckBox)this.checkBoxFirst.getValue();
			if (viewById != null) {
            viewById.setVisibility(0);
			}
        }
        final Lazy textView = this.textView;
        // In b2 mode the label uses a fixed color resource whatever b is; otherwise the color is
        // resolved from one of two attributes chosen by b.
        if (b2) {
            final TextView textView2 = (TextView)textView.getValue();
            if (textView2 != null) {
                textView2.setTextColor(ColorCompat.getColor(StringUtils.getContext((ItemHolderBase)this), 2131100547));
            }
        }
        else {
            final int r = ContextResources.resolveColor(StringUtils.getContext((ItemHolderBase)this), (int)(b ? 2130968839 : 16842806), (int)ZERO_FLAG);
            final TextView textView3 = (TextView)textView.getValue();
            if (textView3 != null) {
                textView3.setTextColor(r);
            }
        }
        
        TextView textView4 = (TextView)textView.getValue();
		
		 if (textView4 != null) {
            textView4.setText(item != null ? item.name : null);
        }
		
        
        // The card listener reports the inverse of b as captured now, while the box listeners read
        // their box's checked state at click time. Index 0 or 1 tells CheckBoxClickListener which
        // box to read.
        if (item != null) {
            final MaterialCardView materialCardView = (MaterialCardView)this.cardView.getValue();
            if (materialCardView != null) {
                materialCardView.setOnClickListener((View.OnClickListener)new ToggleClickListener(b, this, b2, callback, item));
            }
            final CompoundCheckBox compoundCheckBox = (CompoundCheckBox)this.checkBoxFirst.getValue();
            if (compoundCheckBox != null) {
                compoundCheckBox.setOnClickListener((View.OnClickListener)new CheckBoxClickListener(this, b2, callback, item, 0));
            }
            final CompoundCheckBox compoundCheckBox2 = (CompoundCheckBox)this.checkBoxSecond.getValue();
            if (compoundCheckBox2 != null) {
                compoundCheckBox2.setOnClickListener((View.OnClickListener)new CheckBoxClickListener(this, b2, callback, item, 1));
            }
        }
    }
}
