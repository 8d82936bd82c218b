/*
 * Configures an image request builder for loading into one ImageView. The same drawable serves as
 * the placeholder, error and fallback image, and a crossfade is used only when no drawable is
 * given. A circle crop is optional. The request is pointed at an ImageViewTarget that also acts as
 * its listener, and the caller's callback is reached through a DispatchingCallback added to that
 * target.
 */
package app.ui3;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


import coil.request.ImageRequest;

import coil.transform.CircleCropTransformation;

import coil.transition.CrossfadeTransition;

import coil.transition.Transition;


import imageload.ImageViewTarget;

import app.callbacks.DispatchingCallback;

/**
 * All fields are fixed at construction, so every builder passed to invoke is configured the same
 * way.
 */
public final class GlideRequestConfigurer implements Function1 {
    public final boolean applyTransforms;
    public final Function1 callback;
    public final boolean crossFade;
    public final Drawable placeholder;
    public final ImageView target;

    public GlideRequestConfigurer(Drawable placeholder, boolean applyTransforms, AppCompatImageView target, boolean crossFade, Function1 callback) {
        this.placeholder = placeholder;
        this.applyTransforms = applyTransforms;
        this.target = target;
        this.crossFade = crossFade;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        return configure((ImageRequest.Builder) obj);
    }

    private Unit configure(ImageRequest.Builder $this$buildRequestBuilder) {
        ImageView imageView = this.target;
        Intrinsics.checkNotNullParameter(imageView, "$this_buildRequestBuilder");
        Intrinsics.checkNotNullParameter($this$buildRequestBuilder, "<this>");
        Drawable drawable = this.placeholder;
        $this$buildRequestBuilder.placeholder(drawable);
        $this$buildRequestBuilder.error(drawable);
        $this$buildRequestBuilder.fallback(drawable);
        // Example: a null placeholder gives 200 and a crossfade factory of that duration. A
        // non-null placeholder gives 0 and Transition.Factory.NONE, so the image appears without a
        // crossfade.
        int fadeDuration = drawable == null ? 200 : 0;
        $this$buildRequestBuilder.transitionFactory(fadeDuration > 0 ? new CrossfadeTransition.Factory(fadeDuration) : Transition.Factory.NONE);
        // When applyTransforms is set, the transformations are replaced by a one-element list
        // holding a CircleCropTransformation. Otherwise the builder keeps its existing
        // transformations.
        if (this.applyTransforms) {
            $this$buildRequestBuilder.transformations(new CircleCropTransformation());
        }
        // The cast holds because the constructor only accepts an AppCompatImageView for target.
        ImageViewTarget viewTarget = new ImageViewTarget((AppCompatImageView) imageView);
        // The target's own crossFade flag is set apart from the request's transition factory
        // chosen above.
        viewTarget.crossFade = this.crossFade;
        DispatchingCallback dispatchingCallback = new DispatchingCallback(2, this.callback);
        viewTarget.callbacks.add(dispatchingCallback);
        $this$buildRequestBuilder.target(viewTarget);
        // The resolved lifecycle, size resolver and scale are cleared every time the target is set
        // here.
        // The same object serves as both target and listener.
        $this$buildRequestBuilder.listener(viewTarget);
        return Unit.INSTANCE;
    }
}
