/*
 * Shows a full-screen, see-through popup where the user picks a tint color for one home-screen
 * widget, which is named by the "key" and "clazzName" intent extras. onCreate binds the popup's
 * four required child views and styles the window. It then loads that widget's config from
 * WidgetConfigStore and attaches the color picker, the brightness slider and the button listeners.
 * Saved changes reach the widget through updateWidget, which sends two broadcasts carrying the
 * widget id. Every time the activity stops, the config is marked hidden, saved and broadcast
 * again.
 */
package com.app.dashboard.glassify.widgets;

import app.config.remote.WidgetConfigStore;
import app.config.remote.WidgetStoreRef;

import app.widget.actions.WindowInsetsHelper;
import app.widget.actions.ColorPopupClickListener;
import app.widget.actions.ColorListener;

import app.ui.DispatchingClickListener;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import app.databinding.ColorPopupBinding;

import androidx.activity.EdgeToEdge;

import com.app.dashboard.glassify.R;
import com.app.dashboard.glassify.models.WidgetConfig;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import androidx.appcompat.app.AppCompatActivity;

public final class PopupColorConfigActivity extends AppCompatActivity {

    /**
     * Assigned once in onCreate after every required view is found. No other method of this class
     * reads it.
     */
    private ColorPopupBinding binding;

    /**
     * Resets the tint to -1 and moves the picker to that value, then saves under widget id num and
     * broadcasts. The tint is written to widgetConfig, but widgetConfig2 is the object that gets
     * saved. onCreate builds the confirm listener with one and the same config object in both
     * places.
     */
    public static final void onColorOptionClick(final WidgetConfig widgetConfig, final ColorPopupBinding colorPopupBinding, final Integer num, final WidgetConfig widgetConfig2, final PopupColorConfigActivity popupColorConfigActivity, final String str, View view) {
        widgetConfig.setColorTint(-1);
        colorPopupBinding.colorPicker.setInitialColor(widgetConfig.getColorTint());
        WidgetStoreRef widgetStoreRef = WidgetConfigStore.store;
        WidgetConfigStore.saveConfig(num, widgetConfig2);
        popupColorConfigActivity.updateWidget(str, num.intValue());
    }

    /**
     * Closes the popup without saving anything itself. onStop still runs afterwards and saves the
     * hidden flag.
     */
    public static final void handleClick(PopupColorConfigActivity popupColorConfigActivity, View view) {
        popupColorConfigActivity.finish();
    }

