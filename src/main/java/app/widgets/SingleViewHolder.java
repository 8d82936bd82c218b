/*
 * RecyclerBaseHolder wrapping a row view with one child view, looked up through LazyFindView index
 * 17 on the first read of contentView.
 */
package app.widgets;

import android.view.View;

import viewlookup.LazyFindView;
import lazyvalue.Lazy;
import recycler.RecyclerBaseHolder;
import lazyutil.LazyUtilKt;

public final class SingleViewHolder extends RecyclerBaseHolder {

	public final Lazy contentView;

    public SingleViewHolder(View view) {
        super(view);
        contentView = LazyUtilKt.lazy(new LazyFindView(view,17));
    }
	
}
