/*
 * Row holder exposing an image view and a caption view, found through LazyFindView indexes 25 and
 * 26 on first read; ImageLoadTarget writes loaded images into the image view.
 */
package app.widgets;

import itemholder.ItemHolderBase;

import android.view.View;

import viewlookup.LazyFindView;
import lazyvalue.Lazy;
import lazyutil.LazyUtilKt;

public final class ImageHolder extends ItemHolderBase {

	public final Lazy imageView;
	public final Lazy captionView;

    public ImageHolder(View view) {
        super(view);
        imageView = LazyUtilKt.lazy(new LazyFindView(view,25));
        captionView = LazyUtilKt.lazy(new LazyFindView(view,26));
    }

}
