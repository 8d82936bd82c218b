/*
 * Wraps a row view and exposes two child views, found through LazyFindView indexes 12 and 13 only
 * when first read; it has no binding logic of its own.
 */
package app.widgets;

import itemholder.ItemHolderBase;

import android.view.View;

import viewlookup.LazyFindView;
import lazyvalue.Lazy;
import lazyutil.LazyUtilKt;

public final class PairViewHolder extends ItemHolderBase {

	public final Lazy firstView;
	public final Lazy secondView;

    public PairViewHolder(View view) {
        super(view);
        firstView = LazyUtilKt.lazy(new LazyFindView(view,12));
        secondView = LazyUtilKt.lazy(new LazyFindView(view,13));
    }

}
