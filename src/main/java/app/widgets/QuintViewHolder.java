/*
 * ItemHolderBase subclass exposing five child views, found through LazyFindView indexes 18 to 22
 * in field order. Each lookup runs on the first getValue, so binding code only pays for the views
 * it actually reads.
 */
package app.widgets;

import itemholder.ItemHolderBase;

import android.view.View;

import viewlookup.LazyFindView;
import lazyvalue.Lazy;
import lazyutil.LazyUtilKt;

public final class QuintViewHolder extends ItemHolderBase {

	public final Lazy firstView;
	public final Lazy secondView;
	public final Lazy thirdView;
	public final Lazy fourthView;
	public final Lazy fifthView;

    public QuintViewHolder(View view) {
        super(view);
        firstView = LazyUtilKt.lazy(new LazyFindView(view,18));
        secondView = LazyUtilKt.lazy(new LazyFindView(view,19));
        thirdView = LazyUtilKt.lazy(new LazyFindView(view,20));
        fourthView = LazyUtilKt.lazy(new LazyFindView(view,21));
        fifthView = LazyUtilKt.lazy(new LazyFindView(view,22));
    }
	
}
