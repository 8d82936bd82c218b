/*
 * RecyclerBaseHolder exposing icon, label and value child views via LazyFindView indexes 9, 10 and
 * 11. Each lookup happens on the first getValue call, not in the constructor.
 */
package app.widgets;

import android.view.View;

import viewlookup.LazyFindView;
import lazyvalue.Lazy;
import recycler.RecyclerBaseHolder;
import lazyutil.LazyUtilKt;

public final class TripleViewHolder extends RecyclerBaseHolder {

	public final Lazy iconView;
	public final Lazy labelView;
	public final Lazy valueView;

    public TripleViewHolder(View view) {
        super(view);
        iconView = LazyUtilKt.lazy(new LazyFindView(view,9));
        labelView = LazyUtilKt.lazy(new LazyFindView(view,10));
        valueView = LazyUtilKt.lazy(new LazyFindView(view,11));
    }
	
}
