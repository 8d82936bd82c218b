package app.widget.actions;

import com.app.dashboard.glassify.models.WidgetConfig;
import com.app.dashboard.glassify.widgets.PopupColorConfigActivity;

import app.config.remote.WidgetConfigStore;

/**
 * The colour picker's listener: a colour the user picks becomes the widget's tint, is saved and
 * the widget is asked to redraw. Both configs are captured when the listener is built.
 */
public final class ColorListener implements com.skydoves.colorpickerview.listeners.ColorListener {
    public final WidgetConfig config;
    public final Integer id;
    public final WidgetConfig otherConfig;
    public final PopupColorConfigActivity activity;
    public final String packageName;

    public ColorListener(WidgetConfig widgetConfig, Integer id, WidgetConfig otherConfig, PopupColorConfigActivity popupColorConfigActivity, String packageName) {
        this.config = widgetConfig;
        this.id = id;
        this.otherConfig = otherConfig;
        this.activity = popupColorConfigActivity;
        this.packageName = packageName;
    }

    @Override
    public final void onColorSelected(int color, boolean fromUser) {
        // The picker also reports its starting colour when laid out; only the user's picks are
        // stored.
        if (fromUser) {
            this.config.setColorTint(color);
            WidgetConfigStore.saveConfig(this.id, this.otherConfig);
            this.activity.updateWidget(this.packageName, this.id.intValue());
        }
    }
}
