/*
 * Dialog offering three targets and applying the image currently shown in the host
 * ViewerActivity's image view as wallpaper. The tapped row's index picks a WallpaperManager flag
 * from TARGETS. apply converts the drawable to a bitmap, hands it to WallpaperManager and reports
 * the outcome in a toast.
 */
package fragments;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zennolix.app.glassifydark.R;

import app.view.util.AppUtilKt;

import dev.ralvirex.frames.ui.activities.ViewerActivity;

/** Sets the viewer's image as the home screen, lock screen or both wallpapers. */
public class WallpaperOptionsDialog extends DialogFragment {
    /** The WallpaperManager flags of each option, in the list's order. */
    private static final int[] TARGETS = {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK,
            WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Row order must match TARGETS: row 0 maps to FLAG_SYSTEM (home), row 1 to FLAG_LOCK, and
        // row 2 to both flags OR-ed together.
        String[] options = {getString(R.string.viewer_apply_home), getString(R.string.viewer_apply_lock),
                getString(R.string.viewer_apply_both)};
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.viewer_apply)
                .setItems(options, (dialog, which) -> apply(TARGETS[which]))
                .create();
    }

    private void apply(int which) {
        ImageView image = (ImageView) ((ViewerActivity) requireActivity()).imageView.getValue();
        Drawable drawable = image != null ? image.getDrawable() : null;
        // Starts as the error message and is switched to success only after setBitmap returns.
        int message = R.string.error_title;
        // A missing drawable, or one without a positive intrinsic width and height, is not
        // converted, so the error toast is shown.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            Bitmap bitmap = AppUtilKt.toBitmap(drawable);
            try {
                // The null crop hint uses the whole bitmap and true allows backup; any exception
                // thrown here leaves the error message in place.
                WallpaperManager.getInstance(requireContext()).setBitmap(bitmap, null, true, which);
                message = R.string.viewer_applied;
            } catch (Exception ignored) {
            }
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }
}
