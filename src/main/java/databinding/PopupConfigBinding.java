/*
 * Inflates the widget settings popup and looks up each of its child views once, holding them in
 * public fields for the popup's code. inflate creates the root with no parent, so the caller must
 * attach or show the root itself. The constructor then finds every child by id under that root. A
 * field is filled by findViewById, so an id that is missing from the layout leaves that field null
 * instead of failing at inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dashboard.glassify.R;
import com.app.dashboard.glassify.views.AppCheckView;
import com.app.dashboard.glassify.views.ResizeView;

/** View binding of layout popup_config (the widget settings popup). */
public final class PopupConfigBinding {
    /**
     * Kept private, and callers reach it through getRoot.
     */
    private final FrameLayout rootView;
    public final ImageView colorPreview;
    public final View colorButton;
    public final View dismissArea;
    public final AppCheckView dateCheck;
    public final AppCheckView arabicCheck;
    public final AppCheckView hijriCheck;
    public final AppCheckView dualCheck;
    public final ResizeView size1View;
    public final ResizeView size2View;
    public final TextView offsetText;
    public final View offsetIncrement;
    public final View offsetDecrement;

    private PopupConfigBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.colorPreview = rootView.findViewById(R.id.colorPreview);
        this.colorButton = rootView.findViewById(R.id.colorButton);
        this.dismissArea = rootView.findViewById(R.id.dismissArea);
        this.dateCheck = rootView.findViewById(R.id.dateCheck);
        this.arabicCheck = rootView.findViewById(R.id.arabicCheck);
        this.hijriCheck = rootView.findViewById(R.id.hijriCheck);
        this.dualCheck = rootView.findViewById(R.id.dualCheck);
        this.size1View = rootView.findViewById(R.id.size1View);
        this.size2View = rootView.findViewById(R.id.size2View);
        this.offsetText = rootView.findViewById(R.id.offsetText);
        this.offsetIncrement = rootView.findViewById(R.id.offsetIncrement);
        this.offsetDecrement = rootView.findViewById(R.id.offsetDecrement);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static PopupConfigBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root element to be a FrameLayout. With a null parent and
        // no attaching, the root's own layout params are not built from any parent, so whatever
        // shows it supplies them.
        return new PopupConfigBinding((FrameLayout) inflater.inflate(R.layout.popup_config, null, false));
    }
}
