package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zennolix.app.glassifydark.R;

import dev.ralvirex.frames.data.models.Wallpaper;
import dev.ralvirex.frames.ui.activities.ViewerActivity;

/** The details sheet of the viewer's wallpaper: its name, author and copyright. */
public class DetailsFragment extends BottomSheetDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        // The cast throws ClassCastException if the sheet is hosted by any other activity, and the
        // field is read only here, so an open sheet does not follow later wallpaper changes.
        Wallpaper wallpaper = ((ViewerActivity) requireActivity()).wallpaper;
        // With no wallpaper the views keep whatever text the layout gives them.
        if (wallpaper != null) {
            ((TextView) view.findViewById(R.id.details_name)).setText(wallpaper.getName());
            ((TextView) view.findViewById(R.id.details_author)).setText(getString(R.string.viewer_author, wallpaper.getAuthor()));
            ((TextView) view.findViewById(R.id.details_copyright)).setText(wallpaper.getCopyright());
        }
        return view;
    }
}
