/*
 * RecyclerBaseHolder giving access to title, detail and badge child views of a row, each found
 * lazily through LazyFindView indexes 14, 15 and 16.
 */
package app.widgets;

import android.view.View;

import viewlookup.LazyFindView;
import lazyvalue.Lazy;
import recycler.RecyclerBaseHolder;
import lazyutil.LazyUtilKt;

public final class TripleLabelHolder extends RecyclerBaseHolder {

	public final Lazy titleView;
	public final Lazy detailView;
	public final Lazy badgeView;

	public TripleLabelHolder(View view) {
		super(view);
		titleView = LazyUtilKt.lazy(new LazyFindView(view,14));
		detailView = LazyUtilKt.lazy(new LazyFindView(view,15));
		badgeView = LazyUtilKt.lazy(new LazyFindView(view,16));
	}
}
