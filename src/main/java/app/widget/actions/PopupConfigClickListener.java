/*
 * Sends a click to PopupConfigActivity to raise or lower the Hijri offset, passing the captured
 * config, binding, widget id, activity and package name along with the clicked view.
 */
package app.widget.actions;

import android.view.View;

import com.app.dashboard.glassify.models.WidgetConfig;
import com.app.dashboard.glassify.widgets.PopupConfigActivity;

import databinding.PopupConfigBinding;

public final class PopupConfigClickListener implements View.OnClickListener {
    public final PopupConfigActivity activity;
    public final WidgetConfig config;
    /**
     * 0 selects increment; every other value selects decrement.
     */
    public final int kind;
    public final PopupConfigBinding callback;

    public final Integer id;
    public final String packageName;

    public PopupConfigClickListener(WidgetConfig widgetConfig, PopupConfigBinding popupConfigBinding, Integer id, PopupConfigActivity popupConfigActivity, String packageName, int kind) {
        this.kind = kind;
        this.config = widgetConfig;
        this.callback = popupConfigBinding;
        this.id = id;
        this.activity = popupConfigActivity;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {

            case 0:
                PopupConfigActivity.incrementHijriOffset(this.config, this.callback, this.id, this.activity, this.packageName, view);
                return;
            // Any nonzero kind, negative values included, decrements.
            default:
                PopupConfigActivity.decrementHijriOffset(this.config, this.callback, this.id, this.activity, this.packageName, view);
        }
    }
}
