/*
 * Receives the result of an image load and puts the drawable into an ImageHolder's image view. The
 * start and error callbacks do nothing, so a failed load leaves the view as it was. When
 * tintPrimary is true the image is shown with no color filter at full opacity; otherwise
 * defaultFilter is applied and alpha is 0.8.
 */
package app.widgets;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import lazyvalue.Lazy;
import imageload.ImageTarget;

public final class ImageLoadTarget implements ImageTarget {
	
    public final ImageHolder holder;
	public final boolean tintPrimary;
	public final ColorFilter defaultFilter;
	
    public ImageLoadTarget(final ImageHolder holder, final boolean tintPrimary, final ColorFilter defaultFilter) {	
        this.holder = holder;
		this.tintPrimary = tintPrimary;
		this.defaultFilter = defaultFilter;
    }

    @Override
    public final void onError(final Drawable drawable) {
    }
    @Override
    public final void onStart(final Drawable drawable) {
    }
    @Override
    public final void showImage(final Drawable drawable) {
        final ImageHolder holder = this.holder;
		Lazy imageView = holder.imageView;
		
        final AppCompatImageView image = (AppCompatImageView)imageView.getValue();
        if (image != null) {
            image.setImageDrawable(drawable);
        }
        if (image != null) {
            // Passing null removes any filter already on the view, so a previous tint does not
            // carry over.
            image.setColorFilter(this.tintPrimary ? null : this.defaultFilter);
        }
        if (image != null) {
            image.setAlpha(this.tintPrimary ? 1.0f : 0.8f);
        }
    }
}
