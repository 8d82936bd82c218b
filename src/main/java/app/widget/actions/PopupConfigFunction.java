/*
 * Adapts PopupConfigActivity's static setters to a one-argument function. Kinds 0 to 4 unbox the
 * argument as an Integer or a Boolean and forward it with the captured config, widget id, activity
 * and package name, returning whatever the setter returns. Any other kind reuses the same fields
 * with different types to fill in a MaterialAlertDialogBuilder with a title, a message and two
 * buttons. For kinds 0 to 4, context must be a PopupConfigActivity, or the cast fails.
 */
package app.widget.actions;


import android.content.Context;

import com.app.dashboard.glassify.models.WidgetConfig;
import com.app.dashboard.glassify.widgets.PopupConfigActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zennolix.app.glassifydark.R;

import app.ui4.NoOpClickListener;
import app.ui4.AppsFragment;
import app.ui4.OpenStoreListener;

import kotlin.jvm.functions.Function1;

import models.ComponentItem;


public final class PopupConfigFunction implements Function1 {
    public final Context context;
    public final int kind;

    /**
     * Untyped because its meaning depends on kind: a WidgetConfig for kinds 0 to 4 and an
     * AppsFragment otherwise. The id field likewise holds an Integer or a ComponentItem.
     */
    public final Object config;
    public final Object id;

    public final String packageName;

    public PopupConfigFunction(Object config, Object id, Context context, String packageName, int kind) {
        this.kind = kind;
        this.config = config;
        this.id = id;
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int size2Step = ((Integer) obj).intValue();
                return PopupConfigActivity.stepSize2((WidgetConfig) config, (Integer) this.id, (PopupConfigActivity) context, packageName, size2Step);
            case 1:
                int size2Value = ((Integer) obj).intValue();
                return PopupConfigActivity.setSize2Value((WidgetConfig) config, (Integer) this.id, (PopupConfigActivity) context, packageName, size2Value);
            case 2:
                boolean arabicEnabled = ((Boolean) obj).booleanValue();
                return PopupConfigActivity.setArabicEnabled((WidgetConfig) config, (Integer) this.id, (PopupConfigActivity) context, packageName, arabicEnabled);
            case 3:
                int size1Value = ((Integer) obj).intValue();
                return PopupConfigActivity.setSize1Value((WidgetConfig) config, (Integer) this.id, (PopupConfigActivity) context, packageName, size1Value);
            case 4:
                int size1Step = ((Integer) obj).intValue();
                return PopupConfigActivity.stepSize1((WidgetConfig) config, (Integer) this.id, (PopupConfigActivity) context, packageName, size1Step);
            default:
                MaterialAlertDialogBuilder builder = (MaterialAlertDialogBuilder) obj;
                AppsFragment host = (AppsFragment) config;
                ComponentItem component = (ComponentItem) this.id;
                Context contxt = (Context) context;
                String itemPkg = (String) packageName;
                builder.setTitle(R.string.required_app_title);
                int ordinal = component.type.ordinal();
                // Ordinals 1, 2 and 3 map to three different extension names, and any other
                // ordinal, including 0, gives an empty string that is still formatted into the
                // message.
                String extensionStr = ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? "" : "KLCK" : "KWGT" : "KLWP";
                String message = host.getString(R.string.lists_required_app_message, extensionStr);
                // The message and both buttons are set on the builder, so the builder returned below
                // already holds both buttons.
                builder.setMessage(message);
                // The positive button gets a listener built from the context and the item's
                // package name, and the negative button uses the platform cancel label.
                OpenStoreListener positiveListener = new OpenStoreListener(contxt, itemPkg);
                builder.setPositiveButton(R.string.lists_open_store, positiveListener);
                NoOpClickListener negativeListener = new NoOpClickListener();
                builder.setNegativeButton(android.R.string.cancel, negativeListener);
                // The same builder that was passed in is returned, configured in place.
                return builder;


        }

    }
}
