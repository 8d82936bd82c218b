/*
 * RecyclerBaseHolder exposing four child views as thumbView, titleView, subtitleView and
 * actionView. They are found through LazyFindView indexes 5 to 8 in that order, each only when its
 * getValue is first called.
 */
package app.widgets;

import android.view.View;

import viewlookup.LazyFindView;
import lazyvalue.Lazy;
import recycler.RecyclerBaseHolder;
import lazyutil.LazyUtilKt;

public final class QuadViewHolder extends RecyclerBaseHolder {

	public final Lazy thumbView;
	public final Lazy titleView;
	public final Lazy subtitleView;
	public final Lazy actionView;

    public QuadViewHolder(View view) {
        super(view);
        thumbView = LazyUtilKt.lazy(new LazyFindView(view,5));
        titleView = LazyUtilKt.lazy(new LazyFindView(view,6));
        subtitleView = LazyUtilKt.lazy(new LazyFindView(view,7));
        actionView = LazyUtilKt.lazy(new LazyFindView(view,8));
    }
	
}
