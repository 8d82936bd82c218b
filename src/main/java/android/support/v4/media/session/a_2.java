package android.support.v4.media.session;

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
import java.util.List;
import java.util.Locale;

import app.ui3.GlideRequestConfigurer;

import kotlin.jvm.functions.Function1;

/** Shared extensions: dialog building, image loading, files. */
public final class a_2 {
    private a_2() {
    }

    /** A Material dialog built by block (which gets the builder) and created, not shown. */
    public static AlertDialog A(Context context, Function1 block) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        block.invoke(builder);
        return builder.create();
    }

    /** The message. */
    public static AlertDialog.Builder B(AlertDialog.Builder builder, CharSequence message) {
        return builder.setMessage(message);
    }

    /** The title. */
    public static AlertDialog.Builder T(AlertDialog.Builder builder, String title) {
        return builder.setTitle(title);
    }

    /** A cancel button that only closes the dialog. */
    public static AlertDialog.Builder D(AlertDialog.Builder builder) {
        return builder.setNegativeButton(android.R.string.cancel, null);
    }

    /** The negative button: onClick gets the dialog. */
    public static AlertDialog.Builder C(AlertDialog.Builder builder, int text, Function1 onClick) {
        return builder.setNegativeButton(text, (dialog, which) -> onClick.invoke(dialog));
    }

    /** The positive button: onClick gets the dialog. */
    public static AlertDialog.Builder H(AlertDialog.Builder builder, int text, Function1 onClick) {
        return builder.setPositiveButton(text, (dialog, which) -> onClick.invoke(dialog));
    }

    /** A single-choice list, with item selected checked (none for -1). */
    public static AlertDialog.Builder R(AlertDialog.Builder builder, List<String> items, int selected) {
        return builder.setSingleChoiceItems(items.toArray(new CharSequence[0]), selected, null);
    }

    /** The MIME type of a file by its extension ("image/png"), or any type when unknown. */
    public static String t(File file) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "*/*";
    }

    /** The content uri that other apps may read for one of the app's saved files, or null. */
    public static Uri v(Context context, File file) {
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
    public static void w(AppCompatImageView image, String url, Drawable placeholder, boolean applyTransforms,
                         boolean crossFade, Function1 callback) {
        ImageRequest.Builder builder = new ImageRequest.Builder(image.getContext()).data(url);
        new GlideRequestConfigurer(placeholder, applyTransforms, image, crossFade, callback).invoke(builder);
        Coil.imageLoader(image.getContext()).enqueue(builder.build());
    }
}
