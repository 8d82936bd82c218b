/*
 * Global-layout listener shared by several widgets; kind decides how target is cast and handled.
 * Kinds 0 and 1 unregister first and run once: kind 0 restores a ColorPickerView's colour and
 * selector from SharedPreferences or selects the palette centre, and kind 1 tells a
 * LayoutAwareView it is laid out. Kinds 2 and 3 stay registered, re-showing non-modal menu popups
 * or dismissing them when the anchor is gone. Kind 4 shows a spinner popup and then unregisters;
 * any higher kind keeps a dropdown in step with its spinner's visibility.
 */
package app.widgets2;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.billing2.StringUtils;
import app.config.remote.WidgetStoreRef;

import com.google.firebase.crashlytics.internal.model.StringConcat;
import com.skydoves.colorpickerview.ColorPickerView;

import compat.ViewCompatHolder;

import java.util.Iterator;
import java.util.WeakHashMap;

import layout.LayoutAwareView;

import menu.CascadingMenuInfo;
import menu.CascadingMenuPopup;
import menu.StandardMenuPopup;

import widget.CompatSpinner;
import widget.DropdownPopup;
import widget.ObserverCompat;
import widget.TextDirectionCompat;

public final class LayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;

    /**
     * Cast according to kind; a target of the wrong type for its kind throws ClassCastException on
     * the first layout.
     */
    public final Object target;

    public LayoutCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        Object target = this.target;
        // kind selects which owner this layout callback serves
        switch (this.kind) {
            case 0:
                ColorPickerView colorPickerView = (ColorPickerView) target;
                // Unregisters before doing any work, so later layout passes do not repeat the
                // restore.
                colorPickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int i = ColorPickerView.INIT_TOKEN;
                // Turns off the parent's child clipping, so the selector can draw beyond the
                // picker's own bounds.
                if (colorPickerView.getParent() != null && (colorPickerView.getParent() instanceof ViewGroup)) {
                    ((ViewGroup) colorPickerView.getParent()).setClipChildren(false);
                }
                if (colorPickerView.getPreferenceName() != null) {
                    WidgetStoreRef widgetStoreRef = colorPickerView.preferenceManager;
                    widgetStoreRef.getClass();
                    String preferenceName = colorPickerView.getPreferenceName();
                    SharedPreferences sharedPreferences = widgetStoreRef.preferences;
                    if (preferenceName != null) {
                        // restore the saved colour and selector position
                        String name = colorPickerView.getPreferenceName();
                        // Keys are the preference name plus _COLOR, _SELECTOR_X and _SELECTOR_Y.
                        // The colour defaults to -1 and the selector to the view's centre; for
                        // example, a 400x300 view with no saved point uses (200, 150).
                        colorPickerView.setPureColor(sharedPreferences.getInt(name + "_COLOR", -1));

                        Point pointF = new Point(colorPickerView.getWidth() / 2, colorPickerView.getMeasuredHeight() / 2);
                        int x = new Point(
                                sharedPreferences.getInt(StringConcat.concat(name, "_SELECTOR_X"), pointF.x),
                                sharedPreferences.getInt(StringConcat.concat(name, "_SELECTOR_Y"), pointF.y)
                        ).x;
                        int y = new Point(
                                sharedPreferences.getInt(StringConcat.concat(name, "_SELECTOR_X"), pointF.x),
                                sharedPreferences.getInt(StringConcat.concat(name, "_SELECTOR_Y"), pointF.y)
                        ).y;

                        // Sets both selected and pure colour to the saved value, moves the
                        // selector, then notifies the colour listeners and the flag view.
                        colorPickerView.selectedColor = colorPickerView.selectedPureColor = sharedPreferences.getInt(name + "_COLOR", -1);
                        colorPickerView.selectedPoint = new Point(x, y);
                        colorPickerView.setCoordinate(x, y);
                        colorPickerView.fireColorListener(colorPickerView.getColor());
                        colorPickerView.notifyToFlagView(colorPickerView.selectedPoint);
                    }
                    int selectedColor = sharedPreferences.getInt(colorPickerView.getPreferenceName() + "_COLOR", -1);
                    // Runs only for a ColorWheelDrawable palette whose stored colour differs from
                    // the default -1. Reselection by HSV is posted, so it runs on a later turn of
                    // the UI thread, after this layout callback returns.
                    if (colorPickerView.palette.getDrawable() instanceof ColorWheelDrawable && selectedColor != -1) {
                        colorPickerView.post(new SelectorRestoreTask(colorPickerView, selectedColor, 1));
                    }
                } else {
                    // no saved state: select the centre of the palette
                    int x2 = colorPickerView.getWidth() / 2;
                    int y2 = colorPickerView.getMeasuredHeight() / 2;
                    // The centre point is adjusted by StringUtils.getColorPoint, and the colour is
                    // sampled from the palette bitmap at the adjusted point.
                    Point position = StringUtils.getColorPoint(colorPickerView, new Point(x2, y2));
                    colorPickerView.selectedColor = colorPickerView.selectedPureColor = colorPickerView.getColorFromBitmap(position.x, position.y);
                    colorPickerView.selectedPoint = new Point(position.x, position.y);
                    colorPickerView.setCoordinate(position.x, position.y);
                    colorPickerView.fireColorListener(colorPickerView.getColor());
                    colorPickerView.notifyToFlagView(colorPickerView.selectedPoint);
                }
                return;

            case 1:
                LayoutAwareView layoutView = (LayoutAwareView) target;
                layoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutView.onLayoutReady();
                return;

            case 2:
                CascadingMenuPopup cascadingPopup = (CascadingMenuPopup) target;
                // Acts only while the popup is showing with at least one menu whose first window
                // is not modal; modal popups are left alone on layout.
                if (cascadingPopup.isShowing() && cascadingPopup.showingMenus.size() > 0 && !((CascadingMenuInfo) cascadingPopup.showingMenus.get(0)).window.modal) {
                    View view = cascadingPopup.anchorView;
                    if (view == null || !view.isShown()) {
                        // A missing or hidden anchor dismisses the whole cascade; otherwise every
                        // menu window is shown again, refreshing it after the layout change.
                        cascadingPopup.dismiss();
                        return;
                    } else {
                        Iterator it = cascadingPopup.showingMenus.iterator();
                        while (it.hasNext()) {
                            ((CascadingMenuInfo) it.next()).window.show();
                        }
                        return;
                    }
                } else {
                    return;
                }

            case 3:
                StandardMenuPopup standardPopup = (StandardMenuPopup) target;
                // Same rule as the cascading case, for a single popup: non-modal and showing, then
                // dismiss or re-show depending on the anchor.
                if (standardPopup.isShowing() && !standardPopup.popup.modal) {
                    View view = standardPopup.anchorView;
                    if (view == null || !view.isShown()) {
                        standardPopup.dismiss();
                        return;
                    } else {
                        standardPopup.popup.show();
                        return;
                    }
                } else {
                    return;
                }

            case 4:
                CompatSpinner spinner = (CompatSpinner) target;
                if (!spinner.getInternalPopup().isShowing()) {
                    int textDirection = TextDirectionCompat.getTextDirection(spinner);
                    int textAlignment = TextDirectionCompat.getTextAlignment(spinner);
                    // Shows the popup, using the spinner's current text direction and alignment,
                    // only when it is not already showing. The listener is then removed unless the
                    // observer is null, so this normally runs once.
                    spinner.popup.show(textDirection, textAlignment);
                }
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    ObserverCompat.removeOnGlobalLayoutListener(viewTreeObserver, this);
                    return;
                }
                return;

            default:
                DropdownPopup dropdown = (DropdownPopup) target;
                View view2 = dropdown.spinnerView;
                dropdown.getClass();
                WeakHashMap views = ViewCompatHolder.weakViews;
                // While the spinner view is attached and has a visible rectangle (written into
                // visibleRect), the dropdown recomputes its width and is shown again; otherwise it
                // is dismissed. The listener stays registered.
                if (view2.isAttachedToWindow() && view2.getGlobalVisibleRect(dropdown.visibleRect)) {
                    dropdown.computeContentWidth();
                    dropdown.show();
                    return;
                }
                dropdown.dismiss();
        }
    }
}
