package app.util;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;

import coil.Coil;
import coil.request.ImageRequest;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.util.Locale;

import app.ui3.GlideRequestConfigurer;

import kotlin.jvm.functions.Function1;

/** Shared extensions: dialog building, image loading, files. */
public final class Extensions {
    private Extensions() {
    }

    /** A Material dialog built by block (which gets the builder) and created, not shown. */
    public static AlertDialog materialDialog(Context context, Function1 block) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        block.invoke(builder);
        return builder.create();
    }

    /** The MIME type of a file by its extension ("image/png"), or any type when unknown. */
    public static String mimeTypeOf(File file) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "*/*";
    }

    /** The content uri that other apps may read for one of the app's saved files, or null. */
    public static Uri uriForFile(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, fileProviderAuthority(context), file);
        } catch (Exception e) {
            return null;
        }
    }

    /** The authority of the app's FileProvider (the manifest's provider). */
    public static String fileProviderAuthority(Context context) {
        return context.getPackageName() + ".files";
    }

    /**
     * Loads the image at url into image (GlideRequestConfigurer sets the request up): placeholder
     * until it arrives, then callback gets the image (null when it failed).
     */
    public static void loadImage(AppCompatImageView image, String url, Drawable placeholder, boolean applyTransforms,
                         boolean crossFade, Function1 callback) {
        ImageRequest.Builder builder = new ImageRequest.Builder(image.getContext()).data(url);
        new GlideRequestConfigurer(placeholder, applyTransforms, image, crossFade, callback).invoke(builder);
        Coil.imageLoader(image.getContext()).enqueue(builder.build());
    }
}
