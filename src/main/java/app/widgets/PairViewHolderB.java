/*
 * Same two-view holder pattern as PairViewHolder but built on RecyclerBaseHolder, with the
 * children found lazily under LazyFindView indexes 23 and 24.
 */
package app.widgets;

import android.view.View;

import viewlookup.LazyFindView;
import lazyvalue.Lazy;
import recycler.RecyclerBaseHolder;
import lazyutil.LazyUtilKt;

public final class PairViewHolderB extends RecyclerBaseHolder {

	public final Lazy primaryView;
	public final Lazy secondaryView;

    public PairViewHolderB(View view) {
        super(view);
        primaryView = LazyUtilKt.lazy(new LazyFindView(view,23));
        secondaryView = LazyUtilKt.lazy(new LazyFindView(view,24));
    }
	
}
