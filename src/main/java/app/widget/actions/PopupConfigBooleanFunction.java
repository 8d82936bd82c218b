/*
 * Adapts a Boolean callback into a call on one of three static PopupConfigActivity handlers. The
 * call passes along the config, binding, id, activity and package name captured at construction,
 * plus the incoming flag. invoke returns the handler's result unchanged.
 */
package app.widget.actions;

import com.app.dashboard.glassify.models.WidgetConfig;
import com.app.dashboard.glassify.widgets.PopupConfigActivity;

import databinding.PopupConfigBinding;

import kotlin.jvm.functions.Function1;

/**
 * Routes a checkbox change to one of three handlers: 0 for date hiding, 1 for Hijri, and any other
 * kind for dual.
 */
public final class PopupConfigBooleanFunction implements Function1 {
    public final PopupConfigActivity activity;
    public final WidgetConfig config;
    public final int kind;
    public final PopupConfigBinding callback;

    public final Integer id;
    public final String packageName;

    /**
     * Keeps every argument without checks; kind comes last here, yet it is the only value that
     * selects the handler in invoke.
     */
    public PopupConfigBooleanFunction(WidgetConfig widgetConfig, PopupConfigBinding popupConfigBinding, Integer id, PopupConfigActivity popupConfigActivity, String packageName, int kind) {
        this.kind = kind;
        this.config = widgetConfig;
        this.callback = popupConfigBinding;
        this.id = id;
        this.activity = popupConfigActivity;
        this.packageName = packageName;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 and 1 have their own branches, so a negative kind such as -1 reaches
        // dualCheckChanged just as 2 does.
        switch (this.kind) {

            case 0:
                // Unboxing throws a NullPointerException if the incoming value is null.
                return PopupConfigActivity.applyDateHide(this.config, this.callback, this.id, this.activity, this.packageName, ((Boolean) obj).booleanValue());

            case 1:
                return PopupConfigActivity.hijriCheckChanged(this.config, this.callback, this.id, this.activity, this.packageName, ((Boolean) obj).booleanValue());

            default:
                return PopupConfigActivity.dualCheckChanged(this.config, this.callback, this.id, this.activity, this.packageName, ((Boolean) obj).booleanValue());

        }
    }
}
