package imageload;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import coil.drawable.CrossfadeDrawable;
import coil.request.ImageRequest;
import coil.size.Scale;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Shows a request's image in an image view and hands it on to each callback: the loaded drawable,
 * or null when the load failed. Serves as the request's target and listener.
 */
public class ImageViewTarget extends coil.target.ImageViewTarget implements ImageRequest.Listener {
    /** Fades from the drawable shown before to the loaded one. */
    public boolean crossFade;
    public final List<Function1> callbacks = new ArrayList<>();

    public ImageViewTarget(AppCompatImageView view) {
        super(view);
    }

    @Override
    public void onSuccess(Drawable result) {
        Drawable before = getDrawable();
        if (crossFade && before != null) {
            CrossfadeDrawable fade = new CrossfadeDrawable(before, result, Scale.FIT, 200, false, false);
            super.onSuccess(fade);
            fade.start();
        } else {
            super.onSuccess(result);
        }
        for (Function1 callback : callbacks) {
            callback.invoke(result);
        }
    }

    @Override
    public void onError(Drawable error) {
        super.onError(error);
        for (Function1 callback : callbacks) {
            callback.invoke(null);
        }
    }
}
