/*
 * Forwards a click on a color option to the static PopupColorConfigActivity.onColorOptionClick,
 * passing the clicked view along with six values captured at construction. The fields are final
 * and set once, so every click on the same listener reuses the same configs, binding, id, activity
 * and package name.
 */
package app.widget.actions;

import android.view.View;

import com.app.dashboard.glassify.models.WidgetConfig;
import com.app.dashboard.glassify.widgets.PopupColorConfigActivity;

import app.databinding.ColorPopupBinding;

public final class ColorPopupClickListener implements View.OnClickListener {
    public final PopupColorConfigActivity activity;
    public final WidgetConfig config;
    public final WidgetConfig otherConfig;
    public final ColorPopupBinding callback;

    public final Integer id;
    public final String packageName;

    /**
     * The parameter order here differs from the order onClick passes the values on, so swapping
     * the two WidgetConfig arguments would still compile but reach the handler reversed.
     */
    public ColorPopupClickListener(WidgetConfig widgetConfig, ColorPopupBinding binding, Integer id, WidgetConfig otherConfig, PopupColorConfigActivity popupColorConfigActivity, String packageName) {
        this.config = widgetConfig;
        this.callback = binding;
        this.id = id;
        this.otherConfig = otherConfig;
        this.activity = popupColorConfigActivity;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View view) {
        PopupColorConfigActivity.onColorOptionClick(this.config, this.callback, this.id, this.otherConfig, this.activity, this.packageName, view);
    }
}
