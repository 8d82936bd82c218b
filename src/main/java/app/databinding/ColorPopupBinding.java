/*
 * Holds the views of the colour popup, given once to the constructor and never reassigned: the
 * outer layout, the brightness slider, the colour picker, and the confirm and close controls.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

/** View binding of layout color_popup (the colour popup); PopupColorConfigActivity binds it. */
public final class ColorPopupBinding {
    /**
     * The outer layout is private, so getRoot is the only way to reach it; the child views are
     * public fields.
     */
    private final LinearLayout rootView;
    public final BrightnessSlideBar brightnessBar;
    public final ImageView confirmButton;
    public final ColorPickerView colorPicker;
    public final View closeButton;

    public ColorPopupBinding(LinearLayout rootView, BrightnessSlideBar brightnessBar, ImageView confirmButton, ColorPickerView colorPicker, View closeButton) {
        this.rootView = rootView;
        this.brightnessBar = brightnessBar;
        this.confirmButton = confirmButton;
        this.colorPicker = colorPicker;
        this.closeButton = closeButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
