package fragments;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** The dialog of a wallpaper's colours; its title takes the palette's first colour where it reads. */
public class PaletteDialogFragment extends DialogFragment {
    /** The dialog shown, once it is made. */
    public AlertDialog dialog;

    /** The context, or null while the fragment is not attached. */
    public Context getContextOrNull() {
        return getContext();
    }

    public Resources requireResources() {
        return requireContext().getResources();
    }
}