    /**
     * Sends nothing when str is null. Otherwise it sends a standard widget-update broadcast
     * limited to this app's package, followed by a custom one whose action ends with the id; for
     * example, id 42 gives "ACTION_MAIN_42". Both carry the id under "key".
     */
    public final void updateWidget(String str, int i) {
        if (str != null) {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.setPackage(getPackageName());
            intent.putExtra("clazzName", str);
            intent.putExtra("key", i);
            sendBroadcast(intent);
            Intent intent2 = new Intent("ACTION_MAIN_" + i);
            intent2.putExtra("key", i);
            sendBroadcast(intent2);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        WidgetConfig widgetConfig;
        super.onCreate(bundle);
        // Zero for both animations turns off the opening transition.
        overridePendingTransition(0, 0);
        View view = getLayoutInflater().inflate(R.layout.color_popup, null, false);
        // i always holds the id of the view being checked, so the exception below names whichever
        // required view was not found.
        int i = R.id.brightnessBar;
        BrightnessSlideBar brightnessSlideBar = (BrightnessSlideBar) ViewBindings.findChildViewById(view, R.id.brightnessBar);
        if (brightnessSlideBar != null) {
            i = R.id.confirmButton;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.confirmButton);
            if (imageView != null) {
                // The inflated root itself is cast to LinearLayout and becomes the binding root.
                LinearLayout linearLayout = (LinearLayout) view;
                i = R.id.colorPicker;
                ColorPickerView colorPickerView = (ColorPickerView) ViewBindings.findChildViewById(view, R.id.colorPicker);
                if (colorPickerView != null) {
                    i = R.id.closeButton;
                    View closeButton = ViewBindings.findChildViewById(view, R.id.closeButton);
                    if (closeButton != null) {
                        this.binding = new ColorPopupBinding(linearLayout, brightnessSlideBar, imageView, colorPickerView, closeButton);
                        requestWindowFeature(1);
                        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
                        getWindow().setFlags(2, 2);
                        WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        // A dim amount of 0 leaves the screen behind unshaded. With the
                        // transparent background and the -1 by -1 layout, the popup covers the
                        // whole screen while what lies behind stays visible.
                        attributes.dimAmount = 0.0f;
                        getWindow().setAttributes(attributes);
                        getWindow().setLayout(-1, -1);
                        EdgeToEdge.enable(this);
                        ColorPopupBinding colorPopupBinding = this.binding;
                        setContentView(colorPopupBinding.getRoot());
                        Bundle extras = getIntent().getExtras();
                        // Bundle.getInt returns 0 for a missing key, so widgetId is null only when
                        // the intent carries no extras at all.
                        final Integer widgetId = extras != null ? Integer.valueOf(extras.getInt("key")) : null;
                        Bundle extras2 = getIntent().getExtras();
                        final String clazzName = extras2 != null ? extras2.getString("clazzName") : null;
                        if (widgetId != null) {
                            widgetConfig = WidgetConfigStore.loadConfig(widgetId, this, PopupColorConfigActivity.class.getName());
                        } else {
                            widgetConfig = null;
                        }
                        // Without a config, the popup stays open with no picker or button
                        // listeners, including on the close button.
                        if (widgetConfig != null) {
                            final WidgetConfig widgetConfig2 = widgetConfig;
                            ColorPopupBinding colorPopupBinding2 = this.binding;
                            ColorPickerView colorPickerView2 = colorPopupBinding2.colorPicker;
                            BrightnessSlideBar brightnessSlideBar2 = colorPopupBinding2.brightnessBar;
                            colorPickerView2.attachBrightnessSlider(brightnessSlideBar2);
                            // A tint of 0 counts as unset, so the picker keeps its own starting
                            // color.
                            if (widgetConfig.getColorTint() != 0) {
                                colorPickerView2.setInitialColor(widgetConfig.getColorTint());
                            }
                            // The listener receives the same config object twice, along with the
                            // widget id and the class name.
                            colorPickerView2.setColorListener(new ColorListener(widgetConfig, widgetId, widgetConfig, this, clazzName));
                            colorPopupBinding2.confirmButton.setOnClickListener(new ColorPopupClickListener(widgetConfig2, colorPopupBinding2, widgetId, widgetConfig, this, clazzName));
                            colorPopupBinding2.closeButton.setOnClickListener(new DispatchingClickListener(1, this));
                            return;
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when a required child view is missing. The resource name of the id in i is
        // put into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onAttachedToWindow() {
        WindowInsetsController insetsController;
        WindowInsetsController windowController;
        super.onAttachedToWindow();
        // The insets controller needs API level 30 or higher, so older versions keep the default
        // system bars.
        if (Build.VERSION.SDK_INT >= 30) {
            Window window = getWindow();
            // The bars are hidden first, and then the swipe behavior is set on a freshly fetched
            // controller.
            if (window != null && (windowController = WindowInsetsHelper.getInsetsController(window)) != null) {
                WindowInsetsHelper.hideSystemBars(windowController);
            }
            insetsController = WindowInsetsHelper.getInsetsController(getWindow());
            if (insetsController != null) {
                WindowInsetsHelper.setSwipeBehavior(insetsController);
            }
        }
    }

    @Override
    public void onStop() {
        // Runs on every stop, including after handleClick finishes the activity, so the widget is
        // always told that the popup went away.
        Bundle extras = getIntent().getExtras();
        Integer widgetId = extras != null ? Integer.valueOf(extras.getInt("key")) : null;
        Bundle extras2 = getIntent().getExtras();
        String clazzName = extras2 != null ? extras2.getString("clazzName") : null;
        if (widgetId != null) {
            int id = widgetId.intValue();
            WidgetStoreRef widgetStoreRef = WidgetConfigStore.store;
            // Reloads the stored config rather than reusing the one from onCreate. It then sets
            // viewHidden and saves under the same id before broadcasting.
            WidgetConfig config = WidgetConfigStore.loadConfig(widgetId, this, PopupColorConfigActivity.class.getName());
            config.setViewHidden(true);
            WidgetConfigStore.saveConfig(id, config);
            updateWidget(clazzName, widgetId.intValue());
        }
        super.onStop();
    }
}
